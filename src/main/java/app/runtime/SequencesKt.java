package app.runtime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequencesKt extends SequenceBase {
    public static Object firstOrNull(MultiSourceIterable multiSourceIterable) {
        SequenceIterator sequenceIterator = new SequenceIterator(multiSourceIterable);
        // Null for an empty source, indistinguishable from a null first element.
        return !sequenceIterator.hasNext() ? null : sequenceIterator.next();
    }

    public static Sequence generateSequence(Object seed, Function1 nextFunction) {
        Preconditions.checkNotNullParameter(nextFunction, "nextFunction");
        // A null seed yields EmptySequence.INSTANCE without consulting nextFunction.
        return seed == null ? EmptySequence.INSTANCE : new TransformingSequence(new SingleValueSequence(seed), nextFunction);
    }

    public static MultiSourceIterable mapSequence(Sequence sequence, Function1 transform) {
        Preconditions.checkNotNullParameter(transform, "transform");
        return new MultiSourceIterable(0, new TransformingSequence(sequence, transform));
    }

    public static List toList(Sequence sequence) {
        ArrayList list = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
        int size = list.size();
        // Size 0 returns EmptyList.INSTANCE and size 1 a singleton list. Two or more elements
        // return the ArrayList itself.
        return size != 0 ? size != 1 ? list : ListUtils.singletonList(list.get(0)) : EmptyList.INSTANCE;
    }
}
