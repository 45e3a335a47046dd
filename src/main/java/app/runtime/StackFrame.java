package app.runtime;

/** A continuation seen as a frame of the suspended call stack. */
public interface StackFrame {
    /** Returns the frame that called this one, or null at the bottom. */
    StackFrame getCallerFrame();
}
