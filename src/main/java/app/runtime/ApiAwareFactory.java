package app.runtime;

import android.os.Build;

public class ApiAwareFactory extends BaseFactory {
    @Override
    public final Strategy createDispatcher() {
        Integer sdkInt = BuildInfo.sdkInt;
        // A null SDK level is treated as 34 or above and selects ModernStrategy.
        return (sdkInt == null || sdkInt.intValue() >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ? new ModernStrategy() : new LegacyStrategy();
    }
}
