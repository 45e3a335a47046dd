package app.runtime;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Settles a side sheet in a state; kind 1 is the only kind. */
public final class StateRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final int state;
    public final int kind;

    public StateRunnable(SideSheetBehavior behavior, int state, int kind) {
        this.behavior = behavior;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.behavior.a(this.state);
    }
}
