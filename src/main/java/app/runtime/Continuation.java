package app.runtime;

/** Receives the result (a value or a Failure) a suspended computation resumes with. */
public interface Continuation {
    void resumeWith(Object result);
}
