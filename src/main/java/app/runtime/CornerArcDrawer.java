/*
 * Draws a rounded corner as a quarter arc from 180 to 270 degrees. The arc sits in a square whose
 * side is twice the radius scaled by interpolation. Both the arc path and a matching shadow
 * operation are recorded on the edge treatment.
 */
package app.runtime;

public final class CornerArcDrawer extends CornerTreatment {
   @Override
   public void drawCorner(EdgeTreatment edgeTreatment, float interpolation, float radius) {
      float startY = radius * interpolation;
      edgeTreatment.reset(startY, 180.0F, 90.0F);
      float diameter = radius * 2.0F * interpolation;
      ArcOperation arc = new ArcOperation(0.0F, 0.0F, diameter, diameter);
      arc.startAngle = 180.0F;
      arc.sweepAngle = 90.0F;
      edgeTreatment.operations.add(arc);
      ArcShadowOperation arcShadow = new ArcShadowOperation(arc);
      edgeTreatment.addConnectingShadow(180.0F);
      edgeTreatment.shadowOps.add(arcShadow);
      edgeTreatment.currentShadowAngle = 270.0F;
      float center = (0.0F + diameter) * 0.5F;
      float halfSize = (diameter - 0.0F) / 2.0F;
      double angle = 270.0F;
      // The end point is the arc's 270-degree point: radius 10 and interpolation 1 give diameter
      // 20, center 10 and half size 10, so the end is about (10, 0).
      edgeTreatment.endX = (float)Math.cos(Math.toRadians(angle)) * halfSize + center;
      edgeTreatment.endY = halfSize * (float)Math.sin(Math.toRadians(angle)) + center;
   }
}
