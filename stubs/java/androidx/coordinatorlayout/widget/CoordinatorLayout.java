// Stand-in for the androidx CoordinatorLayout: lays each child out in its padded bounds and keeps the views each child depends on.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoordinatorLayout extends ViewGroup {
    public final Map<View, List<View>> dependencies = new HashMap<>();

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public List<View> getDependencies(View child) {
        List<View> views = dependencies.get(child);
        return views == null ? new ArrayList<>() : new ArrayList<>(views);
    }

    /**
     * The real CoordinatorLayout places a child by its anchor, keyline or gravity; this stub
     * stretches every child over the padded area.
     */
    public void onLayoutChild(View child, int layoutDirection) {
        child.layout(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            onLayoutChild(getChildAt(i), getLayoutDirection());
        }
    }

    public interface AttachedBehavior {
    }
}
