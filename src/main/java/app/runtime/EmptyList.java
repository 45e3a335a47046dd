/*
 * A shared, read-only list with no elements; AbstractList builds iteration and equality from size
 * and get.
 */
package app.runtime;

import java.util.AbstractList;
import java.util.RandomAccess;

/** The read-only list with no elements; one shared instance. */
public final class EmptyList extends AbstractList implements RandomAccess {
    public static final EmptyList INSTANCE = new EmptyList();

    private EmptyList() {
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object get(int index) {
        // With size zero, every index is out of range.
        throw new IndexOutOfBoundsException("Index " + index + " of an empty list");
    }
}
