package com.re3.game;

import app.runtime.PeriodicUpdater;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * On-screen game controls over the game surface: a move stick and the buttons
 * of the game's control scheme, each finger held on the control it went down on.
 */
public class TouchControlsView extends View {
	/** Control labels by id; id 0 is the stick, the others are buttons. */
	public static final String[] LABELS = {"Move", "Fire", "Jump", "Run", "Door", "Gas", "Brake", "Horn"};
	/** Control ids per scheme: 0 on foot, 1 in a vehicle; other schemes show 0. */
	public static final int[][] SCHEMES = {{0, 1, 2, 3, 4}, {0, 5, 6, 7, 4}};

	public static int instanceCount = 0;

	public int controlScheme = 0;
	public boolean mirrored = false;
	public boolean touching = false;
	public IconSlot touchedControl;
	public TouchPointer touchedPointer;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final PeriodicUpdater refreshTask = new PeriodicUpdater(3, this);
	public final ArrayList<IconSlot> controls = new ArrayList<>();
	/** One per finger holding a control; its kind is the control id. */
	public final ArrayList<TouchPointer> pointers = new ArrayList<>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public static native int queryControlScheme();

	public static native boolean queryHidden();

	public static native boolean queryMirrored();

	/** Bit per control id; a clear bit hides that control. */
	public static native int queryShownControls();

	private static native void nativeControl(int id, boolean pressed);

	/** Stick deflection, x and y in -1..1. */
	private static native void nativeStick(int id, float x, float y);

	/** Captured mouse: relative motion, wheel and button state. */
	public static native void e(float dx, float dy, float vscroll, int buttons);

	public TouchControlsView(Context context) {
		super(context);
		instanceCount++;
		paint.setTextAlign(Paint.Align.CENTER);
		rebuildLayout();
	}

	/** Makes the controls of the current scheme and places them. */
	public void rebuildLayout() {
		controls.clear();
		for (int id : SCHEMES[controlScheme >= 0 && controlScheme < SCHEMES.length ? controlScheme : 0]) {
			controls.add(new IconSlot(id, LABELS[id]));
		}
		placeControls();
	}

	/** Stick at the bottom left, buttons in two columns at the bottom right; sides swapped when mirrored. */
	private void placeControls() {
		int w = getWidth(), h = getHeight();
		float unit = Math.min(w, h), margin = unit * 0.05f, stick = unit * 0.4f, button = unit * 0.16f, gap = unit * 0.03f;
		int buttonIndex = 0;
		for (IconSlot slot : controls) {
			RectF r = slot.bounds;
			if (slot.index == 0) {
				r.set(margin, h - margin - stick, margin + stick, h - margin);
			} else {
				float right = w - margin - (buttonIndex % 2) * (button + gap), bottom = h - margin - (buttonIndex / 2) * (button + gap);
				r.set(right - button, bottom - button, right, bottom);
				buttonIndex++;
			}
			if (mirrored) r.set(w - r.right, r.top, w - r.left, r.bottom);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		placeControls();
	}

	/** No art: each control is a plain circle, grey for the stick, blue for buttons, lighter while held. */
	@Override
	protected void onDraw(Canvas canvas) {
		// A mirror change only invalidates, so the sides are placed at each draw.
		placeControls();
		paint.setTextSize(Math.min(getWidth(), getHeight()) * 0.045f);
		for (IconSlot slot : controls) {
			if (!slot.visible) continue;
			if (slot.index == 0) {
				paint.setColor(slot.pressed ? 0xC0B0B0B0 : 0x80505050);
			} else {
				paint.setColor(slot.pressed ? 0xC060A0FF : 0x80305090);
			}
			canvas.drawOval(slot.bounds, paint);
			paint.setColor(Color.WHITE);
			canvas.drawText(slot.label, slot.bounds.centerX(), slot.bounds.centerY() + paint.getTextSize() / 3, paint);
		}
	}

	/** Touches off the controls are left to the views below. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = event.getActionIndex();
		int id = event.getPointerId(index);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				return press(id, event.getX(index), event.getY(index)) || touching;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) move(event.getPointerId(i), event.getX(i), event.getY(i));
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				release(id);
				return true;
			case MotionEvent.ACTION_CANCEL:
				releaseTouches();
				return true;
		}
		return touching;
	}

	/** Holds the shown, free control under the finger; false when there is none. */
	private boolean press(int id, float x, float y) {
		for (IconSlot slot : controls) {
			if (!slot.visible || slot.pointerId != -1 || !slot.bounds.contains(x, y)) continue;
			TouchPointer pointer = new TouchPointer(slot.index, slot.label);
			pointer.pointerId = id;
			pointer.startPoint.set(x, y);
			pointer.lastPoint.set(x, y);
			pointer.area.set(slot.bounds);
			pointer.center.set(slot.bounds.centerX(), slot.bounds.centerY());
			slot.pointerId = id;
			slot.pressed = true;
			pointers.add(pointer);
			touching = true;
			touchedControl = slot;
			touchedPointer = pointer;
			sendControl(slot.index, true);
			invalidate();
			return true;
		}
		return false;
	}

	/** Buttons stay held wherever the finger goes; the stick sends its deflection. */
	private void move(int id, float x, float y) {
		TouchPointer pointer = pointerOf(id);
		if (pointer == null) return;
		pointer.lastPoint.set(x, y);
		pointer.moved = true;
		if (pointer.kind != 0) return;
		float radius = pointer.area.width() / 2;
		pointer.offsetX = Math.max(-1f, Math.min(1f, (x - pointer.center.x) / radius));
		pointer.offsetY = Math.max(-1f, Math.min(1f, (y - pointer.center.y) / radius));
		sendStick(pointer.kind, pointer.offsetX, pointer.offsetY);
	}

	private void release(int id) {
		TouchPointer pointer = pointerOf(id);
		if (pointer == null) return;
		pointers.remove(pointer);
		for (IconSlot slot : controls) {
			if (slot.pointerId != id) continue;
			slot.pointerId = -1;
			slot.pressed = false;
		}
		if (pointer.kind == 0) sendStick(0, 0f, 0f);
		sendControl(pointer.kind, false);
		touching = !pointers.isEmpty();
		if (touchedPointer == pointer) {
			touchedPointer = null;
			touchedControl = null;
		}
		invalidate();
	}

	private TouchPointer pointerOf(int id) {
		for (TouchPointer pointer : pointers) {
			if (pointer.pointerId == id) return pointer;
		}
		return null;
	}

	/** Lets go of every held control, telling the game. */
	public void releaseTouches() {
		while (!pointers.isEmpty()) release(pointers.get(0).pointerId);
	}

	/** Shows the controls the game asks for; a control hidden while held is let go. */
	public static void updateFromNative(TouchControlsView view) {
		int shown;
		try {
			shown = queryShownControls();
		} catch (UnsatisfiedLinkError e) {
			return;
		}
		for (IconSlot slot : view.controls) {
			boolean visible = (shown >> slot.index & 1) != 0;
			if (visible == slot.visible) continue;
			slot.visible = visible;
			if (!visible) view.release(slot.pointerId);
			view.invalidate();
		}
	}

	private static void sendControl(int id, boolean pressed) {
		try {
			nativeControl(id, pressed);
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	private static void sendStick(int id, float x, float y) {
		try {
			nativeStick(id, x, y);
		} catch (UnsatisfiedLinkError ignored) {
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handler.post(refreshTask);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(refreshTask);
		super.onDetachedFromWindow();
	}
}
