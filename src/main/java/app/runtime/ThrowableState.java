package app.runtime;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ThrowableState {
    public static final AtomicIntegerFieldUpdater handledUpdater;
    public final Throwable exception;
    private volatile int _handled;

    public ThrowableState(boolean handled, Throwable exception) {
        super();
        this.exception = exception;
        // Stored as 1 or 0, so handledUpdater can change it atomically.
        this._handled = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        // Example: a subclass yields "ResumableFailure[java.lang.IllegalStateException: msg]".
        return getClass().getSimpleName() + '[' + this.exception + ']';
    }

    static {
        handledUpdater = AtomicIntegerFieldUpdater.newUpdater(ThrowableState.class, "_handled");
    }
}
