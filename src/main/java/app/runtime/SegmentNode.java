package app.runtime;

/** A segment of a segment list: a node with an id whose slots are cleaned one by one. */
public abstract class SegmentNode extends CleanableNode {
    public SegmentNode(long id, SegmentNode previous, int pointers) {
        super(id, previous, pointers);
    }
}
