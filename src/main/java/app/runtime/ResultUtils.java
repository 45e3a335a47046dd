/*
 * Returns the exception held by a Failure, and null for any other value, including null.
 */
package app.runtime;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    public static final Throwable getFailureException(Object result) {
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        return null;
    }
}
