package app.runtime;

/**
 * Empty abstract base that declares no members.
 */
public abstract class BaseMarker {
}
