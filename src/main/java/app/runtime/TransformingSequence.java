package app.runtime;
public final class TransformingSequence implements Sequence {
    public final Object sequence; public final Handler2 transformer;
    public TransformingSequence(Sequence s, Handler2 h) { sequence = s; transformer = h; }
    public java.util.Iterator iterator() { return new TransformingIterator(this); }
}
