package app.runtime;

import java.util.Calendar;

/** A month of the calendar, given by a day in it. */
public final class MonthInfo {
    public final Calendar calendar;

    public MonthInfo(Calendar calendar) {
        this.calendar = calendar;
    }
}
