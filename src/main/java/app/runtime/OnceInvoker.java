/*
 * Job completion node that passes the completion cause to a function. An atomic flag is flipped
 * from 0 to 1 by compare-and-set, so only the first of several, possibly concurrent, completion
 * calls reaches the function.
 */
package app.runtime;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceInvoker extends JobNode {
	public static final AtomicIntegerFieldUpdater INVOKED = AtomicIntegerFieldUpdater.newUpdater(OnceInvoker.class, "_invoked");
	private volatile int _invoked;
	public final Function1 handler;

	public OnceInvoker(Function1 handler) {
		this.handler = handler;
	}

	@Override
	public Object invoke(Object cause) {
		this.onCompletion((Throwable)cause);
		return UnitResult.INSTANCE;
	}

	// Runs the handler at most once.
	@Override
	public void onCompletion(Throwable cause) {
		if (INVOKED.compareAndSet(this, 0, 1)) {
			this.handler.invoke(cause);
		}

	}
}
