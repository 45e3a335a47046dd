package app.runtime;

/** Reports an exception no one caught to the current thread's uncaught-exception handler. */
public final class CoroutineExceptions {
    public static void handle(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
