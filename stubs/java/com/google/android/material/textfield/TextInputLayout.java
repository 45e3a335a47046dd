// Stand-in for the Material TextInputLayout: a field layout holding its end part d.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final EndCompoundLayout d;

    public TextInputLayout(Context context) {
        super(context);
        d = new EndCompoundLayout(context);
        addView(d);
    }
}
