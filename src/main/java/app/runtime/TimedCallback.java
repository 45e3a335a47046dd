/*
 * Receives a delay and the pending continuation to invoke with it.
 */
package app.runtime;

public interface TimedCallback {
   void invokeAt(long delay, PendingContinuation continuation);
}
