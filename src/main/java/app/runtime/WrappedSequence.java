package app.runtime;

import java.util.Iterator;

/** Sequence view of a MultiSourceIterable: iterates whatever the iterable hands out. */
public final class WrappedSequence implements Sequence {
    public final MultiSourceIterable source;

    public WrappedSequence(MultiSourceIterable source) {
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return this.source.iterator();
    }
}
