// Stand-in for the Material Month: its first day b.
package com.google.android.material.datepicker;

import java.util.Calendar;

public final class Month {
    public final Calendar b;

    public Month(Calendar firstOfMonth) {
        this.b = firstOfMonth;
    }
}
