package app.runtime;

import java.util.Iterator;

/** Values read one at a time through a fresh iterator; nothing is computed before it is asked for. */
public interface Sequence {
    Iterator iterator();
}
