package app.runtime;

import java.util.Collections;
import java.util.Iterator;

/** The sequence with no values; one shared instance. */
public final class EmptySequence implements Sequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    private EmptySequence() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }
}
