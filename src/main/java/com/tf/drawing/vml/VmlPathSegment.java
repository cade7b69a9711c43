/*
 * Holds one parsed path command and its Argument parameters, and appends it to a GeneralPath.
 * appendTo switches on type to draw absolute or relative moves, lines and curves, quadratic
 * curves, a close, ellipse arcs by centre and angles, arcs in a box between two directions, and
 * quarter-ellipse arcs to points. Every parameter is evaluated against the AutoShape and bound
 * box. Formula-index Arguments get formulaValues, which VmlPath replaces with one map shared by a
 * sub-path's segments. Commands taking groups of parameters repeat once per full group and ignore
 * a partial one.
 */
package com.tf.drawing.vml;

import office.common.types.IntRect;

import com.tf.drawing.Argument;
import com.tf.drawing.Argument$FormulaIndex;
import com.tf.drawing.AutoShape;
import com.tf.drawing.util.GeometryUtil;

import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.HashMap;

public class VmlPathSegment implements IMsoArray, Serializable {
    
    public Argument[] params;
    
    /**
     * Index into IMsoArray.COMMANDS; appendTo draws for types 0 to 3, 5 to 7 and 10 to 18 and
     * appends nothing for any other value.
     */
    public int type;
    /**
     * Index of the 'h' prefix of the command, -1 if there is none.
     */
    public int prefix = -1;
    
    /**
     * Values of the formula {@link Argument}s, keyed by formula index.
     */
    public HashMap<Integer, Double> formulaValues = new HashMap<Integer, Double>();
    
    /**
     * Treats params as end points and draws one quarter-ellipse from the current point to each.
     * The direction flips after every arc, so successive arcs alternate, but a straight line drawn
     * for a zero radius leaves it unchanged.
     */
    private void appendArcTo(GeneralPath path, AutoShape autoShape, boolean clockwise, IntRect boundBox) {
        int count = params.length / 2;
        for (int i = 0; i < count; i++) {
            Point2D.Float cur = (Point2D.Float) path.getCurrentPoint();
            Point2D.Float next = getPoint(autoShape, i * 2, i * 2 + 1, boundBox);
            
            double rx = Math.abs((double) next.x - cur.x);
            double ry = Math.abs((double) next.y - cur.y);
            if(rx == 0 || ry == 0) {
                path.append(new Line2D.Float(cur, next), true);
            } else {
                // The direction picks the ellipse centre from one coordinate of each point. With
                // cur.x=0, cur.y=0, next.x=10, next.y=5 and clockwise, the centre is (0,5) with rx
                // 10 and ry 5.
                double sx = (clockwise) ? cur.x : next.x;
                double sy = (clockwise) ? next.y : cur.y;
                
                // frame of the whole ellipse the arc lies on.
                Arc2D.Double nxtArc = new Arc2D.Double();
                nxtArc.setFrame(sx - rx, sy - ry, rx * 2, ry * 2);
                
                double cx = nxtArc.getCenterX();
                double cy = nxtArc.getCenterY();
                // Angles are taken on the ellipse scaled to a circle, with y negated to suit
                // Arc2D's angle convention. In the example above the frame is 20 by 10, so the
                // start is atan2(5*20, 0) = 90 degrees and the end atan2(0, 10*10) = 0.
                double startAngle = Math.atan2((cy - cur.y) * nxtArc.width, (cur.x - cx) * nxtArc.height);
                double endAngle = Math.atan2((cy - next.y) * nxtArc.width, (next.x - cx) * nxtArc.height);
                
                // extent from start to end, kept positive.
                endAngle = endAngle - startAngle;
                // In the example the raw extent 0 - 90 = -90 becomes 270 here.
                if (endAngle <= 0.) {
                    endAngle += 2 * Math.PI;
                }

                nxtArc.start = Math.toDegrees(startAngle);
                nxtArc.extent = Math.toDegrees(endAngle);
                // Extents above 90 become negative, leaving a range of -270 to 90. In the example
                // 270 turns into -90, a clockwise sweep from the ellipse's top at (0,0) to its
                // right end at (10,5).
                if (nxtArc.extent > 90) {
                    nxtArc.extent = nxtArc.extent - 360;
                }

                path.append(nxtArc, true);
                clockwise = !clockwise;
            }
        }
    }
    
    @Override
    public final void appendTo(GeneralPath path, AutoShape autoShape, IntRect boundBox) {
        switch (getType()) {
            case 0: {
                Point2D.Float s = getPoint(autoShape, 0, 1, boundBox);
                path.moveTo(s.x, s.y);
                break;
            }
            // Each full x,y pair adds one line, so with five params the fifth is ignored.
            case 1: {
                int l = params.length / 2;
                for (int i = 0; i < l; i++) {
                    Point2D.Float e = getPoint(autoShape, i * 2, i * 2 + 1, boundBox);
                    path.lineTo(e.x, e.y);
                }
                break;
            }
            // Six params per curve: two control points, then the end point.
            case 2: {
                int l = params.length / 6;
                for (int i = 0; i < l; i++) {
                    Point2D.Float c0 = getPoint(autoShape, i * 6, i * 6 + 1, boundBox);
                    Point2D.Float c1 = getPoint(autoShape, i * 6 + 2, i * 6 + 3, boundBox);
                    Point2D.Float end = getPoint(autoShape, i * 6 + 4, i * 6 + 5, boundBox);
                    path.curveTo(c0.x, c0.y, c1.x, c1.y, end.x, end.y);
                }
                break;
            }
            case 3:
                path.closePath();
                break;
            // The pair is an offset added to the current point, and getCurrentPoint gives null
            // when the path has none, so an earlier segment must have set one.
            case 5: {
                Point2D.Float cur = (Point2D.Float) path.getCurrentPoint();
                Point2D.Float s = getPoint(autoShape, 0, 1, boundBox);
                path.moveTo(cur.x + s.x, cur.y + s.y);
                break;
            }
            case 6: {
                int l = params.length / 2;
                // Each offset counts from the point the previous line reached: pairs 10,0 and 0,10
                // from (5,5) reach (15,5), then (15,15).
                for (int i = 0; i < l; i++) {
                    Point2D.Float cur = (Point2D.Float) path.getCurrentPoint();
                    Point2D.Float e = getPoint(autoShape, i * 2, i * 2 + 1, boundBox);
                    path.lineTo(cur.x + e.x, cur.y + e.y);
                }
                break;
            }
            case 7: {
                int l = params.length / 6;
                for (int i = 0; i < l; i++) {
                    Point2D.Float c0 = getPoint(autoShape, i * 6, i * 6 + 1, boundBox);
                    Point2D.Float c1 = getPoint(autoShape, i * 6 + 2, i * 6 + 3, boundBox);
                    Point2D.Float end = getPoint(autoShape, i * 6 + 4, i * 6 + 5, boundBox);
                    // All three points of a curve are offsets from the current point at that
                    // curve's start.
                    Point2D.Float cur = (Point2D.Float) path.getCurrentPoint();
                    float sx = cur.x;
                    float sy = cur.y;
                    path.curveTo(c0.x + sx, c0.y + sy, c1.x + sx, c1.y + sy, end.x
                            + sx, end.y + sy);
                }
                break;
            }
            // Types 10 to 17 differ only in the flags passed to the three helpers.
            case 10:
                appendEllipses(path, autoShape, true, boundBox);
                break;
            case 11:
                appendEllipses(path, autoShape, false, boundBox);
                break;
            case 12:
                appendArcsByAngles(path, autoShape, false, true, boundBox);
                break;
            case 13:
                appendArcsByAngles(path, autoShape, false, false, boundBox);
                break;
            case 14:
                appendArcsByAngles(path, autoShape, true, true, boundBox);
                break;
            case 15:
                appendArcsByAngles(path, autoShape, true, false, boundBox);
                break;
            case 16:
                appendArcTo(path, autoShape, true, boundBox);
                break;
            case 17:
                appendArcTo(path, autoShape, false, boundBox);
                break;
            // Four params per curve: one control point, then the end point.
            case 18: {
                int l = params.length / 4;
                for (int i = 0; i < l; i++) {
                    Point2D.Float c0 = getPoint(autoShape, i * 4, i * 4 + 1, boundBox);
                    Point2D.Float end = getPoint(autoShape, i * 4 + 2, i * 4 + 3, boundBox);
                    path.quadTo(c0.x, c0.y, end.x, end.y);
                }
                break;
            }
        }
    }
    
    /**
     * Evaluates like a y coordinate (flag false), then divides by 65536 and rounds, so 5898240
     * becomes 90 and 98304 (1.5) becomes 2.
     */
    private int getScaledValue(AutoShape autoShape, IntRect boundBox, int idx) {
        float value = (float)(((params[idx] instanceof Argument$FormulaIndex) 
                && this.formulaValues != null)
            ? params[idx].evaluate(autoShape, false, boundBox, this.formulaValues) 
            : params[idx].evaluate(autoShape, false, boundBox));
        return Math.round(value / 65536.0F);
    }
    
    /**
     * The x parameter is evaluated with the flag true and the y parameter with false.
     * Formula-index Arguments are given formulaValues whenever it is non-null.
     */
    private Point2D.Float getPoint(AutoShape autoShape, int idx0, int idx1, IntRect boundBox) {
        return new Point2D.Float(
                (float)(((params[idx0] instanceof Argument$FormulaIndex) && this.formulaValues != null)
                    ? params[idx0].evaluate(autoShape, true, boundBox, this.formulaValues)
                    : params[idx0].evaluate(autoShape, true, boundBox)),
                (float)(((params[idx1] instanceof Argument$FormulaIndex) && this.formulaValues != null)
                    ? params[idx1].evaluate(autoShape, false, boundBox, this.formulaValues)
                    : params[idx1].evaluate(autoShape, false, boundBox)));
    }
    
    /**
     * Six params per ellipse: the centre, the x and y radii, then a start angle and sweep in
     * degrees scaled by getScaledValue, drawn as an open Arc2D. The flag only decides whether the
     * first arc is joined by a line to the current point; later arcs are always joined.
     */
    private void appendEllipses(GeneralPath path, AutoShape autoShape, boolean isClocwise, IntRect boundBox) {
        int count = this.params.length/6;
        boolean ie = isClocwise;
        for(int i = 0; i < count; i++) {
            int idx = i*6;
            Point2D.Float center = getPoint(autoShape, idx, idx + 1, boundBox);
            float rx = (float)(((params[idx + 2] instanceof Argument$FormulaIndex) 
                    && this.formulaValues != null)
                ? params[idx + 2].evaluate(autoShape, true, boundBox, this.formulaValues) 
                : params[idx + 2].evaluate(autoShape, true, boundBox));
            float ry = (float)(((params[idx + 3] instanceof Argument$FormulaIndex) 
                    && this.formulaValues != null)
                ? params[idx + 3].evaluate(autoShape, false, boundBox, this.formulaValues) 
                : params[idx + 3].evaluate(autoShape, false, boundBox));
            
            float startAngle = getScaledValue(autoShape, boundBox, idx + 4);
            float cycleAngle = getScaledValue(autoShape, boundBox, idx + 5);
            Arc2D.Float nxtArc = new Arc2D.Float(center.x - rx, center.y - ry, rx * 2, ry * 2,
                    startAngle, cycleAngle, 0);
            path.append(nxtArc, ie);
            ie = true;
        }
    }
    
    /**
     * Eight params per arc: two opposite corners of the ellipse's box, then two points whose
     * directions, turned into degrees by GeometryUtil.angleOf, give the start and end.
     */
    private void appendArcsByAngles(GeneralPath path, AutoShape autoShape, 
            boolean mustExpandGap, boolean isClocwise, IntRect boundBox) {
        
        int count = this.params.length / 8;
        boolean ie = isClocwise;
        for (int i = 0; i < count; i++) {
            int idx = i*8;
            Point2D.Float topLeft = getPoint(autoShape, idx, idx + 1, boundBox);
            Point2D.Float downRight = getPoint(autoShape, idx + 2, idx + 3, boundBox);
            Point2D.Float start = getPoint(autoShape, idx + 4, idx + 5, boundBox);
            Point2D.Float end = getPoint(autoShape, idx + 6, idx + 7, boundBox);
            
            float w = downRight.x - topLeft.x;
            float h = downRight.y - topLeft.y;
            Rectangle2D.Float bound = new Rectangle2D.Float(topLeft.x, topLeft.y, w, h);
            
            double sA = (double) GeometryUtil.angleOf(start, bound);
            double eA = (double) GeometryUtil.angleOf(end, bound);
            // mustExpandGap forces a non-positive extent, and its absence a non-negative one. From
            // 30 to 120 degrees the extent is -270 or 90, and from 120 to 30 it is -90 or 270.
            double aE = eA - sA;
            if (mustExpandGap && aE > 0) {
                aE -= 360.0;
            } else if (!mustExpandGap && aE < 0) {
                aE += 360.0;
            }

            // Only the first arc uses the caller's join flag; later ones always join the one
            // before.
            path.append(new Arc2D.Double(bound, sA, aE, 0),ie);
            ie = true;
        }
    }
    
    @Override
    public final int getType() {
        return type;
    }
    @Override
    public final void setType(int type) {
        this.type = type;
    }
    @Override
    public final Argument[] getParams() {
        return params;
    }
    
    /**
     * The prefix name appears only when a prefix was parsed, then the command name and the
     * parameters in brackets.
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder(
                (prefix != -1) ? IMsoArray.PREFIXES[prefix] : "");
        StringBuffer buf = new StringBuffer(b.append(COMMANDS[type]).append(" [ ").toString());
        for (int i = 0; i < params.length; i++) {
            buf.append(params[i].toString() + " ");
        }
        buf.append(" ]");
        return buf.toString();
    }
    
}
