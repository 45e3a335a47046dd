package app.runtime;

/** Completion handler installed in a job; invoke(cause) is called once the job completes. */
public abstract class JobNode implements Function1 {
    /** The job this node is installed in. */
    public ExceptionHandler job;

    public ExceptionHandler getJob() {
        return this.job;
    }

    public abstract void onCompletion(Throwable cause);
}
