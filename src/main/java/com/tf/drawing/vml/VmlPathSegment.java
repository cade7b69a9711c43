package com.tf.drawing.vml;

import ax.bx.cx.ib5;
import ax.bx.cx.l43;
import ax.bx.cx.m43;
import ax.bx.cx.qa;
import ax.bx.cx.r75;
import ax.bx.cx.ra;

import com.tf.drawing.Argument;
import com.tf.drawing.Argument.FormulaIndex;
import com.tf.drawing.AutoShape;
import com.tf.drawing.util.GeometryUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One command of a VML path and its arguments. appendTo reads the arguments in fixed-size groups
 * per type and ignores any incomplete last group.
 */
public class VmlPathSegment implements IMsoArray, Serializable {
    
    public Argument[] params;
    
    /**
     * Index into IMsoArray.COMMANDS. Types 4, 8 and 9 draw nothing here; VmlPath uses them to
     * group sub-paths.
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
     * Each argument pair ends a quarter-ellipse arc that starts at the path's current point.
     */
    private void appendArcTo(juvu.awt.geom.a path, AutoShape autoShape, boolean clockwise, l43 boundBox) {
        int count = params.length / 2;
        for (int i = 0; i < count; i++) {
            ib5 cur = (ib5)path.l();
            ib5 next = getPoint(autoShape, i * 2, i * 2 + 1, boundBox);
            
            double rx = Math.abs((double) next.a - cur.a);
            double ry = Math.abs((double) next.b - cur.b);
            // A zero radius leaves no ellipse, so an r75 over the two points is appended instead.
            if(rx == 0 || ry == 0) {
                path.h(new r75(cur, next), true);
            } else {
                // The direction picks the ellipse centre from one coordinate of each point. With
                // cur.a=0, cur.b=0, next.a=10, next.b=5 and clockwise, the centre is (0,5) with rx
                // 10 and ry 5.
                double sx = (clockwise) ? cur.a : next.a;
                double sy = (clockwise) ? next.b : cur.b;
                
                // frame of the whole ellipse the arc lies on.
                qa nxtArc = new qa();
                nxtArc.f(sx - rx, sy - ry, rx * 2, ry * 2);
                
                double cx = nxtArc.n();
                double cy = nxtArc.o();
                double startAngle = Math.atan2((cy - cur.b) * nxtArc.d, (cur.a - cx) * nxtArc.b);
                double endAngle = Math.atan2((cy - next.b) * nxtArc.d, (next.a - cx) * nxtArc.b);
                
                // extent from start to end, kept positive.
                endAngle = endAngle - startAngle;
                // Equal angles give a full 2π turn, not zero.
                if (endAngle <= 0.) {
                    endAngle += 2 * Math.PI;
                }

                nxtArc.c = Math.toDegrees(startAngle);
                nxtArc.a = Math.toDegrees(endAngle);
                // Extents over 90 degrees become negative, so 270 becomes -90.
                if (nxtArc.a > 90) {
                    nxtArc.a = nxtArc.a - 360;
                }

                path.h(nxtArc, true);
                // Direction alternates after each drawn arc. Degenerate pairs do not flip it.
                clockwise = !clockwise;
            }
        }
    }
    
    @Override
    public final void appendTo(juvu.awt.geom.a path, AutoShape autoShape, l43 boundBox) {
        // Arguments are read in groups: pairs for 0, 1, 5, 6, 16 and 17 (0 and 5 read only the
        // first pair), fours for 18, sixes for 2, 7, 10 and 11, eights for 12 to 15. Five
        // arguments for type 1 give two points.
        switch (getType()) {
            case 0: {
                ib5 s = getPoint(autoShape, 0, 1, boundBox);
                path.c(s.a, s.b);
                break;
            }
            case 1: {
                int l = params.length / 2;
                for (int i = 0; i < l; i++) {
                    ib5 e = getPoint(autoShape, i * 2, i * 2 + 1, boundBox);
                    path.k(e.a, e.b);
                }
                break;
            }
            case 2: {
                int l = params.length / 6;
                for (int i = 0; i < l; i++) {
                    ib5 c0 = getPoint(autoShape, i * 6, i * 6 + 1, boundBox);
                    ib5 c1 = getPoint(autoShape, i * 6 + 2, i * 6 + 3, boundBox);
                    ib5 end = getPoint(autoShape, i * 6 + 4, i * 6 + 5, boundBox);
                    path.e(c0.a, c0.b, c1.a, c1.b, end.a, end.b);
                }
                break;
            }
            case 3:
                path.b();
                break;
            case 5: {
                ib5 cur = (ib5) path.l();
                ib5 s = getPoint(autoShape, 0, 1, boundBox);
                path.c(cur.a + s.a, cur.b + s.b);
                break;
            }
            case 6: {
                int l = params.length / 2;
                for (int i = 0; i < l; i++) {
                    // Each offset is taken from the point the previous pair reached, so offsets
                    // chain.
                    ib5 cur = (ib5) path.l();
                    ib5 e = getPoint(autoShape, i * 2, i * 2 + 1, boundBox);
                    path.k(cur.a + e.a, cur.b + e.b);
                }
                break;
            }
            case 7: {
                int l = params.length / 6;
                for (int i = 0; i < l; i++) {
                    ib5 c0 = getPoint(autoShape, i * 6, i * 6 + 1, boundBox);
                    ib5 c1 = getPoint(autoShape, i * 6 + 2, i * 6 + 3, boundBox);
                    ib5 end = getPoint(autoShape, i * 6 + 4, i * 6 + 5, boundBox);
                    // The current point is read once per group, so both controls and the end share
                    // the same origin.
                    ib5 cur = (ib5) path.l();
                    float sx = cur.a;
                    float sy = cur.b;
                    path.e(c0.a + sx, c0.b + sy, c1.a + sx, c1.b + sy, end.a
                            + sx, end.b + sy);
                }
                break;
            }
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
            case 18: {
                int l = params.length / 4;
                for (int i = 0; i < l; i++) {
                    ib5 c0 = getPoint(autoShape, i * 4, i * 4 + 1, boundBox);
                    ib5 end = getPoint(autoShape, i * 4 + 2, i * 4 + 3, boundBox);
                    path.d(c0.a, c0.b, end.a, end.b);
                }
                break;
            }
        }
    }
    
    /**
     * The raw value is divided by 65536 and rounded, so 5898240 gives 90.
     */
    private int getScaledValue(AutoShape autoShape, l43 boundBox, int idx) {
        float value = (float)(((params[idx] instanceof FormulaIndex) 
                && this.formulaValues != null)
            ? params[idx].evaluate(autoShape, false, boundBox, this.formulaValues) 
            : params[idx].evaluate(autoShape, false, boundBox));
        return Math.round(value / 65536.0F);
    }
    
    /**
     * The first index is evaluated with true and the second with false. Formula arguments use the
     * shared map.
     */
    private ib5 getPoint(AutoShape autoShape, int idx0, int idx1, l43 boundBox) {
        return new ib5(
                (float)(((params[idx0] instanceof FormulaIndex) && this.formulaValues != null)
                    ? params[idx0].evaluate(autoShape, true, boundBox, this.formulaValues)
                    : params[idx0].evaluate(autoShape, true, boundBox)),
                (float)(((params[idx1] instanceof FormulaIndex) && this.formulaValues != null)
                    ? params[idx1].evaluate(autoShape, false, boundBox, this.formulaValues)
                    : params[idx1].evaluate(autoShape, false, boundBox)));
    }
    
    /**
     * Each six arguments are a centre pair, two raw radii, then start and sweep angles scaled by
     * 65536. The box spans the centre plus or minus the radii, e.g. centre 100 and radius 50 give
     * origin 50 and size 100. Only the first ellipse passes the caller's flag; later ones pass
     * true.
     */
    private void appendEllipses(juvu.awt.geom.a path, AutoShape autoShape, boolean isClocwise, l43 boundBox) {
        int count = this.params.length/6;
        boolean ie = isClocwise;
        for(int i = 0; i < count; i++) {
            int idx = i*6;
            ib5 center = getPoint(autoShape, idx, idx + 1, boundBox);
            float rx = (float)(((params[idx + 2] instanceof FormulaIndex) 
                    && this.formulaValues != null)
                ? params[idx + 2].evaluate(autoShape, false, boundBox, this.formulaValues) 
                : params[idx + 2].evaluate(autoShape, false, boundBox));
            float ry = (float)(((params[idx + 3] instanceof FormulaIndex) 
                    && this.formulaValues != null)
                ? params[idx + 3].evaluate(autoShape, false, boundBox, this.formulaValues) 
                : params[idx + 3].evaluate(autoShape, false, boundBox));
            
            float startAngle = getScaledValue(autoShape, boundBox, idx + 4);
            float cycleAngle = getScaledValue(autoShape, boundBox, idx + 5);
            ra nxtArc = new ra(center.a - rx, center.b - ry, rx * 2, ry * 2,
                    startAngle, cycleAngle, 0);
            path.h(nxtArc, ie);
            ie = true;
        }
    }
    
    /**
     * Each eight arguments give two box corners, then a start point and an end point whose angles
     * on that box bound the arc. The flag handling matches appendEllipses.
     */
    private void appendArcsByAngles(juvu.awt.geom.a path, AutoShape autoShape, 
            boolean mustExpandGap, boolean isClocwise, l43 boundBox) {
        
        int count = this.params.length / 8;
        boolean ie = isClocwise;
        for (int i = 0; i < count; i++) {
            int idx = i*8;
            ib5 topLeft = getPoint(autoShape, idx, idx + 1, boundBox);
            ib5 downRight = getPoint(autoShape, idx + 2, idx + 3, boundBox);
            ib5 start = getPoint(autoShape, idx + 4, idx + 5, boundBox);
            ib5 end = getPoint(autoShape, idx + 6, idx + 7, boundBox);
            
            float w = downRight.a - topLeft.a;
            float h = downRight.b - topLeft.b;
            m43 bound = new m43(topLeft.a, topLeft.b, w, h);
            
            double sA = (double) GeometryUtil.angleOf(start, bound);
            double eA = (double) GeometryUtil.angleOf(end, bound);
            double aE = eA - sA;
            // With mustExpandGap the extent is kept at or below zero, otherwise at or above.
            // Angles 30 to 120 give 90, or -270 with the flag.
            if (mustExpandGap && aE > 0) {
                aE -= 360.0;
            } else if (!mustExpandGap && aE < 0) {
                aE += 360.0;
            }

            path.h(new qa(bound, sA, aE, 0),ie);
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
