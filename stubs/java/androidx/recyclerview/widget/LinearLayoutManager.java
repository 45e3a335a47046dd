// Stand-in for the androidx LinearLayoutManager: finds the last child showing in its RecyclerView.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /** Position of the last child that shows inside the RecyclerView, or -1 (NO_POSITION). */
    public int findLastVisibleItemPosition() {
        if (recyclerView == null) {
            return -1;
        }
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = recyclerView.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getTop() < recyclerView.getHeight() && child.getBottom() > 0
                    && child.getLeft() < recyclerView.getWidth() && child.getRight() > 0) {
                return i;
            }
        }
        return -1;
    }
}
