/*
 * Interface with no members, returned by KeyedElement as its identifying key.
 */
package app.runtime;

public interface Key {
}
