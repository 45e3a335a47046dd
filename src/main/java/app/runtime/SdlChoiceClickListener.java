package app.runtime;

import android.app.AlertDialog;
import android.view.View;

import org.libsdl.app.SDLActivity;

public final class SdlChoiceClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final SDLActivity mActivity;
    public final int which;

    public SdlChoiceClickListener(SDLActivity activity, int which, AlertDialog dialog) {
        this.mActivity = activity;
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The index is written before dismiss() runs, so anything woken by the dismissal already
        // sees it.
        this.mActivity.messageboxSelection[0] = this.which;
        this.dialog.dismiss();
    }
}
