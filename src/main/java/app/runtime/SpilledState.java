package app.runtime;

/** Locals a state machine saves across a suspension; declares nothing. */
public interface SpilledState {
}
