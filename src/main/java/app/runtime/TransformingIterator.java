package app.runtime;

import java.util.Iterator;

public final class TransformingIterator implements Iterator {
    public final TransformingSequence source;
    public final Iterator iterator;

    public TransformingIterator(TransformingSequence transformingSequence) {
        this.source = transformingSequence;
        this.iterator = transformingSequence.sequence.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        // The transform runs lazily, once per element as next() is called.
        return this.source.transformer.invoke(this.iterator.next());
    }

    @Override
    public final void remove() {
        // Read-only view: removal is always rejected.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
