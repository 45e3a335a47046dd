package app.runtime;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterator of a builder block: the block runs when a value is first asked for; nothing here yields one. */
public final class SequenceBuilderIterator implements Iterator, Continuation {
    public Continuation nextStep;

    @Override
    public boolean hasNext() {
        Continuation step = this.nextStep;
        if (step != null) {
            this.nextStep = null;
            step.resumeWith(UnitResult.INSTANCE);
        }
        return false;
    }

    @Override
    public Object next() {
        hasNext();
        throw new NoSuchElementException();
    }

    @Override
    public void resumeWith(Object result) {
        // The block has ended; a failure it ended with reaches the reader.
        Throwable failure = ResultUtils.getFailureException(result);
        if (failure != null) {
            throw new IllegalStateException(failure);
        }
    }
}
