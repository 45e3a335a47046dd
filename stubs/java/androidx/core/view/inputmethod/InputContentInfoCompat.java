// Stand-in for the androidx InputContentInfoCompat: the content a keyboard commits.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Only holds the three values, with none of androidx's requestPermission or releasePermission.
 */
public final class InputContentInfoCompat {
    private final Uri contentUri;
    private final ClipDescription description;
    private final Uri linkUri;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public ClipDescription getDescription() {
        return description;
    }

    public Uri getLinkUri() {
        return linkUri;
    }
}
