/*
 * Shows a seek bar's value as "prefix: text" in a label and passes changes made by the user on to
 * a consumer.
 */
package com.re3.game;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.function.IntConsumer;
import java.util.function.IntFunction;

// OnSeekBarChangeListener that updates a label with the current value
public final class SeekBarLabelListener implements SeekBar.OnSeekBarChangeListener
{
	public final int offset;
	public final TextView label;
	public final String prefix;

	public final IntFunction formatter;
	public final IntConsumer consumer;
	public SeekBarLabelListener(int offset, TextView label, String prefix, IntFunction formatter, IntConsumer consumer)
	{
		this.offset = offset;
		this.label = label;
		this.prefix = prefix;
		this.formatter = formatter;
		this.consumer = consumer;
	}

	@Override
	public final void onProgressChanged(SeekBar sb, int progress, boolean fromUser)
	{
		// offset shifts the raw progress, e.g. progress 0 with offset 10 gives 10; the formatter
		// must return a String or the cast fails.
		int value = progress + offset;
		label.setText(prefix + ": " + (String) formatter.apply(value));
		// Only user changes reach the consumer, so setting progress from code updates the label
		// without feeding the value back.
		if (fromUser) consumer.accept(value);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar sb) {}

	@Override
	public final void onStopTrackingTouch(SeekBar sb) {}
}
