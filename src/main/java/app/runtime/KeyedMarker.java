package app.runtime;

/** Tag of things known by a key; declares nothing. */
public interface KeyedMarker {
}
