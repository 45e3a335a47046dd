/*
 * Timed task that, when run, resumes its continuation in the event loop it was created with. It
 * starts with index -1 and the given scheduled time, and its toString appends the continuation.
 */
package app.runtime;

public final class DispatchTask extends TimedTask {
    public final ResumableContinuation continuation;
    public final EventLoopBase eventLoop;

    public DispatchTask(EventLoopBase eventLoop, long time, ResumableContinuation continuation) {
        this.eventLoop = eventLoop;
        this.time = time;
        this.index = -1;
        this.continuation = continuation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.continuation.resumeIn(this.eventLoop);
    }

    @Override
    public final String toString() {
        return super.toString() + this.continuation;
    }
}
