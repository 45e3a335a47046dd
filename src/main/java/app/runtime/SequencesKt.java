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

    public static Sequence generateSequence(Object obj, Handler2 handler2) {
        Preconditions.checkNotNullParameter(handler2, "nextFunction");
        // A null seed yields EmptySequence.INSTANCE without consulting nextFunction.
        return obj == null ? EmptySequence.INSTANCE : new TransformingSequence(new SingleValueSequence(obj), handler2);
    }

    public static MultiSourceIterable mapSequence(Sequence sequence, Handler2 handler2) {
        Preconditions.checkNotNullParameter(handler2, "transform");
        return new MultiSourceIterable(0, new TransformingSequence(sequence, handler2));
    }

    public static List toList(Sequence sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            arrayList.add(next);
        }
        int size = arrayList.size();
        // Size 0 returns EmptyList.INSTANCE and size 1 a singleton list. Two or more elements
        // return the ArrayList itself.
        return size != 0 ? size != 1 ? arrayList : ListUtils.singletonList(arrayList.get(0)) : EmptyList.INSTANCE;
    }
}
