package app.runtime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ScrollingViewBehavior extends LayoutBehavior {
    public int offset = 0;

    /**
     * Heights of -1 (MATCH_PARENT) or -2 (WRAP_CONTENT) consult the dependencies. Returning false
     * always leaves the measuring to the parent's default.
     */
    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        int height = child.getLayoutParams().height;
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            AppBarLayout.ScrollingViewBehavior.b(parent.getDependencies(child));
        }
        return false;
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Dependencies are consulted before the parent lays the child out.
        AppBarLayout.ScrollingViewBehavior.b(parent.getDependencies(child));
        parent.onLayoutChild(child, layoutDirection);
    }

    public ScrollingViewBehavior() {
    }

    public ScrollingViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
