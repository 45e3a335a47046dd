/*
 * Wraps a completion continuation so it can be resumed either through its interceptor or directly.
 * It always reports itself as cancellable, and both resume paths convert the state with
 * Checks.toState.
 */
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
    public void resumeIntercepted(Object state) {
        // Resumes through the completion's interceptor, using the cancellable resume path.
        Continuation continuationIntercepted = ListUtils.intercepted(this.completion);
        RuntimeChecks.resumeCancellableWith(Checks.toState(state), continuationIntercepted);
    }

    @Override
    public void resumeDirectly(Object state) {
        // Skips interception and resumes the completion directly.
        this.completion.resumeWith(Checks.toState(state));
    }

    @Override
    public final StackFrame getCallerFrame() {
        // Links to the completion as the caller frame only when the completion is itself a
        // StackFrame.
        Continuation continuation = this.completion;
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }
}
