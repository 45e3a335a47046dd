package app.runtime;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Small pool that runs what is dispatched to it: plain tasks on up to corePoolSize threads, blocking ones on up to maxPoolSize. */
public final class CoroutineScheduler {
    private final AtomicInteger threadCount = new AtomicInteger();
    private final ThreadPoolExecutor plainPool;
    private final ThreadPoolExecutor blockingPool;

    public CoroutineScheduler(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.plainPool = newPool(corePoolSize, idleWorkerKeepAliveNs, schedulerName);
        this.blockingPool = newPool(maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    private ThreadPoolExecutor newPool(int threads, long keepAliveNs, String name) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, keepAliveNs, TimeUnit.NANOSECONDS,
                new LinkedBlockingQueue<>(), runnable -> {
                    Thread thread = new Thread(runnable, name + "-worker-" + this.threadCount.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                });
        // Idle workers end after the keep-alive time; new ones start on demand.
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }

    /**
     * Queues the task on the pool of its task context. The queues are FIFO, so a yielding (tail)
     * dispatch always goes behind the tasks already waiting.
     */
    public void dispatch(Runnable block, int taskContext, boolean tailDispatch) {
        (taskContext == SchedulerConfig.BLOCKING_CONTEXT ? this.blockingPool : this.plainPool).execute(block);
    }
}
