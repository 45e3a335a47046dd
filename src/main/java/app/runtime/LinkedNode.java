package app.runtime;

/** Node of a doubly linked list of segments: a new node follows its previous one, remove() unlinks it. */
public abstract class LinkedNode {
    private volatile LinkedNode prev;
    private volatile LinkedNode next;

    public LinkedNode(SegmentNode prev) {
        this.prev = prev;
        if (prev != null) {
            this.prev.next = this;
        }
    }

    public Object getNext() {
        return this.next;
    }

    /** Links the neighbours to each other, leaving this node out. */
    public void remove() {
        LinkedNode prev = this.prev;
        LinkedNode next = this.next;
        if (prev != null) {
            prev.next = next;
        }
        if (next != null) {
            next.prev = prev;
        }
    }
}
