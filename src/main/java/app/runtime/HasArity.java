package app.runtime;

/** A function that knows its number of parameters. */
public interface HasArity {
    int getArity();
}
