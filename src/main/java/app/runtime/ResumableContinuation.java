package app.runtime;

public class ResumableContinuation extends AbstractContinuation implements StackFrame {
    public final Continuation completion;

    public ResumableContinuation(Continuation continuation, CoroutineContext context) {
        super(context, true);
        this.completion = continuation;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public void resumeIntercepted(Object obj) {
        // Resumes through the interceptor of completion. resumeDirectly instead calls completion
        // on the current thread.
        Continuation continuationIntercepted = ListUtils.intercepted(this.completion);
        RuntimeChecks.resumeCancellableWith(Checks.toState(obj), continuationIntercepted);
    }

    @Override
    public void resumeDirectly(Object obj) {
        this.completion.resumeWith(Checks.toState(obj));
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation continuation = this.completion;
        // The caller chain continues only when completion is itself a StackFrame; otherwise null
        // ends it.
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }
}
