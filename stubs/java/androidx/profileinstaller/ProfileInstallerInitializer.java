// Stand-in for the androidx ProfileInstallerInitializer: no profile ships here, so the install step keeps the context it was asked for.
package androidx.profileinstaller;

import android.content.Context;

public class ProfileInstallerInitializer {
    public Context installContext;

    public static void a(ProfileInstallerInitializer initializer, Context context) {
        initializer.installContext = context.getApplicationContext();
    }
}
