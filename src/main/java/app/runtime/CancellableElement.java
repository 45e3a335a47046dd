package app.runtime;

import java.util.concurrent.CancellationException;

/**
 * Element that can be cancelled with a CancellationException and queried afterwards.
 */
public interface CancellableElement extends KeyedElement {
    void cancel(CancellationException cancellationException);

    boolean isCancelled();
}
