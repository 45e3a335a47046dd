// Stand-in for the androidx LocationManagerCompat: hands a location to the waiting consumer.
package androidx.core.location;

import android.location.Location;

import androidx.core.util.Consumer;

public class LocationManagerCompat {
    @SuppressWarnings("unchecked")
    public static void a(Consumer consumer, Location location) {
        consumer.accept(location);
    }
}
