/*
 * Play Core task failure listener that ignores every failure it receives.
 */
package app.runtime;

import com.google.android.play.core.tasks.OnFailureListener;

public final class FailureListener implements OnFailureListener {
    @Override
    public void onFailure(Exception e) {
    }
}
