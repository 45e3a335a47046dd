package app.runtime;

/** Tag shared by the function and marker interfaces; declares nothing. */
public interface Marker {
}
