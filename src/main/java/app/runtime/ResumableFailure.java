package app.runtime;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumableFailure extends ThrowableState {
    public static final AtomicIntegerFieldUpdater resumedUpdater;
    /**
     * Starts at 0. Atomic changes go only through resumedUpdater.
     */
    private volatile int _resumed = 0;

    public ResumableFailure(PendingContinuation resumeTarget, Throwable cause, boolean handled) {
        super(handled, cause);
    }

    static {
        resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumableFailure.class, "_resumed");
    }
}
