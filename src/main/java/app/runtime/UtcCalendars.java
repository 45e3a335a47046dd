package app.runtime;

import java.util.Calendar;
import java.util.TimeZone;

/** Calendars in UTC. */
public final class UtcCalendars {
    private UtcCalendars() {
    }

    /** A UTC calendar at the same instant as calendar. */
    public static Calendar copyOf(Calendar calendar) {
        Calendar copy = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        copy.setTimeInMillis(calendar.getTimeInMillis());
        return copy;
    }
}
