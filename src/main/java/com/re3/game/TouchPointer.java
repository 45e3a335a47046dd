/*
 * Holds one pointer's tracking state: a fixed kind and label, start and last positions, offsets,
 * and an area with its center.
 */
package com.re3.game;

import android.graphics.PointF;
import android.graphics.RectF;

/** State of one tracked pointer. */
public final class TouchPointer {
    public final int kind;
    public final String label;
    /**
     * The points, area and center are final and reused, so they are updated in place with set().
     */
    public final PointF startPoint = new PointF();
    public final PointF lastPoint = new PointF();
    public int pointerId = -1;
    public boolean active = true;
    public boolean moved = false;
    public float offsetX;
    public float offsetY;
    public final RectF area = new RectF();
    public final PointF center = new PointF();
    public TouchPointer(int kind, String label) {
        this.kind = kind;
        this.label = label;
    }
}
