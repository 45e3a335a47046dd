/*
 * Abstract subclass of Task that declares no members of its own.
 */
package app.runtime;

public abstract class BaseTask extends Task {}
