package app.runtime;

/** Style of a shape's corners. */
public enum CornerStyle {
    DEFAULT
}
