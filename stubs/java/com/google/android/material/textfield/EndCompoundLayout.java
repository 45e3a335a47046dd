// Stand-in for the Material text field's end part: it holds the end icon h.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class EndCompoundLayout extends LinearLayout {
    public final View h;

    public EndCompoundLayout(Context context) {
        super(context);
        h = new ImageButton(context);
        addView(h);
    }
}
