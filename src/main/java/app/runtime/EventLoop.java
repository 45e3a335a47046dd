package app.runtime;

/** Event loop of a thread. */
public abstract class EventLoop {
}
