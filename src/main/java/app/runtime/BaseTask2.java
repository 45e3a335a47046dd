package app.runtime;

/** Empty base task; declares nothing. */
public abstract class BaseTask2 {
}
