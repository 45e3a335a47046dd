// Stand-in for the androidx window-embedding ActivityRule: the activity components it covers.
package androidx.window.embedding;

import android.content.ComponentName;

import java.util.Set;

public final class ActivityRule {
    public final Set<ComponentName> filters;

    public ActivityRule(Set<ComponentName> filters) {
        this.filters = filters;
    }
}
