/*
 * Abstract callback told of a retrieved Typeface or of a failure reason.
 */
package app.runtime;

import android.graphics.Typeface;

public abstract class FontCallback {
    public abstract void onFontRetrievalFailed(int reason);

    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);
}
