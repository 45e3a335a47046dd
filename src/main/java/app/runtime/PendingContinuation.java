package app.runtime;

/** Suspended continuation waiting to be resumed with Unit. */
public interface PendingContinuation {
    /** Resumes right here, on a thread of the given dispatcher, without dispatching again. */
    void resumeUndispatched(CoroutineDispatcher dispatcher);
}
