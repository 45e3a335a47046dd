/*
 * Keeps the player's touch binds, each a key name with a label, key code and position as fractions
 * of the overlay, as one JSON string in shared preferences. Every list change goes through addBind
 * or removeBind, which save and then call rebuildButtons, which makes one overlay button per bind
 * in list order, lays them out and sets their visibility. handleCommand is the entry point from
 * the game: it closes the current dialog and opens the menu, the add dialog or edit mode.
 */
package com.re3.game;

import app.runtime.LayoutChangeListener;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The player's own on-screen key buttons (touch binds) on the overlay: one button per bind,
 * the menu, add and remove dialogs, edit mode, and the binds saved in preferences as JSON.
 */
public class TouchBindsManager {
	public final LuOverlayView overlay;
	public final Context context;
	public final OverlayConfig binds;
	/**
	 * Parallel to binds.buttons: index i of each is the same bind, which layoutButtons relies on.
	 */
	public final ArrayList<Button> buttonViews = new ArrayList<>();
	public final LinearLayout editBar;
	/**
	 * The dialog last passed to showDialog; it stays set after that dialog is dismissed.
	 */
	public AlertDialog dialog;
	public boolean editing = false;
	public boolean overlayVisible = false;

	public TouchBindsManager(LuOverlayView overlay) {
		this.overlay = overlay;
		context = overlay.getContext();
		binds = loadBinds(context);
		editBar = new LinearLayout(context);
		editBar.setBackgroundColor(0x99000000);
		TextView hint = new TextView(context);
		hint.setTextColor(0xFFFFFFFF);
		hint.setText("Drag to move, tap to remove");
		hint.setPadding(dp(8), 0, dp(8), 0);
		hint.setGravity(Gravity.CENTER_VERTICAL);
		editBar.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(40)));
		Button add = overlay.createButton("Add");
		add.setOnClickListener(new DialogButtonClickListener(this, 0));
		editBar.addView(add, new LinearLayout.LayoutParams(dp(72), dp(40)));
		Button done = overlay.createButton("Done");
		done.setOnClickListener(new DialogButtonClickListener(this, 1));
		editBar.addView(done, new LinearLayout.LayoutParams(dp(72), dp(40)));
		overlay.addView(editBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		overlay.addOnLayoutChangeListener(new LayoutChangeListener(2, this));
		// Must come after editBar is built, because rebuildButtons ends in updateVisibility, which
		// sets editBar's visibility. Before the first layout the overlay's width and height are 0,
		// so layoutButtons clamps every button to 0,0.
		rebuildButtons();
	}

	public final int dp(int value) {
		return overlay.dp(value);
	}

	/** The game's binds request: "add" opens the add dialog, "edit" edit mode, anything else the menu. */
	public final void handleCommand(String command) {
		// The previous dialog is closed first, so only one of these dialogs is open at a time.
		if (dialog != null) dialog.dismiss();
		// command must not be null; surrounding spaces are ignored, so " edit " still opens edit
		// mode.
		switch (command.trim()) {
			case "add":
				showAddDialog();
				break;
			case "edit":
				setEditMode(true);
				break;
			default:
				showMenuDialog();
				break;
		}
	}

	public final void rebuildButtons() {
		// Old views leave the overlay first, so repeated rebuilds never stack duplicate buttons.
		for (Button button : buttonViews) overlay.removeView(button);
		buttonViews.clear();
		for (ButtonConfig config : binds.buttons) {
			Button button = overlay.createButton(config.label);
			button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12);
			button.setPadding(dp(2), 0, dp(2), 0);
			// Each button gets its own DragState and the config it belongs to.
			button.setOnTouchListener(new DraggableButtonTouchListener(this, new DragState(), config));
			overlay.addView(button, new FrameLayout.LayoutParams(0, 0, Gravity.TOP | Gravity.LEFT));
			buttonViews.add(button);
		}
		layoutButtons();
		updateVisibility();
	}

	/** Sizes the buttons to binds.size dp and puts them at their saved fractions of the overlay. */
	public final void layoutButtons() {
		int size = dp(binds.size);
		int width = overlay.getWidth();
		int height = overlay.getHeight();
		for (int i = 0; i < buttonViews.size(); i++) {
			ButtonConfig config = binds.buttons.get(i);
			Button button = buttonViews.get(i);
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
			params.width = size;
			params.height = size;
			// an unset position stacks the button down the right edge, under the top bar
			int left = config.relativeX >= 0 ? (int) (config.relativeX * width) : width - size - dp(12);
			int top = config.relativeY >= 0 ? (int) (config.relativeY * height) : dp(60) + i * (size + dp(8));
			// A negative fraction means no saved position (parseBinds gives -1 when x or y is
			// missing); 0 is a real position at the edge. With width 1000, height 600, size 100
			// and dp(n) = n: an unset x gives 1000-100-12 = 888, the third button with unset y
			// gets 60+2*108 = 276, and x 0.95 gives 950, clamped to 900 so the button stays
			// inside.
			params.leftMargin = Math.max(0, Math.min(width - size, left));
			params.topMargin = Math.max(0, Math.min(height - size, top));
			button.setLayoutParams(params);
		}
	}

	/** Buttons show while the HUD shows gameplay controls and the binds are enabled, and in edit mode. */
	public final void updateVisibility() {
		// Edit mode shows the buttons even when the binds are disabled or the HUD is hidden, so
		// they can still be moved.
		int visibility = editing || (overlayVisible && binds.enabled) ? View.VISIBLE : View.GONE;
		for (Button button : buttonViews) button.setVisibility(visibility);
		editBar.setVisibility(editing ? View.VISIBLE : View.GONE);
	}

	public final void setEditMode(boolean on) {
		editing = on;
		updateVisibility();
	}

	public final void showMenuDialog() {
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(dp(16), dp(8), dp(16), dp(8));
		TextView info = new TextView(context);
		info.setText(binds.buttons.isEmpty() ? "No binds yet." : "Tap a bind to remove it.");
		panel.addView(info);
		for (ButtonConfig button : binds.buttons) {
			Button entry = overlay.createButton(button.label + " (" + button.key + ")  ✕");
			entry.setOnClickListener(new ApplyPresetClickListener(this, button));
			LinearLayout.LayoutParams entryParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
			entryParams.topMargin = dp(6);
			panel.addView(entry, entryParams);
		}
		Button add = overlay.createButton("Add bind");
		add.setOnClickListener(new DialogButtonClickListener(this, 2));
		LinearLayout.LayoutParams addParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
		addParams.topMargin = dp(14);
		panel.addView(add, addParams);
		Button edit = overlay.createButton("Edit mode (move / remove)");
		edit.setOnClickListener(new DialogButtonClickListener(this, 3));
		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
		editParams.topMargin = dp(6);
		panel.addView(edit, editParams);
		TextView sizeLabel = new TextView(context);
		sizeLabel.setText("Button size: " + binds.size);
		sizeLabel.setPadding(0, dp(10), 0, 0);
		panel.addView(sizeLabel);
		SeekBar sizeBar = new SeekBar(context);
		// Progress is size minus 36, so the bar's 0 to 74 covers sizes 36 to 110; a size of 56
		// shows at 20.
		sizeBar.setMax(74);
		sizeBar.setProgress(binds.size - 36);
		sizeBar.setOnSeekBarChangeListener(new ButtonSizeSeekListener(this, sizeLabel));
		panel.addView(sizeBar);
		ScrollView scroll = new ScrollView(context);
		scroll.addView(panel);
		showDialog(new AlertDialog.Builder(context)
				.setTitle("Touch binds")
				.setView(scroll)
				.setPositiveButton("Done", null)
				.create(), false);
	}

	public final void showAddDialog() {
		LinearLayout panel = new LinearLayout(context);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setPadding(dp(16), dp(8), dp(16), dp(8));
		EditText name = new EditText(context);
		name.setSingleLine(true);
		name.setHint("Name, e.g. Enter car");
		panel.addView(name);
		EditText key = new EditText(context);
		key.setSingleLine(true);
		key.setHint("Key, e.g. E, F1, Space");
		panel.addView(key);
		AlertDialog addDialog = new AlertDialog.Builder(context)
				.setTitle("Add bind")
				.setView(panel)
				.setPositiveButton("Add", null)
				.setNegativeButton("Cancel", null)
				.create();
		// Set before showDialog calls show, or it would not run for this showing.
		addDialog.setOnShowListener(new NameDialogShowListener(this, addDialog, name, key));
		showDialog(addDialog, true);
	}

	/** Shows a dialog as the current one; keyboard asks for the soft keyboard. Its dismissal restores immersive mode. */
	public final void showDialog(AlertDialog shown, boolean keyboard) {
		// The window can be null; its soft input mode is set before show.
		if (keyboard && shown.getWindow() != null) {
			shown.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
		shown.setOnDismissListener(new ImmersiveRestoreListener(3, this));
		// Remembered so the next handleCommand can close it.
		dialog = shown;
		shown.show();
	}

	/** Adds a bind (replacing one on the same key), saves and shows it. */
	public final void addBind(String label, String key) {
		ButtonConfig button = new ButtonConfig();
		button.key = key;
		button.label = label;
		// key must already be canonical, as normalizeKey gives it; keyCode returns 0 for a name
		// the keypad lacks.
		button.kind = keyCode(key);
		// At most one bind per key: re-adding E drops the old E and appends the new one, so its
		// index, and with it its default stacking slot, changes.
		binds.buttons.removeIf(old -> key.equals(old.key));
		binds.buttons.add(button);
		// Saved before the rebuild; apply writes in the background, but the preferences object
		// returns the new string at once.
		saveBinds(context, binds);
		rebuildButtons();
	}

	public final void removeBind(String key) {
		// A key with no bind leaves the list unchanged but still saves and rebuilds.
		binds.buttons.removeIf(button -> key.equals(button.key));
		saveBinds(context, binds);
		rebuildButtons();
	}

	/** The canonical name of a key the keypad knows (case ignored, e.g. "e" → "E"); unknown gives "". */
	public static String normalizeKey(String typed) {
		// Each spec is label:code, the label being the text before the last colon; labels are
		// checked in keyRows order and returned as stored, so typed " f1 " gives "F1".
		String wanted = typed.trim();
		for (String[] row : LuOverlayView.keyRows) {
			for (String spec : row) {
				String label = spec.substring(0, spec.lastIndexOf(':'));
				if (label.equalsIgnoreCase(wanted)) return label;
			}
		}
		return "";
	}

	/** The key code the keypad sends for a canonical key name; 0 when unknown. */
	public static int keyCode(String key) {
		for (String[] row : LuOverlayView.keyRows) {
			for (String spec : row) {
				// The colon after key keeps F1 from matching a spec that starts F10; the first
				// match wins and the text after its last colon is parsed as the code.
				if (spec.startsWith(key + ":")) return Integer.parseInt(spec.substring(spec.lastIndexOf(':') + 1));
			}
		}
		return 0;
	}

	// The launcher and the :game process both read and write the binds, so the file is re-read when changed.
	@SuppressWarnings("deprecation")
	public static OverlayConfig loadBinds(Context context) {
		// A missing entry gives "{}", which parseBinds turns into the defaults with no buttons.
		return parseBinds(context.getSharedPreferences("lu_binds", Context.MODE_MULTI_PROCESS).getString("binds", "{}"));
	}

	@SuppressWarnings("deprecation")
	public static void saveBinds(Context context, OverlayConfig binds) {
		context.getSharedPreferences("lu_binds", Context.MODE_MULTI_PROCESS).edit().putString("binds", toJson(binds)).apply();
	}

	/** {"enabled":true,"size":56,"buttons":[{"key":"E","label":"Enter car","kind":69,"x":0.5,"y":0.25}]} */
	public static String toJson(OverlayConfig binds) {
		try {
			JSONArray buttons = new JSONArray();
			for (ButtonConfig button : binds.buttons) {
				buttons.put(new JSONObject().put("key", button.key).put("label", button.label).put("kind", button.kind)
						.put("x", button.relativeX).put("y", button.relativeY));
			}
			// put throws JSONException for a NaN or infinite number; the result is then "{}",
			// which reads back as the defaults with no buttons.
			return new JSONObject().put("enabled", binds.enabled).put("size", binds.size).put("buttons", buttons).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}

	/** Reads toJson's form; missing values keep their defaults, a missing kind comes from the key. */
	public static OverlayConfig parseBinds(String json) {
		// Starts from the defaults, so an empty or unreadable string still yields a usable config.
		OverlayConfig binds = new OverlayConfig();
		try {
			JSONObject root = new JSONObject(json);
			binds.enabled = root.optBoolean("enabled", binds.enabled);
			binds.size = root.optInt("size", binds.size);
			JSONArray buttons = root.optJSONArray("buttons");
			for (int i = 0; buttons != null && i < buttons.length(); i++) {
				JSONObject item = buttons.getJSONObject(i);
				ButtonConfig button = new ButtonConfig();
				// optString gives "" for a missing key, and the label then falls back to the key.
				button.key = item.optString("key");
				button.label = item.optString("label", button.key);
				// keyCode runs for every item, even when kind is stored, because the default
				// argument is evaluated first.
				button.kind = item.optInt("kind", keyCode(button.key));
				// -1 marks no saved position, which layoutButtons turns into the right-edge stack.
				button.relativeX = (float) item.optDouble("x", -1);
				button.relativeY = (float) item.optDouble("y", -1);
				binds.buttons.add(button);
			}
		} catch (JSONException e) {
			// unreadable JSON keeps what was read before the fault
		}
		return binds;
	}
}
