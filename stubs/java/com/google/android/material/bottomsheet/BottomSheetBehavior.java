// Stand-in for the Material BottomSheetBehavior: its state L (2 = settling), set by l(state), and its drag helper.
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

public class BottomSheetBehavior {
    public int L = 4;
    public ViewDragHelper viewDragHelper;

    public void l(int state) {
        L = state;
    }
}
