/*
 * Holds ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean), looked up once by reflection
 * when the class loads.
 */
package app.runtime;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ExecutorCompat {
    // Looked up reflectively; null when the method is unavailable.
    public static final Method removeOnCancelMethod;

    static {
        Method method;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable unused) {
            method = null;
        }
        removeOnCancelMethod = method;
    }
}
