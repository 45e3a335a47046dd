// Stand-in for the Material SideSheetBehavior: its sheet view p and its state, set by a(state).
package com.google.android.material.sidesheet;

import java.lang.ref.Reference;

public class SideSheetBehavior {
    public Reference p;
    public int state = 3;

    public void a(int state) {
        this.state = state;
    }
}
