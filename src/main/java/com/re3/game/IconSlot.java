/*
 * Holds one icon bitmap with its label and screen bounds, along with touch fields that start
 * unpressed, not dragging, visible and with pointerId -1.
 */
package com.re3.game;

import android.graphics.Bitmap;
import android.graphics.RectF;

/** Bitmap slot with its bounds and touch state. */
public final class IconSlot {
    public final int index;
    public String label;
    public Bitmap icon;
    /**
     * bounds is final and allocated once, so callers must update it in place rather than replace
     * it.
     */
    public final RectF bounds = new RectF();
    public boolean pressed = false;
    public int pointerId = -1;
    public boolean dragging = false;
    public boolean visible = true;

    public IconSlot(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
