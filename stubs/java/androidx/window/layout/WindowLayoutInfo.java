// Stand-in for the androidx WindowLayoutInfo.
package androidx.window.layout;

public final class WindowLayoutInfo {
}
