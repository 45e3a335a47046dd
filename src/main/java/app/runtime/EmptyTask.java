package app.runtime;

/**
 * Declares no members; all behaviour comes from BaseTask2.
 */
public final class EmptyTask extends BaseTask2 {
}
