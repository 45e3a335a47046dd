package app.runtime;

/** Draws one corner into an EdgeTreatment, from its start on the y axis to its end. */
public abstract class CornerTreatment {
    /** Draws the corner of the given size, scaled by interpolation (0 to 1). */
    public abstract void drawCorner(EdgeTreatment edgeTreatment, float interpolation, float size);

    /** Null-tolerant equality. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
