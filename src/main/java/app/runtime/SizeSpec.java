package app.runtime;

/** How a size is given; declares nothing. */
public interface SizeSpec {
}
