package app.runtime;

/** Decides where tasks run; it is also the context element the tasks run under. */
public abstract class CoroutineDispatcher implements CoroutineContext {
    public abstract void dispatch(CoroutineContext context, Runnable block);

    /** Dispatches a task that gives way to the ones already waiting; by default a plain dispatch. */
    public void dispatchYield(CoroutineContext context, Runnable block) {
        dispatch(context, block);
    }

    /** Whether a task must be dispatched rather than run in place; by default always. */
    public boolean isDispatchNeeded(CoroutineContext context) {
        return true;
    }

    /** Returns a view of this dispatcher that runs at most parallelism tasks at once. */
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        Checks.checkParallelism(parallelism);
        return new LimitedDispatcher(this, parallelism);
    }
}
