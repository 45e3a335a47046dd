package app.runtime;

/** Event loop that delayed tasks resume their continuations in. */
public abstract class EventLoopBase extends EventLoop {
}
