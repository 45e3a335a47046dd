package app.runtime;

/** Iterator over the source sequence of a MultiSourceIterable. */
public final class SourceIterator extends SequenceIterator {
    public SourceIterator(MultiSourceIterable iterable) {
        super((Sequence) iterable.source);
    }
}
