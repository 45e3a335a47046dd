package app.runtime;

/** A coroutine context, or one element of it. */
public interface CoroutineContext {
}
