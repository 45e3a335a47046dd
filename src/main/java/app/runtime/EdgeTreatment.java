package app.runtime;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** Outline segments of a corner or edge in its own frame, and their shadow; applyToPath adds them to a path. */
public final class EdgeTreatment {
    public float startY;
    public float endX;
    public float endY;
    public float currentShadowAngle;
    public float endShadowAngle;
    /** ArcOperation for an arc, PointF for the end of a straight line. */
    public final List operations = new ArrayList();
    public final List shadowOps = new ArrayList();

    /** Starts over at (0, startY), with the shadow running from startShadowAngle and to end at endShadowAngle. */
    public void reset(float startY, float startShadowAngle, float endShadowAngle) {
        this.startY = startY;
        this.endX = 0.0f;
        this.endY = startY;
        this.currentShadowAngle = startShadowAngle;
        this.endShadowAngle = endShadowAngle;
        this.operations.clear();
        this.shadowOps.clear();
    }

    public void lineTo(float x, float y) {
        this.operations.add(new PointF(x, y));
        this.endX = x;
        this.endY = y;
    }

    /** Turns the shadow at the end point clockwise from its current angle to angle. */
    public void addConnectingShadow(float angle) {
        float sweep = (angle - this.currentShadowAngle + 360.0f) % 360.0f;
        if (sweep == 0.0f) {
            return;
        }
        ArcOperation turn = new ArcOperation(this.endX, this.endY, this.endX, this.endY);
        turn.startAngle = this.currentShadowAngle;
        turn.sweepAngle = sweep;
        this.shadowOps.add(new ArcShadowOperation(turn));
        this.currentShadowAngle = angle;
    }

    /** Appends the segments to path, mapped by matrix from this frame to the path's. */
    public void applyToPath(Matrix matrix, Path path) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        path.transform(inverse);
        for (Object operation : this.operations) {
            if (operation instanceof ArcOperation) {
                ArcOperation arc = (ArcOperation) operation;
                path.arcTo(arc.left, arc.top, arc.right, arc.bottom, arc.startAngle, arc.sweepAngle, false);
            } else {
                PointF end = (PointF) operation;
                path.lineTo(end.x, end.y);
            }
        }
        path.transform(matrix);
    }
}
