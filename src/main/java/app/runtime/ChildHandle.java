package app.runtime;

/** Link from a parent job to a child, through which the child's failure reaches the parent. */
public interface ChildHandle {
    /** Returns true when the parent takes care of the cause. */
    boolean tryCancel(Throwable cause);
}
