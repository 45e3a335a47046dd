/*
 * Holds two parallel arrays of one given size, for values and thread-element handles.
 */
package app.runtime;

public final class ArrayPair {
	public final Object[] values;
	public final ThreadElement[] handles;

	public ArrayPair(int size, CoroutineContext context) {
	 this.values = new Object[size];
	 this.handles = new ThreadElement[size];
	}
}
