/*
 * Tests a value against the rule in one of two ways, picked by type: 0 casts it to Activity for
 * EmbeddingAdapter.f, and any other type casts it to Intent for EmbeddingAdapter.c.
 */
package app.runtime;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.ActivityRule;
import androidx.window.embedding.EmbeddingAdapter;
import androidx.window.extensions.core.util.function.Predicate;

public final class ActivityIntentPredicate implements Predicate {
    public final int type;
    public final ActivityRule rule;

    public ActivityIntentPredicate(ActivityRule rule, int type) {
        this.type = type;
        this.rule = rule;
    }

    @Override
    public final boolean test(Object value) {
        // A value of the other class throws ClassCastException at the cast.
        switch (this.type) {
            case 0:
                return EmbeddingAdapter.f(this.rule, (Activity) value);
            default:
                return EmbeddingAdapter.c(this.rule, (Intent) value);
        }
    }
}
