/*
 * Disposable that adds a single boolean query taking a Throwable.
 */
package app.runtime;

public interface Cancellable extends Disposable {
  boolean handlesException(Throwable exception);
}
