// Stand-in for the Material CalendarConstraints: the first month b that can be shown.
package com.google.android.material.datepicker;

public final class CalendarConstraints {
    public final Month b;

    public CalendarConstraints(Month start) {
        this.b = start;
    }
}
