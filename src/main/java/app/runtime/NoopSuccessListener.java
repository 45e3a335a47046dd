package app.runtime;

import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Declares no members beyond what OnSuccessListener itself provides.
 */
public final class NoopSuccessListener implements OnSuccessListener {}
