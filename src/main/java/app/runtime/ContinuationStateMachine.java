/*
 * Keeps label, result and spilled in public fields, so the code it invokes with itself can read
 * and update them.
 */
package app.runtime;

/**
 * Continuation that re-enters the delegate's suspend method with itself.
 */
public final class ContinuationStateMachine extends ContinuationImpl {
  public SpilledState spilled;
  public final SuspendFunction delegate;
  public int label;
  public Object result;

  public ContinuationStateMachine(SuspendFunction delegate,
      ContinuationImpl completion) {
    super(completion);
    this.delegate = delegate;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets only the top bit of label and keeps the rest: label 2 becomes Integer.MIN_VALUE | 2.
    this.label |= Integer.MIN_VALUE;
    return this.delegate.invoke(null, this);
  }
}
