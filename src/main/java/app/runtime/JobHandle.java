package app.runtime;

/** Handle of a job, as seen by its children; declares nothing. */
public interface JobHandle {
}
