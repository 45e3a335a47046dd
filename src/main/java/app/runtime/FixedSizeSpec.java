package app.runtime;

/** A size given as a fixed value. */
public final class FixedSizeSpec implements SizeSpec {
    public final float size;

    public FixedSizeSpec(float size) {
        this.size = size;
    }
}
