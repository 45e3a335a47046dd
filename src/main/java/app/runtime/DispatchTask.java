package app.runtime;

/**
 * Delayed task that resumes its continuation on the event loop once its time comes.
 */
public final class DispatchTask extends TimedTask {
    public final ResumableContinuation handler;
    public final EventLoopBase target;

    public DispatchTask(EventLoopBase eventLoop, long time, ResumableContinuation continuation) {
        this.target = eventLoop;
        this.time = time;
        // -1 means the task is not yet in a queue.
        this.index = -1;
        this.handler = continuation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.handler.resumeIn(this.target);
    }

    @Override
    public final String toString() {
        // Appends the continuation so queued tasks can be identified when logged.
        return super.toString() + this.handler;
    }
}
