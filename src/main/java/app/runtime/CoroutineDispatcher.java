package app.runtime;

/** Decides where tasks run; it is also the context element the tasks run under. */
public abstract class CoroutineDispatcher implements Continuation2 {
    public abstract void dispatch(Continuation2 context, Runnable block);

    /** Dispatches a task that gives way to the ones already waiting; by default a plain dispatch. */
    public void dispatchYield(Continuation2 context, Runnable block) {
        dispatch(context, block);
    }

    /** Whether a task must be dispatched rather than run in place; by default always. */
    public boolean isDispatchNeeded(Continuation2 context) {
        return true;
    }

    /** Returns a view of this dispatcher that runs at most parallelism tasks at once. */
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        Checks.checkParallelism(parallelism);
        return new LimitedDispatcher(this, parallelism);
    }
}
