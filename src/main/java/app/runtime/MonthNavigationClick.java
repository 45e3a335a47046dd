/*
 * Click listener that sets a calendar panel's current month from the panel's list position. It
 * takes the last visible item position minus one. When that is not negative, it adds that many
 * months to a calendar taken from the picker and sets the result as the current month.
 */
package app.runtime;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class MonthNavigationClick implements View.OnClickListener {
   public final CalendarPanel panel;
   public final com.google.android.material.datepicker.c picker;

	public MonthNavigationClick(CalendarPanel panel, com.google.android.material.datepicker.c picker) {
		this.panel = panel;
		this.picker = picker;
	}

	@Override
	public void onClick(View view) {
		// Last visible item 4 gives 3, so three months are added; item 0 gives -1 and nothing
		// changes.
		int position = ((LinearLayoutManager)this.panel.recyclerView.getLayoutManager()).findLastVisibleItemPosition() - 1;
		if (position >= 0) {
			Calendar calendar = UtcCalendars.copyOf(this.picker.a_3.b.b);
			calendar.add(Calendar.MONTH, position);
			this.panel.setCurrentMonth(new MonthInfo(calendar));
		}
	}
}
