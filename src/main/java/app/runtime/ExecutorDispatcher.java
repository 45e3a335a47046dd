package app.runtime;

/** Dispatcher that runs its tasks on a CoroutineScheduler. */
public abstract class ExecutorDispatcher extends CoroutineDispatcher {
    public CoroutineScheduler scheduler;

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.scheduler.dispatch(block, SchedulerConfig.NON_BLOCKING_CONTEXT, false);
    }

    public abstract void close();
}
