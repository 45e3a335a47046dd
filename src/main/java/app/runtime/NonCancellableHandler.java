/*
 * Exception handler that never takes a child's exception, always returning false.
 */
package app.runtime;

public final class NonCancellableHandler extends ExceptionHandler {
	public NonCancellableHandler(JobHandle parent) {
	 super(parent);
	}

	@Override
	public final boolean handleException(Throwable cause) {
	 return false;
	}
}
