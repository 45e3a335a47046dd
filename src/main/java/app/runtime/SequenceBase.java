package app.runtime;

/** Base of the sequence helpers; declares nothing. */
public abstract class SequenceBase {
}
