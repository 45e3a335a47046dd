/*
 * Clipboard change listener that forwards each primary-clip change to
 * SDLActivity.onNativeClipboardChanged, with the ClipboardManager held in a public field.
 */
package app.runtime;

import android.content.ClipboardManager;

import org.libsdl.app.SDLActivity;

public final class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public ClipboardManager clipboard;

    @Override // android.content.ClipboardManager.OnPrimaryClipChangedListener
    public final void onPrimaryClipChanged() {
        SDLActivity.onNativeClipboardChanged();
    }
}
