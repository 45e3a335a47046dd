package app.runtime;

import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

/**
 * Defers one of three calls chosen by kind. target is cast to the type that call expects.
 */
public final class ProfileInstallerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int resultCode;
    public final Object payload;

    /**
     * Argument order differs from field order: resultCode comes first, then kind.
     */
    public ProfileInstallerTask(int resultCode, int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.resultCode = resultCode;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ProfileInstaller.a((ProfileInstaller.DiagnosticsCallback) this.target, this.resultCode, this.payload);
                break;
            case 1:
                ProfileInstaller.b((ProfileInstaller.DiagnosticsCallback) this.target, this.resultCode, this.payload);
                break;
            // Any kind other than 0 or 1 lands here, so target must then be a DeviceProfileWriter.
            default:
                DeviceProfileWriter.a((DeviceProfileWriter) this.target, this.resultCode, this.payload);
                break;
        }
    }
}
