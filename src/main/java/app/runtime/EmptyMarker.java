/*
 * Abstract class with no members; only subclasses can be instantiated.
 */
package app.runtime;

public abstract class EmptyMarker {}
