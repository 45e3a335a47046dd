/*
 * Interface, extending Marker, with one method mapping an object to an object.
 */
package app.runtime;

public interface Function1 extends Marker {
    Object invoke(Object obj);
}
