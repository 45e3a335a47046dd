package app.runtime;

/** Event loop of one given thread. */
public final class EventLoopImpl extends EventLoopBase {
    public final Thread thread;

    public EventLoopImpl(Thread thread) {
        this.thread = thread;
    }
}
