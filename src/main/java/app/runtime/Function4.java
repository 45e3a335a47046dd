package app.runtime;

/**
 * Four-argument callable; arguments and result are untyped Objects.
 */
public interface Function4 extends Marker {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
