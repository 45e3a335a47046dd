package app.runtime;

/** Job under a parent that may take care of an exception from one of its children. */
public abstract class ExceptionHandler {
    public final JobHandle parent;

    public ExceptionHandler(JobHandle parent) {
        this.parent = parent;
    }

    /** Returns true when this job takes care of the exception. */
    public abstract boolean handleException(Throwable cause);
}
