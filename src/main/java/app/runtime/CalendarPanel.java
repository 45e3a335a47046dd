package app.runtime;

import androidx.recyclerview.widget.RecyclerView;

/** A calendar's month list and the month it shows. */
public final class CalendarPanel {
    public final RecyclerView recyclerView;
    public MonthInfo currentMonth;

    public CalendarPanel(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCurrentMonth(MonthInfo month) {
        this.currentMonth = month;
    }
}
