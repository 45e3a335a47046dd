/*
 * Linked segment node whose lifetime is tracked by one atomic int packing a pointer count above
 * bit 16 and a cleaned-slot count below it. Pointers are added by a compare-and-set loop and
 * dropped by one atomic subtract. Cleaned slots are added by atomic increment, and reaching
 * SegmentConfig.SIZE removes the node. The node counts as completed once the packed value equals
 * getMaxPointers and a successor exists, and after that it refuses new pointers.
 */
package app.runtime;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class CleanableNode extends LinkedNode implements PendingState {
   public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(CleanableNode.class, "cleanedAndPointers");
   public final long id;
   // Pointer count lives in the bits from 16 up, cleaned slot count in the bits below.
   private volatile int cleanedAndPointers;

	public CleanableNode(final long id, final SegmentNode previous, final int pointers) {
		super(previous);
		this.id = id;
		this.cleanedAndPointers = pointers << 16;
	}

	public abstract int getMaxPointers();

	@Override
	public final boolean isCompleted() {
		boolean completed;
		if (this.cleanedAndPointers == this.getMaxPointers() && this.getNext() != null) {
			completed = true;
		} else {
			completed = false;
		}

		return completed;
	}

	public final boolean decrementPointers() {
		boolean removable;
		// 65536 is one pointer (1 << 16): 2 pointers with 3 cleaned slots is 131075, and one
		// decrement leaves 65539.
		if (UPDATER.addAndGet(this, -65536) == this.getMaxPointers() && this.getNext() != null) {
			removable = true;
		} else {
			removable = false;
		}

		return removable;
	}

	public final void onSlotCleaned() {
		if (UPDATER.incrementAndGet(this) == SegmentConfig.SIZE) {
			this.remove();
		}

	}

	public final boolean tryIncrementPointers() {
		int current;
		int updated;
		do {
			current = this.cleanedAndPointers;
			// Checked inside the loop so a node that completes between retries is never revived.
			if (current == this.getMaxPointers() && this.getNext() != null) {
				return false;
			}

			updated = 65536 + current;
		} while(!UPDATER.compareAndSet(this, current, updated));
		return true;
	}

	public abstract void installSegment(int index, CoroutineContext context);
}
