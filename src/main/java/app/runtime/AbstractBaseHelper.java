/*
 * Abstract subclass of BaseHelper that adds no members of its own.
 */
package app.runtime;

public abstract class AbstractBaseHelper extends BaseHelper {}
