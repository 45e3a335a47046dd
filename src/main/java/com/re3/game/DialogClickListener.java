package com.re3.game;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * Positive-button listener of a {@link TouchBindsManager} name/key dialog, selected by {@code mode}:
 * 1 = add the bind when the key is one the keypad knows, else mark the key field and keep the dialog open.
 */
public final class DialogClickListener implements View.OnClickListener {
	public final int mode;
	public final TouchBindsManager owner;
	public final EditText nameField;
	public final EditText valueField;
	public final AlertDialog dialog;

	public DialogClickListener(TouchBindsManager owner, EditText nameField, EditText valueField, AlertDialog dialog, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.nameField = nameField;
		this.valueField = valueField;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (mode) {
			case 1:
				String key = TouchBindsManager.normalizeKey(valueField.getText().toString());
				if (key.isEmpty()) {
					valueField.setError("Unknown key: use a key of the keypad, e.g. E, F1, Space");
					break;
				}
				String name = nameField.getText().toString().trim();
				owner.addBind(name.isEmpty() ? key : name, key);
				dialog.dismiss();
				break;
		}
	}
}
