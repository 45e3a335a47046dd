package app.runtime;

/** Slot a collector holds while it collects a shared stream; declares nothing. */
public interface CollectorSlot {
}
