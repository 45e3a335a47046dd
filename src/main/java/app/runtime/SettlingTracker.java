package app.runtime;

import android.view.View;

/** Keeps a bottom sheet settling towards targetState, one animation frame at a time, on its view. */
public final class SettlingTracker {
    public final Object behavior;
    public final View view;
    public int targetState;
    public boolean posted;

    public SettlingTracker(Object behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    /** Sets the target state and posts the next settling step unless one is already posted. */
    public void continueSettlingToState(int state) {
        this.targetState = state;
        if (!this.posted) {
            this.view.postOnAnimation(new PeriodicUpdater(0, this));
            this.posted = true;
        }
    }
}
