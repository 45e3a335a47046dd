/*
 * Single shared dispatcher whose scheduler is built once, in the static initializer, from the
 * SchedulerConfig pool sizes, keep-alive time and name.
 */
package app.runtime;

public final class DefaultDispatcher extends ExecutorDispatcher {
    public static final DefaultDispatcher INSTANCE;

    static {
        DefaultDispatcher defaultDispatcher = new DefaultDispatcher();
        defaultDispatcher.scheduler = new CoroutineScheduler(SchedulerConfig.corePoolSize, SchedulerConfig.maxPoolSize, SchedulerConfig.idleWorkerKeepAliveNs, SchedulerConfig.schedulerName);
        INSTANCE = defaultDispatcher;
    }

    @Override
    public final void close() {
        // The one public instance is shared, so closing it is refused.
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        Checks.checkParallelism(parallelism);
        boolean atLeastCorePoolSize = true;
        // Requests at or above the core pool size get this dispatcher itself. For example, with a
        // core size of 8, a request of 8 returns this and a request of 4 defers to the superclass.
        if (parallelism < SchedulerConfig.corePoolSize) {
            atLeastCorePoolSize = false;
        }
        return atLeastCorePoolSize ? this : super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
