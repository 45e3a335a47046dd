package app.runtime;

/** Continuation running in a context; subclasses say how a completion state resumes it. */
public abstract class AbstractContinuation {
    public final CoroutineContext context;
    public final boolean active;

    public AbstractContinuation(CoroutineContext context, boolean active) {
        this.context = context;
        this.active = active;
    }

    public abstract boolean isCancellable();

    /** Resumes through the dispatcher of the waiting continuation. */
    public abstract void resumeIntercepted(Object state);

    /** Resumes the waiting continuation on the current thread. */
    public abstract void resumeDirectly(Object state);

    /** Resumes with Unit on the given event loop, whose thread is the calling one. */
    public final void resumeIn(EventLoopBase eventLoop) {
        resumeDirectly(UnitResult.INSTANCE);
    }
}
