package app.runtime;

public class ApiAwareFactory extends BaseFactory {
    @Override
    public final Strategy createDispatcher() {
        Integer num = BuildInfo.sdkInt;
        // A null SDK level is treated as 34 or above and selects ModernStrategy.
        return (num == null || num.intValue() >= 34) ? new ModernStrategy() : new LegacyStrategy();
    }
}
