/*
 * Continuation for a suspended FlowSource.collect: invokeSuspend stores the resumed value, sets
 * the top bit of label and re-enters collect with a null first argument and this continuation.
 */
package app.runtime;

public final class SuspendingContinuation extends ContinuationImpl {
    public JobHandle sharedState;
    public final FlowSource delegate;
    public Emitter flow;
    public CollectorSlot collector;
    public Object result;
    public FlowSource owner;
    public Object suspendResult;
    public int label;

    public SuspendingContinuation(FlowSource flowSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.delegate = flowSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.collect(null, this);
    }
}
