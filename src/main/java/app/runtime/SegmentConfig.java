package app.runtime;

/** Size of the segments of a segment list. */
public final class SegmentConfig {
    /** Slots per segment. */
    public static final int SIZE = 32;
}
