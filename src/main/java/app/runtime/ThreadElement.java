package app.runtime;

/** Context element that sets up thread state while a coroutine runs; declares nothing. */
public interface ThreadElement {
}
