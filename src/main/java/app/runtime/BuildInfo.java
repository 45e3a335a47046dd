package app.runtime;

import android.os.Build;

/** The device's build facts. */
public final class BuildInfo {
    /** SDK level of the device. */
    public static final Integer sdkInt = Build.VERSION.SDK_INT;

    private BuildInfo() {
    }
}
