/*
 * Interface joining ContextElement and KeyedMarker that exposes CornerStyle.DEFAULT as
 * DEFAULT_CORNER.
 */
package app.runtime;

public interface ShapeConstants extends ContextElement, KeyedMarker {
    public static final CornerStyle DEFAULT_CORNER = CornerStyle.DEFAULT;
}
