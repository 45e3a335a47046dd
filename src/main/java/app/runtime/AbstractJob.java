/*
 * Abstract job type that adds no members of its own to BaseTask.
 */
package app.runtime;

public abstract class AbstractJob extends BaseTask {
}
