// Stand-in for the androidx window-embedding EmbeddingAdapter: whether a rule covers an activity (f) or an intent (c).
package androidx.window.embedding;

import android.app.Activity;
import android.content.Intent;

public final class EmbeddingAdapter {
    public static boolean c(ActivityRule rule, Intent intent) {
        return rule.filters.contains(intent.getComponent());
    }

    public static boolean f(ActivityRule rule, Activity activity) {
        return rule.filters.contains(activity.getComponentName());
    }
}
