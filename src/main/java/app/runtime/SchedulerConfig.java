package app.runtime;

import java.util.concurrent.TimeUnit;

/** Settings of the default scheduler and its task contexts. */
public final class SchedulerConfig {
    public static final int NON_BLOCKING_CONTEXT = 0;
    public static final int BLOCKING_CONTEXT = 1;
    /** At most this many plain (non-blocking) tasks run at once. */
    public static final int corePoolSize = Math.max(2, Runtime.getRuntime().availableProcessors());
    /** At most this many blocking tasks run at once. */
    public static final int maxPoolSize = Math.max(64, corePoolSize);
    public static final long idleWorkerKeepAliveNs = TimeUnit.SECONDS.toNanos(60);
    public static final String schedulerName = "DefaultDispatcher";
}
