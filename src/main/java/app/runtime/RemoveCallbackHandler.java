/*
 * Cancellation handler that removes the given runnable from the dispatcher's Android handler, so a
 * scheduled callback that has not yet started never runs.
 */
package app.runtime;

public final class RemoveCallbackHandler extends LambdaBase implements Function1 {
   public final HandlerDispatcher host;
   public final MultiRunnable callback;

	public RemoveCallbackHandler(HandlerDispatcher host, MultiRunnable callback) {
		super(1);
		this.host = host;
		this.callback = callback;
	}

	@Override
	public Object invoke(Object value) {
		Throwable cause = (Throwable)value;
		this.host.handler.removeCallbacks(this.callback);
		return UnitResult.INSTANCE;
	}
}
