// Stand-in for the androidx ViewDragHelper: slides a view to a place and moves it on each settling step.
package androidx.customview.widget;

import android.content.Context;
import android.view.View;
import android.widget.OverScroller;

public class ViewDragHelper {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;

    private final OverScroller scroller;
    private View capturedView;
    private int dragState = STATE_IDLE;

    public ViewDragHelper(Context context) {
        scroller = new OverScroller(context);
    }

    /** Starts settling child towards (finalLeft, finalTop); false when it is there already. */
    public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        capturedView = child;
        int dx = finalLeft - child.getLeft();
        int dy = finalTop - child.getTop();
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            dragState = STATE_IDLE;
            return false;
        }
        scroller.startScroll(child.getLeft(), child.getTop(), dx, dy, 250);
        dragState = STATE_SETTLING;
        return true;
    }

    /** Moves the view one step; true while it is still settling. */
    public boolean continueSettling(boolean deferCallbacks) {
        if (dragState == STATE_SETTLING) {
            boolean keepGoing = scroller.computeScrollOffset();
            capturedView.offsetLeftAndRight(scroller.getCurrX() - capturedView.getLeft());
            capturedView.offsetTopAndBottom(scroller.getCurrY() - capturedView.getTop());
            if (!keepGoing) {
                dragState = STATE_IDLE;
            }
        }
        return dragState == STATE_SETTLING;
    }
}
