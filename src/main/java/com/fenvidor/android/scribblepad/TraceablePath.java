package com.fenvidor.android.scribblepad;

import android.graphics.Matrix;
import android.graphics.Path;

import office.common.types.IntRect;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A path that keeps its segments as it is traced, so that a pen stroke can be copied, moved, given
 * its bounds and written as text ("M1.0,2.0L3.0,4.0C...Z").
 */
public class TraceablePath extends Path {
    /** The traced segments: each is its command ('M', 'L', 'C' or 'Z') followed by its points. */
    public final Points points = new Points();

    /** The segments of a traced path. */
    public static final class Points {
        private final ArrayList<float[]> segments = new ArrayList<>();

        /** The smallest whole-number rectangle that holds every point; empty when there is none. */
        public IntRect getBounds() {
            float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
            for (float[] segment : segments) {
                for (int i = 1; i + 1 < segment.length; i += 2) {
                    left = Math.min(left, segment[i]);
                    right = Math.max(right, segment[i]);
                    top = Math.min(top, segment[i + 1]);
                    bottom = Math.max(bottom, segment[i + 1]);
                }
            }
            if (left > right) {
                return new IntRect();
            }
            int x = (int) Math.floor(left);
            int y = (int) Math.floor(top);
            return new IntRect(x, y, (int) Math.ceil(right) - x, (int) Math.ceil(bottom) - y);
        }
    }

    private void record(float... segment) {
        points.segments.add(segment);
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        record('M', x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        record('L', x, y);
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        super.cubicTo(x1, y1, x2, y2, x3, y3);
        record('C', x1, y1, x2, y2, x3, y3);
    }

    @Override
    public void close() {
        super.close();
        record('Z');
    }

    @Override
    public void reset() {
        super.reset();
        points.segments.clear();
    }

    @Override
    public void transform(Matrix matrix) {
        super.transform(matrix);
        for (float[] segment : points.segments) {
            if (segment.length > 1) {
                float[] xy = new float[segment.length - 1];
                System.arraycopy(segment, 1, xy, 0, xy.length);
                matrix.mapPoints(xy);
                System.arraycopy(xy, 0, segment, 1, xy.length);
            }
        }
    }

    /** Takes the shape of src; a traced source gives its segments too. */
    @Override
    public void set(Path src) {
        if (src == this) {
            return;
        }
        super.set(src);
        points.segments.clear();
        if (src instanceof TraceablePath) {
            for (float[] segment : ((TraceablePath) src).points.segments) {
                points.segments.add(segment.clone());
            }
        }
    }

    /** Takes the shape of any path; its segments are traced as lines along its outline. */
    public void copyFrom(Path src) {
        set(src);
        if (src instanceof TraceablePath) {
            return;
        }
        float[] approximation = src.approximate(0.5f);
        for (int i = 0; i + 2 < approximation.length; i += 3) {
            boolean start = i == 0 || approximation[i] == approximation[i - 3];
            record(start ? 'M' : 'L', approximation[i + 1], approximation[i + 2]);
        }
    }

    /** Puts a copy of this path into target, moved by dx and dy. */
    public void copyTo(TraceablePath target, float dx, float dy) {
        target.set(this);
        Matrix move = new Matrix();
        move.setTranslate(dx, dy);
        target.transform(move);
    }

    /** Writes the segments as text, such as "M1.0,2.0L3.0,4.0Z". */
    public void appendTo(Appendable out) throws IOException {
        for (float[] segment : points.segments) {
            out.append((char) segment[0]);
            for (int i = 1; i < segment.length; i++) {
                if (i > 1) {
                    out.append(',');
                }
                out.append(String.valueOf(segment[i]));
            }
        }
    }
}
