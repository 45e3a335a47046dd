package app.runtime;

import android.content.DialogInterface;

import org.libsdl.app.SDLActivity;

public final class SdlDismissListener implements DialogInterface.OnDismissListener {
    public final SDLActivity activity;

    public SdlDismissListener(SDLActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SDLActivity activity = this.activity;
        // notify requires holding the monitor of c, so it runs inside the synchronized block.
        synchronized (activity.c) {
            activity.c.notify();
        }
    }
}
