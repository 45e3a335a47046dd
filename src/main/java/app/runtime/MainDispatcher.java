/*
 * Singleton dispatcher that hands every runnable to the shared default scheduler in its blocking
 * context, with the final flag false for dispatch and true for dispatchYield.
 */
package app.runtime;

public final class MainDispatcher extends CoroutineDispatcher {
    public static final MainDispatcher INSTANCE = new MainDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        SchedulerDefaults.dispatcher.scheduler.dispatch(runnable, SchedulerConfig.BLOCKING_CONTEXT, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        SchedulerDefaults.dispatcher.scheduler.dispatch(runnable, SchedulerConfig.BLOCKING_CONTEXT, true);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        Checks.checkParallelism(parallelism);
        // A limit at or above the scheduler's maximum pool size changes nothing, so the same
        // instance is returned.
        if (parallelism >= SchedulerConfig.maxPoolSize) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }
}
