/*
 * Job node that tells the held job its parent was cancelled, passing the attached job, once that
 * job completes. Cancellation requests are forwarded to the attached job's exception handling, and
 * that result is returned.
 */
package app.runtime;

public final class ContinuationResumer extends JobNode implements ChildHandle {
   public final Job continuation;

	public ContinuationResumer(Job continuation) {
		this.continuation = continuation;
	}

	@Override
	public boolean tryCancel(Throwable cause) {
		return this.getJob().handleException(cause);
	}

	@Override
	public final Object invoke(Object cause) {
		this.onCompletion((Throwable)cause);
		return UnitResult.INSTANCE;
	}

	@Override
	public final void onCompletion(Throwable cause) {
		this.continuation.onParentCancelled(this.getJob());
	}
}
