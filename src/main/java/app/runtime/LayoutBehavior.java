package app.runtime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Measures and lays out a child of a CoordinatorLayout. */
public abstract class LayoutBehavior {
    public LayoutBehavior() {
    }

    public LayoutBehavior(Context context, AttributeSet attributeSet) {
    }

    /** Returns true when it measured the child itself, false to leave it to the parent. */
    public abstract boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed);

    public abstract void layoutChild(CoordinatorLayout parent, View child, int layoutDirection);
}
