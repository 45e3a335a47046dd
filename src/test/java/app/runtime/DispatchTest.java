/*
 * Tests the coroutine dispatch pieces under Robolectric. It covers limited-parallelism wrappers
 * over the shared dispatchers, the worker loop of LimitedDispatcher, Handler-backed dispatch and
 * its removal, the timed task heap, per-thread event loops and small completion handlers. Most
 * tests push work through a dispatcher and then check how many tasks ran, where they ran and in
 * what order, using counters, latches or collected lists. In the Handler tests, posted work runs
 * only when the test idles the main looper, as the empty lists checked before idle() show.
 */
package app.runtime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    /**
     * Twelve tasks each raise a running count and then wait until two tasks have started. With a
     * cap of two, the first pair meet at the latch and every later task finds it already open, so
     * the peak kept in most is exactly two.
     */
    @Test
    public void limitedDispatcherRunsAtMostTwoAtOnceAndRunsAll() throws Exception {
        CoroutineDispatcher limited = MainDispatcher.INSTANCE.limitedParallelism(2);
        assertTrue(limited instanceof LimitedDispatcher);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger most = new AtomicInteger();
        CountDownLatch twoStarted = new CountDownLatch(2);
        CountDownLatch done = new CountDownLatch(12);
        for (int i = 0; i < 12; i++) {
            limited.dispatch(EmptyContext.INSTANCE, () -> {
                most.accumulateAndGet(running.incrementAndGet(), Math::max);
                twoStarted.countDown();
                try {
                    // The first two tasks each block here until the other has started, which
                    // forces them to overlap. If tasks ran one at a time, this would wait out its
                    // five seconds and leave the peak at one.
                    twoStarted.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                running.decrementAndGet();
                done.countDown();
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(2, most.get());
    }

    @Test
    public void defaultAndMainDispatchersRunTasksOnTheScheduler() throws Exception {
        CompletableFuture<String> plain = new CompletableFuture<>();
        CompletableFuture<String> blocking = new CompletableFuture<>();
        // Both dispatchers are expected to run their tasks on a thread whose name starts with
        // DefaultDispatcher-worker-, so MainDispatcher's tasks here do not land on the Android
        // main thread.
        DefaultDispatcher.INSTANCE.dispatch(EmptyContext.INSTANCE, () -> plain.complete(Thread.currentThread().getName()));
        MainDispatcher.INSTANCE.dispatch(EmptyContext.INSTANCE, () -> blocking.complete(Thread.currentThread().getName()));
        assertTrue(plain.get(5, TimeUnit.SECONDS).startsWith("DefaultDispatcher-worker-"));
        assertTrue(blocking.get(5, TimeUnit.SECONDS).startsWith("DefaultDispatcher-worker-"));
    }

    @Test
    public void limitedParallelismRules() {
        // A parallelism of zero is rejected. Limiting a LimitedDispatcher to a higher count
        // returns that same dispatcher, while a lower count gives a new one with that count.
        // Asking a base dispatcher for its own pool size returns it unchanged: the core size for
        // Default and the max size for Main.
        assertThrows(IllegalArgumentException.class, () -> MainDispatcher.INSTANCE.limitedParallelism(0));
        LimitedDispatcher two = (LimitedDispatcher) MainDispatcher.INSTANCE.limitedParallelism(2);
        assertSame(two, two.limitedParallelism(3));
        assertEquals(1, ((LimitedDispatcher) two.limitedParallelism(1)).parallelism);
        assertSame(DefaultDispatcher.INSTANCE, DefaultDispatcher.INSTANCE.limitedParallelism(SchedulerConfig.corePoolSize));
        assertSame(MainDispatcher.INSTANCE, MainDispatcher.INSTANCE.limitedParallelism(SchedulerConfig.maxPoolSize));
    }

    @Test
    public void workerReportsFailuresGoesOnAndYieldsAfterSixteenTasks() {
        List<Runnable> posted = new ArrayList<>();
        // This dispatcher only records the blocks it is given, so the test decides when the worker
        // runs.
        CoroutineDispatcher collecting = new CoroutineDispatcher() {
            @Override
            public void dispatch(CoroutineContext context, Runnable block) {
                posted.add(block);
            }
        };
        LimitedDispatcher limited = (LimitedDispatcher) collecting.limitedParallelism(1);
        IllegalStateException boom = new IllegalStateException("boom");
        List<Object> ran = new ArrayList<>();
        limited.dispatch(EmptyContext.INSTANCE, () -> {
            throw boom;
        });
        for (int i = 0; i < 20; i++) {
            int n = i;
            limited.dispatch(EmptyContext.INSTANCE, () -> ran.add(n));
        }
        // Twenty-one tasks went in with a limit of one, yet only a single worker block was posted
        // to carry them all.
        assertEquals(1, posted.size());
        List<Throwable> reported = new ArrayList<>();
        // Failures go to the current thread's uncaught exception handler, so the test installs one
        // to catch them and removes it in finally so it does not leak into later tests.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> reported.add(e));
        try {
            posted.get(0).run();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(Collections.singletonList(boom), reported);
        // The throwing task plus 15 adders make 16 tasks in one run. After that the worker posts
        // itself again instead of continuing, which gives the second posted block.
        assertEquals(15, ran.size());
        assertEquals(2, posted.size());
        posted.get(1).run();
        assertEquals(20, ran.size());
        // The last value is 19, so the tasks ran in the order they were dispatched.
        assertEquals(19, ran.get(19));
        // The worker gave its slot back, so the next task starts a new one.
        limited.dispatch(EmptyContext.INSTANCE, () -> ran.add(20));
        assertEquals(3, posted.size());
    }

    @Test
    public void delayedResumeRunsUndispatchedOnTheFallbackScheduler() throws Exception {
        LimitedDispatcher limited = (LimitedDispatcher) MainDispatcher.INSTANCE.limitedParallelism(2);
        CompletableFuture<CoroutineDispatcher> resumedOn = new CompletableFuture<>();
        // A delayed resume on a limited view of MainDispatcher is expected to hand its callback
        // DispatcherHolder.instance, not the limited dispatcher.
        limited.invokeAt(10, resumedOn::complete);
        assertSame(DispatcherHolder.instance, resumedOn.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void handlerDispatcherPostsTheResume() {
        HandlerDispatcher main = new HandlerDispatcher(new Handler(Looper.getMainLooper()));
        List<CoroutineDispatcher> resumedOn = new ArrayList<>();
        // The MultiRunnable passes the dispatcher it is given to its callback, so after the looper
        // runs, the list shows which dispatcher ran the resume.
        main.dispatch(EmptyContext.INSTANCE, new MultiRunnable(resumedOn::add, main));
        assertTrue(resumedOn.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(main), resumedOn);
    }

    @Test
    public void removeCallbackHandlerTakesThePostedCallbackOff() {
        HandlerDispatcher main = new HandlerDispatcher(new Handler(Looper.getMainLooper()));
        List<CoroutineDispatcher> resumedOn = new ArrayList<>();
        MultiRunnable resume = new MultiRunnable(resumedOn::add, main);
        main.dispatch(EmptyContext.INSTANCE, resume);
        // Invoked with a cancellation, the handler returns UnitResult and takes the posted resume
        // off the Handler, so idling the looper runs nothing.
        assertSame(UnitResult.INSTANCE, new RemoveCallbackHandler(main, resume).invoke(new CancellationException()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(resumedOn.isEmpty());
    }

    @Test
    public void objectHeapHandsTasksBackInTimeOrderAfterRemoveAt() {
        TimedTaskHeap heap = new TimedTaskHeap();
        List<DispatchTask> tasks = new ArrayList<>();
        // Times 50, 10, 40, 30 and 20 go in. Removing the third task, time 40, at its heap index
        // returns that task and sets its index to -1. Popping index 0 four times then gives 10,
        // 20, 30, 50, and the size read through its atomic updater ends at zero.
        for (long time : new long[] {50, 10, 40, 30, 20}) {
            DispatchTask task = new DispatchTask(null, time, null);
            tasks.add(task);
            heap.insert(task);
        }
        TimedTask removed = heap.removeAt(tasks.get(2).index);
        assertSame(tasks.get(2), removed);
        assertEquals(-1, removed.index);
        List<Long> times = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            times.add(heap.removeAt(0).time);
        }
        assertEquals(Arrays.asList(10L, 20L, 30L, 50L), times);
        assertEquals(0, ObjectHeap.sizeUpdater.get(heap));
    }

    @Test
    public void removeAtOnAnEmptyHeapFailsItsNullCheck() {
        // removeAt(0) on a heap that never held a task throws NullPointerException.
        assertThrows(NullPointerException.class, () -> new TimedTaskHeap().removeAt(0));
    }

    @Test
    public void dispatchTaskResumesItsContinuationInTheThreadsEventLoop() throws Exception {
        // Repeated calls on one thread give the same loop, and another thread gets a loop of its
        // own.
        EventLoop loop = EventLoopHolder.getCurrentEventLoop();
        assertSame(loop, EventLoopHolder.getCurrentEventLoop());
        EventLoop[] other = new EventLoop[1];
        Thread thread = new Thread(() -> other[0] = EventLoopHolder.getCurrentEventLoop());
        thread.start();
        thread.join();
        assertNotNull(other[0]);
        assertNotSame(loop, other[0]);
        List<Object> results = new ArrayList<>();
        ResumableContinuation continuation = new ResumableContinuation(results::add, EmptyContext.INSTANCE);
        // Running the task resumes the continuation with UnitResult as the first result.
        new DispatchTask((EventLoopBase) loop, 5, continuation).run();
        assertEquals(Collections.singletonList(UnitResult.INSTANCE), results);
        // A failed state reaches the completion as a Failure carrying its exception.
        IllegalStateException boom = new IllegalStateException();
        continuation.resumeDirectly(new ResumableFailure(null, boom, false));
        assertSame(boom, ResultUtils.getFailureException(results.get(1)));
    }

    @Test
    public void resumedCollectHandsItsResultToTheCaller() {
        List<Object> results = new ArrayList<>();
        ContinuationImpl caller = new ContinuationImpl(results::add) {
            @Override
            public Object invokeSuspend(Object result) {
                return result;
            }
        };
        // The block returns "done" without suspending. resumeWith passes it to the caller, whose
        // invokeSuspend returns it unchanged to the completion.
        new SuspendingContinuation((collector, continuation) -> "done", caller).resumeWith(UnitResult.INSTANCE);
        assertEquals(Collections.singletonList("done"), results);
    }

    @Test
    public void onceInvokerCallsItsHandlerOnce() {
        List<Object> calls = new ArrayList<>();
        // Only the first call reaches the handler. The later invoke(null) and onCompletion(cause)
        // are dropped, so the handler sees cause exactly once.
        OnceInvoker once = new OnceInvoker(calls::add);
        Throwable cause = new CancellationException();
        assertSame(UnitResult.INSTANCE, once.invoke(cause));
        once.invoke(null);
        once.onCompletion(cause);
        assertEquals(Collections.singletonList(cause), calls);
    }

    @Test
    public void continuationResumerTellsItsChildAndNonCancellableParentDeclines() {
        List<ExceptionHandler> told = new ArrayList<>();
        ContinuationResumer node = new ContinuationResumer(told::add);
        NonCancellableHandler parent = new NonCancellableHandler(null);
        // Invoked with null, the node passes its job to the child callback. With a
        // NonCancellableHandler as that job, tryCancel returns false.
        node.job = parent;
        assertSame(UnitResult.INSTANCE, node.invoke(null));
        assertEquals(Collections.singletonList(parent), told);
        assertFalse(node.tryCancel(new IllegalStateException()));
    }
}
