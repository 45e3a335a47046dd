package app.runtime;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    /**
     * Returns the stored exception for a Failure, and null for any other value.
     */
    public static final Throwable getFailureException(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }
}
