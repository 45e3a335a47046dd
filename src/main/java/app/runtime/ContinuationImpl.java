package app.runtime;

/** Continuation of a suspend function body: resuming runs the body and hands its outcome to the completion. */
public abstract class ContinuationImpl implements Continuation {
    private final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public Continuation getCompletion() {
        return this.completion;
    }

    /** Runs the body on from where it suspended; returns its value or SuspensionState.COROUTINE_SUSPENDED. */
    public abstract Object invokeSuspend(Object result);

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = invokeSuspend(result);
            // Suspended again: whoever resumes it later passes the outcome on.
            if (outcome == SuspensionState.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable e) {
            outcome = new Failure(e);
        }
        this.completion.resumeWith(outcome);
    }
}
