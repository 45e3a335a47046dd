package app.runtime;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Toolbar that supplies its own CoordinatorLayout behavior through AttachedBehavior.
 */
public abstract class BehavioredToolbar extends Toolbar implements CoordinatorLayout.AttachedBehavior {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BehavioredToolbar() {
        super(null);
    }
}
