package app.runtime;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Requests insets once the view is attached to a window, then stops listening.
 */
public final class AttachInsetsListener implements View.OnAttachStateChangeListener {
  @Override
  public void onViewAttachedToWindow(View view) {
    // Removing itself first keeps this one-shot, so a later re-attach does not request insets
    // again.
    view.removeOnAttachStateChangeListener(this);
    ViewCompat.requestApplyInsets(view);
  }

  @Override
  public void onViewDetachedFromWindow(View view) {}
}
