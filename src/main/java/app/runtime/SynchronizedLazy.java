package app.runtime;

import java.io.Serializable;

/**
 * Lazy value guarded by double-checked locking. The initializer runs to completion at most once.
 */
public final class SynchronizedLazy implements ValueHolder, Serializable {
    public Initializer initializer;
    public volatile Object _v = Uninitialized.UNINITIALIZED;
    public final Object lock;

    public SynchronizedLazy(Initializer initializer) {
        Preconditions.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this.lock = this;
    }

    @Override
    public final Object getValue() {
        Object value;
        // The fast path reads the volatile field without taking the lock.
        Object unlocked = this._v;
        Uninitialized uninitialized = Uninitialized.UNINITIALIZED;
        if (unlocked != uninitialized) {
            return unlocked;
        }
        synchronized (this.lock) {
            Object locked = this._v;
            // Rechecked under the lock, so concurrent callers run the initializer only once. If it
            // throws, _v stays unset and the next call retries.
            if (locked == uninitialized) {
                Initializer initializer = this.initializer;
                RuntimeChecks.checkNotNull(initializer);
                value = initializer.invoke();
                this._v = value;
                // Dropping the initializer lets whatever it captured be collected.
                this.initializer = null;
            } else {
                value = locked;
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // Never forces initialization.
        return this._v != Uninitialized.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
