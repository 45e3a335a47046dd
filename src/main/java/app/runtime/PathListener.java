package app.runtime;

/** Asks CornerPathBuilder to also record the shadow operations into its target, a ShadowedShapeDrawable. */
public final class PathListener {
    public final Object target;

    public PathListener(Object target) {
        this.target = target;
    }
}
