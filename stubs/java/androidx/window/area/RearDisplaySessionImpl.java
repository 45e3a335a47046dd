// Stand-in for the androidx window-area RearDisplaySessionImpl.
package androidx.window.area;

public final class RearDisplaySessionImpl {
}
