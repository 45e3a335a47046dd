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
        // notify requires holding the monitor of messageboxSelection, so it runs inside the
        // synchronized block.
        synchronized (this.activity.messageboxSelection) {
            this.activity.messageboxSelection.notify();
        }
    }
}
