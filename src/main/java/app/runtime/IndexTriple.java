/*
 * Mutable holder of three int fields, each zero until assigned.
 */
package app.runtime;

public final class IndexTriple {
    public int first;
    public int second;
    public int third;
}
