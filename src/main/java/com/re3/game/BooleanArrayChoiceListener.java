package com.re3.game;

import android.content.DialogInterface;

// OnMultiChoiceClickListener that stores the checked state in a boolean array
public final class BooleanArrayChoiceListener implements DialogInterface.OnMultiChoiceClickListener
{
	public final boolean[] checked;

	public BooleanArrayChoiceListener(boolean[] checked)
	{
		this.checked = checked;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked)
	{
		// which indexes the dialog's item list, so the array must be at least as long as the
		// number of items.
		checked[which] = isChecked;
	}
}
