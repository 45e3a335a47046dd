package app.runtime;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ServiceProviders {
    public static final List providers;

    static {
        Iterator<?> it;
        try {
            // Any failure while building the provider iterator is rethrown as
            // ServiceConfigurationError.
            it = Arrays.asList(new ProviderEntry[]{new ProviderEntry()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Preconditions.checkNotNullParameter(it, "<this>");
        // Built once during class initialization and shared afterwards.
        providers = SequencesKt.toList(new WrappedSequence(new MultiSourceIterable(2, it)));
    }
}
