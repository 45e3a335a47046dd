/*
 * Empty marker interface without members or supertypes.
 */
package app.runtime;

public interface Marker2 {
}
