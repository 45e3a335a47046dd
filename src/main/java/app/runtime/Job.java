package app.runtime;

/** Child job that learns when its parent is cancelled. */
public interface Job {
    void onParentCancelled(ExceptionHandler parentJob);
}
