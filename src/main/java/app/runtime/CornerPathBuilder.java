/*
 * Builds into a caller-supplied Path the outline of a rectangle whose four corners are drawn by
 * corner treatments and joined by straight edges, optionally recording shadow operations for a
 * ShadowedShapeDrawable. buildPath runs two passes: the first positions each corner with matrices,
 * and the second walks the corners in order, drawing each one followed by the edge to the next.
 * Edges that overlap a neighbouring corner are collected in edgePath and unioned into the result
 * at the end. All paths, matrices and point arrays are reused fields, so one builder must not
 * build two paths at once.
 */
package app.runtime;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

public final class CornerPathBuilder {
    /**
     * cornerMatrices[i] has the rotation of edgeMatrices[i] but its origin at the end of corner i,
     * where the following edge starts.
     */
    public final Matrix[] cornerMatrices;
    public final Path cornerPath;
    /**
     * edgeMatrices[i] moves the origin to rectangle corner i and rotates by (i+1)%4*90 degrees.
     */
    public final Matrix[] edgeMatrices;
    public final boolean forceIntersection;
    public final Path rectPath;
    /**
     * Indexed 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left, each holding that corner's
     * geometry in local coordinates.
     */
    public final EdgeTreatment[] edges = new EdgeTreatment[4];
    public final Path edgePath = new Path();
    public final EdgeTreatment edgeTreatment = new EdgeTreatment();
    /**
     * Two buffers, so that one corner's end and the next corner's start are held together when the
     * gap is measured.
     */
    public final float[] tempPoints = new float[2];
    public final float[] tempPointsB = new float[2];
    public final Path boundsPath = new Path();
    public final PointF tempPoint = new PointF();

    public CornerPathBuilder() {
        // Only assigned here, so an overlapping edge is diverted whenever hasVisibleIntersection
        // reports an overlap.
        this.forceIntersection = true;
        this.rectPath = new Path();
        this.cornerPath = new Path();
        this.edgeMatrices = new Matrix[4];
        this.cornerMatrices = new Matrix[4];
        for (int i = 0; i < 4; i++) {
            this.edges[i] = new EdgeTreatment();
            this.edgeMatrices[i] = new Matrix();
            this.cornerMatrices[i] = new Matrix();
        }
    }

    /**
     * pathListener may be null; otherwise its target must be a ShadowedShapeDrawable, whose shadow
     * slots are replaced during the walk.
     */
    public final void buildPath(ShapeAppearanceModel shapeAppearanceModel, float interpolation, RectF rectF, PathListener pathListener, Path path) {
        RectFMeasurer cornerSize;
        CornerTreatment cornerTreatment;
        path.rewind();
        this.edgePath.rewind();
        this.rectPath.rewind();
        this.rectPath.addRect(rectF, Path.Direction.CW);
        // The first pass only places the corners, so the second pass can read the next corner's
        // start point.
        for (int i = 0; i < 4; i++) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        cornerSize = shapeAppearanceModel.topRightSize;
                    } else {
                        cornerSize = shapeAppearanceModel.topLeftSize;
                    }
                } else {
                    cornerSize = shapeAppearanceModel.bottomLeftSize;
                }
            } else {
                cornerSize = shapeAppearanceModel.bottomRightSize;
            }
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        cornerTreatment = shapeAppearanceModel.topRightCorner;
                    } else {
                        cornerTreatment = shapeAppearanceModel.topLeftCorner;
                    }
                } else {
                    cornerTreatment = shapeAppearanceModel.bottomLeftCorner;
                }
            } else {
                cornerTreatment = shapeAppearanceModel.bottomRightCorner;
            }
            // Corner i is drawn into edges[i] with the size its measurer derives from the bounds.
            cornerTreatment.drawCorner(this.edges[i], interpolation, cornerSize.measure(rectF));
            int next = i + 1;
            // Corner 0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 0 degrees. With y pointing
            // down, 90 degrees turns local +x into +y, so the edge after the top-right corner runs
            // down the right side.
            float angle = next % 4 * 90;
            this.edgeMatrices[i].reset();
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        this.tempPoint.set(rectF.right, rectF.top);
                    } else {
                        this.tempPoint.set(rectF.left, rectF.top);
                    }
                } else {
                    this.tempPoint.set(rectF.left, rectF.bottom);
                }
            } else {
                this.tempPoint.set(rectF.right, rectF.bottom);
            }
            this.edgeMatrices[i].setTranslate(this.tempPoint.x, this.tempPoint.y);
            this.edgeMatrices[i].preRotate(angle);
            EdgeTreatment cornerEdge = this.edges[i];
            float[] cornerEnd = this.tempPoints;
            cornerEnd[0] = cornerEdge.endX;
            cornerEnd[1] = cornerEdge.endY;
            this.edgeMatrices[i].mapPoints(cornerEnd);
            this.cornerMatrices[i].reset();
            this.cornerMatrices[i].setTranslate(this.tempPoints[0], this.tempPoints[1]);
            this.cornerMatrices[i].preRotate(angle);
        }
        for (int index = 0; index < 4; index++) {
            EdgeTreatment startEdge = this.edges[index];
            float[] startPoint = this.tempPoints;
            startPoint[0] = 0.0f;
            startPoint[1] = startEdge.startY;
            this.edgeMatrices[index].mapPoints(startPoint);
            if (index == 0) {
                path.moveTo(this.tempPoints[0], this.tempPoints[1]);
            } else {
                path.lineTo(this.tempPoints[0], this.tempPoints[1]);
            }
            this.edges[index].applyToPath(this.edgeMatrices[index], path);
            // The matrix and the shadow list are copied because edges[] and edgeMatrices[] are
            // overwritten on the next call.
            if (pathListener != null) {
                EdgeTreatment shadowEdge = this.edges[index];
                Matrix matrix = this.edgeMatrices[index];
                ShadowedShapeDrawable drawable = (ShadowedShapeDrawable) pathListener.target;
                BitSet bitSet = drawable.incompatibleShadowOps;
                shadowEdge.getClass();
                // Bits 0 to 3 are corner slots; the edge slots further down use bits 4 to 7.
                bitSet.set(index, false);
                ShadowOperation[] edgeOps = drawable.edgeShadowOps;
                shadowEdge.addConnectingShadow(shadowEdge.endShadowAngle);
                Matrix matrixCopy = new Matrix(matrix);
                ArrayList opsCopy = new ArrayList(shadowEdge.shadowOps);
                edgeOps[index] = new MatrixShadowOperation(opsCopy, matrixCopy);
            }
            // Wraps 3 to 0, so the last edge leads back to the top-right corner.
            int nextIndex = (index + 1) % 4;
            EdgeTreatment endEdge = this.edges[index];
            float[] endPoint = this.tempPoints;
            endPoint[0] = endEdge.endX;
            endPoint[1] = endEdge.endY;
            this.edgeMatrices[index].mapPoints(endPoint);
            EdgeTreatment nextEdge = this.edges[nextIndex];
            nextEdge.getClass();
            float[] nextStart = this.tempPointsB;
            nextStart[0] = 0.0f;
            nextStart[1] = nextEdge.startY;
            this.edgeMatrices[nextIndex].mapPoints(nextStart);
            // For example, an end at (100, 10) and a next start at (100, 40) give a gap of 30.
            float gap = (float) Math.hypot(this.tempPoints[0] - this.tempPointsB[0], this.tempPoints[1] - this.tempPointsB[1]);
            EdgeTreatment centerEdge = this.edges[index];
            float[] centerPoint = this.tempPoints;
            centerPoint[0] = centerEdge.endX;
            centerPoint[1] = centerEdge.endY;
            this.edgeMatrices[index].mapPoints(centerPoint);
            if (index == 1 || index == 3) {
                Math.abs(rectF.centerX() - this.tempPoints[0]);
            } else {
                Math.abs(rectF.centerY() - this.tempPoints[1]);
            }
            this.edgeTreatment.reset(0.0f, 270.0f, 0.0f);
            (index != 1 ? index != 2 ? index != 3 ? shapeAppearanceModel.rightEdge : shapeAppearanceModel.topEdge : shapeAppearanceModel.leftEdge : shapeAppearanceModel.bottomEdge).getClass();
            // The edge ends at (gap minus 0.001, 0) in local coordinates, clamped at 0, so a gap
            // of 30 gives 29.999 and any gap under 0.001 gives an empty edge.
            this.edgeTreatment.lineTo(Math.max(0.0f, gap - 0.001f), 0.0f);
            this.cornerPath.reset();
            this.edgeTreatment.applyToPath(this.cornerMatrices[index], this.cornerPath);
            // An edge that overlaps this corner or the next one becomes its own contour in
            // edgePath instead of continuing path.
            if (this.forceIntersection && (hasVisibleIntersection(this.cornerPath, index) || hasVisibleIntersection(this.cornerPath, nextIndex))) {
                this.cornerPath.op(this.cornerPath, this.rectPath, Path.Op.DIFFERENCE);
                float[] cornerStart = this.tempPoints;
                cornerStart[0] = 0.0f;
                cornerStart[1] = this.edgeTreatment.startY;
                this.cornerMatrices[index].mapPoints(cornerStart);
                this.edgePath.moveTo(this.tempPoints[0], this.tempPoints[1]);
                this.edgeTreatment.applyToPath(this.cornerMatrices[index], this.edgePath);
            } else {
                this.edgeTreatment.applyToPath(this.cornerMatrices[index], path);
            }
            if (pathListener != null) {
                Matrix cornerMatrix = this.cornerMatrices[index];
                ShadowedShapeDrawable cornerDrawable = (ShadowedShapeDrawable) pathListener.target;
                // The edge's shadow uses bit index + 4 and cornerShadowOps[index], and is copied
                // for the same reuse reason.
                cornerDrawable.incompatibleShadowOps.set(index + 4, false);
                ShadowOperation[] cornerOps = cornerDrawable.cornerShadowOps;
                this.edgeTreatment.addConnectingShadow(this.edgeTreatment.endShadowAngle);
                Matrix cornerMatrixCopy = new Matrix(cornerMatrix);
                ArrayList cornerOpsCopy = new ArrayList(this.edgeTreatment.shadowOps);
                cornerOps[index] = new MatrixShadowOperation(cornerOpsCopy, cornerMatrixCopy);
            }
        }
        path.close();
        this.edgePath.close();
        // The union runs only when at least one edge was diverted.
        if (!this.edgePath.isEmpty()) {
            path.op(this.edgePath, Path.Op.UNION);
        }
    }

    // Intersects the given path in place with the edge outline at the index and reports whether anything remains.
    public final boolean hasVisibleIntersection(Path path, int index) {
        this.boundsPath.reset();
        this.edges[index].applyToPath(this.edgeMatrices[index], this.boundsPath);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        this.boundsPath.computeBounds(rectF, true);
        // This rewrites the caller's path, so in buildPath the check for nextIndex sees the path
        // already cut by the check for index.
        path.op(this.boundsPath, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        return !rectF.isEmpty() || rectF.width() > 1.0f && rectF.height() > 1.0f;
    }
}
