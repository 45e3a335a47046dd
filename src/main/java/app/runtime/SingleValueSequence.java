/*
 * Holds one value; each iterator call asks ListUtils.singletonList for a list around it, so
 * reading can start again.
 */
package app.runtime;

import java.util.Iterator;

/** Sequence of exactly one value. */
public final class SingleValueSequence implements Sequence {
    public final Object value;

    public SingleValueSequence(Object value) {
        this.value = value;
    }

    @Override
    public Iterator iterator() {
        return ListUtils.singletonList(this.value).iterator();
    }
}
