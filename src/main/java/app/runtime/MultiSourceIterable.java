/*
 * Chooses the iterator by kind: 0 wraps this in a SourceIterator, 1 drives source as a Function2
 * block, and any other kind returns source itself.
 */
package app.runtime;

import java.util.Iterator;

public final class MultiSourceIterable implements Sequence {
    public final int kind;
    public final Object source;

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new SourceIterator(this);
            case 1:
                Function2 block = (Function2) this.source;
                SequenceBuilderIterator iterator = new SequenceBuilderIterator();
                // The new iterator is both the receiver and the completion of the coroutine stored
                // as its next step.
                iterator.nextStep = ListUtils.createCoroutineUnintercepted(iterator, iterator, block);
                return iterator;
            default:
                return (Iterator) this.source;
        }
    }

    public MultiSourceIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
