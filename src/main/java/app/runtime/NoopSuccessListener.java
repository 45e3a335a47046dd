package app.runtime;

import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Success listener that does nothing with the result.
 */
public final class NoopSuccessListener implements OnSuccessListener {
    @Override
    public void onSuccess(Object result) {
    }
}
