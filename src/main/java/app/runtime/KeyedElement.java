/*
 * Coroutine context that exposes the Key identifying it.
 */
package app.runtime;

public interface KeyedElement extends CoroutineContext {
   Key getKey();
}
