// Stand-in for the Material MaterialButton: a button with its checked state m.
package com.google.android.material.button;

import android.content.Context;
import android.widget.Button;

public class MaterialButton extends Button {
    public boolean m;

    public MaterialButton(Context context) {
        super(context);
    }
}
