// Stand-in for the Material calendar class c: it holds the calendar constraints a_3.
package com.google.android.material.datepicker;

public class c {
    public final CalendarConstraints a_3;

    public c(CalendarConstraints constraints) {
        this.a_3 = constraints;
    }
}
