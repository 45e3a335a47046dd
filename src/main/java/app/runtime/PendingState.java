package app.runtime;

/** State that is pending until it completes. */
public interface PendingState {
    boolean isCompleted();
}
