package app.runtime;

/** Settings a decoration or task holder is given; declares nothing. */
public interface Config {
}
