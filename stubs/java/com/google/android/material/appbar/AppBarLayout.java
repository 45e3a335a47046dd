// Stand-in for the Material AppBarLayout: its scrolling-view behavior finds the app bar among a view's dependencies.
package com.google.android.material.appbar;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public static class ScrollingViewBehavior {
        /** The first AppBarLayout among views, or null. */
        public static AppBarLayout b(List<View> views) {
            for (View view : views) {
                if (view instanceof AppBarLayout) {
                    return (AppBarLayout) view;
                }
            }
            return null;
        }
    }
}
