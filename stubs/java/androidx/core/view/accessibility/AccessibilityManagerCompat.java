// Stand-in for the androidx AccessibilityManagerCompat: its touch-exploration listener.
package androidx.core.view.accessibility;

public class AccessibilityManagerCompat {
    public interface TouchExplorationStateChangeListener {
        void onTouchExplorationStateChanged(boolean enabled);
    }
}
