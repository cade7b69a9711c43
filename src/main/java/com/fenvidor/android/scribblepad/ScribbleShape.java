/*
 * A drawable, parcelable shape built on a TraceablePath, with optional fill and stroke colors, a
 * stroke width and its own Paint that is reconfigured on every draw. Paths are built through
 * addPoints, cubicTo, setPath or by copying another shape; after close(), cubicTo adds nothing.
 * drawShape does all the painting: it fills, then strokes, or outlines with a shared dashed paint
 * when there is no color. With hasLineEnds it trims the line with PathMeasure, draws the body
 * either directly or as XOR-banded bitmaps, and places LineEndStyle glyphs at the ends through
 * rotation matrices. appendTo turns bounds, path and colors into text, which writeToParcel stores.
 */
package com.fenvidor.android.scribblepad;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import office.common.types.IntRect;

import com.tf.drawing.LineFormat;

import java.io.IOException;
import java.util.ArrayList;

public class ScribbleShape extends Drawable implements Parcelable {
    /**
     * Shared black dashed outline, 2 on and 4 off, used for shapes that have neither a fill nor a
     * stroke color. Being static, one instance serves every shape.
     */
    private static final Paint dashedPaint;

    private float[] scratch = new float[2];

    public RectF bounds;
    /**
     * Reused and changed on every drawShape call, which resets its cap, join, style, color and
     * width each time.
     */
    private final Paint paint;
    /**
     * Final instance; setPath copies into it rather than replacing it.
     */
    public final TraceablePath path;
    private static float defaultScale = 1.0f;
    public float strokeWidth;
    /**
     * Set to three times the stroke width at construction, for example 15 for width 5. It does not
     * follow later changes to strokeWidth.
     */
    public float hitRadius;
    public float offset;

    /**
     * Once true, cubicTo is ignored and drawShape closes the trimmed segment when it draws line
     * ends.
     */
    public boolean closed;

    public Paint.Cap lineCap;
    public boolean hasLineEnds;
    public boolean flipped;

    /**
     * Null means there is no fill pass; if strokeColor is also null, the shape is drawn with
     * dashedPaint instead.
     */
    public Integer fillColor;
    public Integer strokeColor;
    public int shapeType;

    static {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF000000);
        paint.setPathEffect(new DashPathEffect(new float[]{2, 4}, 0));
        dashedPaint = paint;
    }

    public ScribbleShape(ScribbleShape scribbleShape, Integer fillColor, Integer strokeColor, float strokeWidth) {
        this(scribbleShape, fillColor, strokeColor, strokeWidth, 0);
    }

    public ScribbleShape(ScribbleShape scribbleShape, Integer fillColor, Integer strokeColor, float strokeWidth, int shapeType) {
        this(scribbleShape, fillColor, strokeColor, strokeWidth, shapeType, new Paint());
    }

    /**
     * Starts an empty even-odd path, so overlapping parts of a self-crossing outline alternate
     * between filled and empty. It copies the source shape's path when that path is non-empty,
     * together with its closed flag. The paint argument is stored rather than copied, and gets
     * anti-aliasing turned on.
     */
    public ScribbleShape(ScribbleShape scribbleShape, Integer fillColor, Integer strokeColor, float strokeWidth, int shapeType, Paint paint) {
        TraceablePath path = new TraceablePath();
        path.setFillType(Path.FillType.EVEN_ODD);
        if (scribbleShape != null) {
            TraceablePath sourcePath = scribbleShape.path;
            if (sourcePath != null && !sourcePath.isEmpty()) {
                sourcePath.copyTo(path, strokeWidth, strokeWidth);
            }
        }
        paint.setAntiAlias(true);
        this.paint = paint;
        this.path = path;
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        // ROUND by default; callers such as addPath overwrite it afterwards.
        lineCap = Paint.Cap.ROUND;
        closed = scribbleShape != null ? scribbleShape.closed : false;
        this.shapeType = shapeType;
        hitRadius = 3.0f * strokeWidth;
        offset = 0.0f;
    }

    public final void close() {
        path.close();
        closed = true;
    }

    /**
     * Drops the curve without notice once close() has been called.
     */
    public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        if (!closed) {
            path.cubicTo(x1, y1, x2, y2, x3, y3);
        }
    }

    /**
     * Fills first and then strokes on top, so the fill does not cover the stroke's inner edge. The
     * stroke width used is strokeWidth times scale. With hasLineEnds the body is trimmed, the ends
     * are drawn as glyphs, and the method returns early.
     */
    public final void drawShape(Canvas canvas, Paint paint, float scale) {
        Path path = this.path;
        Paint paint2 = this.paint;
        paint2.setStrokeCap(this.lineCap);
        paint2.setStrokeJoin(Paint.Join.ROUND);
        Integer fillColor = this.fillColor;
        Integer strokeColor = this.strokeColor;
        if (fillColor != null || strokeColor != null) {
            if (fillColor != null) {
                paint2.setStyle(Paint.Style.FILL);
                paint2.setColor(fillColor);
                canvas.drawPath(path, paint2);
            }
            if (strokeColor != null) {
                float width = this.strokeWidth;
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setColor(strokeColor);
                paint2.setStrokeWidth(width * scale);
                if (this.hasLineEnds) {
                    // A new LineFormat with only the tail end set to 1; the head end type and all
                    // sizes are read back from LineFormat's own defaults.
                    LineFormat lineFormat = new LineFormat();
                    lineFormat.setTailEnd(1);
                    int headEnd = lineFormat.getIntProperty(LineFormat.headEnd);
                    float startSize = getStartSize(lineFormat.getIntProperty(LineFormat.headLength));
                    float endSize = getEndSize(lineFormat.getIntProperty(LineFormat.tailLength));
                    int tailEnd = lineFormat.getIntProperty(LineFormat.tailEnd);
                    float startSize2 = getStartSize(lineFormat.getIntProperty(LineFormat.endLength));
                    float endSize2 = getEndSize(lineFormat.getIntProperty(LineFormat.endWidth));
                    float strokeWidth2 = paint2.getStrokeWidth();
                    // Line ends on thin strokes are enlarged so they stay visible.
                    if (0 < strokeWidth2 && strokeWidth2 < 4) {
                        // Example: a stroke width of 1 gives d = 4 and a factor of 2, so every
                        // size doubles; width 2 gives about 1.41; widths of 4 and above are left
                        // alone.
                        double d = 4.0d / strokeWidth2;
                        startSize *= (float) Math.sqrt(d);
                        endSize *= (float) Math.sqrt(d);
                        startSize2 *= (float) Math.sqrt(d);
                        endSize2 *= (float) Math.sqrt(d);
                    }
                    int capType = lineFormat.getIntProperty(LineFormat.capType);

                    // With a null canvas or an empty path, nothing at all is drawn for the stroke.
                    if (canvas != null && path != null && !path.isEmpty()) {
                        RectF clipBounds = new RectF(canvas.getClipBounds());
                        int alpha = paint2.getAlpha();
                        int layer = -1;
                        // A translucent paint is applied once through a layer while the derived
                        // paint draws fully opaque. This keeps the color from building up darker
                        // where the line body and its end glyphs overlap.
                        if (alpha != 255) {
                            layer = canvas.saveLayerAlpha(clipBounds, alpha, 31);
                        }

                        Paint derivedPaint = new Paint(paint2);
                        derivedPaint.setAlpha(255);

                        ScribbleShape$LineEndStyle start = ScribbleShape$LineEndStyle.fromType(headEnd);
                        ScribbleShape$LineEndStyle end = ScribbleShape$LineEndStyle.fromType(tailEnd);

                        float strokeWidth = derivedPaint.getStrokeWidth();
                        // forceClosed is false, so length is the open length of the path's first
                        // contour.
                        PathMeasure pathMeasure = new PathMeasure(path, false);
                        float length = pathMeasure.getLength();
                        // Trim distances and tip offsets grow with size times stroke width.
                        // Example: TRIANGLE at size 3 and width 4 trims 0.9 × 12 = 10.8 from the
                        // start and looks 1 × 12 = 12 along the line for the direction.
                        float startPullBack = start.pullBack * (startSize * strokeWidth);
                        float startTip = start.tipRatio * (startSize * strokeWidth);
                        float endPullBack = end.pullBack * (startSize2 * strokeWidth);
                        float endTip = end.tipRatio * (startSize2 * strokeWidth);
                        Path segment = new Path();
                        // The line is shortened so that it does not overlap the line ends.
                        if (pathMeasure.getSegment(startPullBack, length - endPullBack, segment, true)) {
                            Xfermode xfermode = derivedPaint.getXfermode();
                            // Compound lines: narrower strokes are XOR-ed out of the full stroke.
                            if (capType == 1 || capType == 2 || capType == 3) {
                                RectF segmentBounds = new RectF();
                                segment.computeBounds(segmentBounds, true);
                                // The offscreen bitmap is the segment's bounds grown by one stroke
                                // width. The translation below moves the path in by half a width
                                // so the stroke's outer edges fit inside it.
                                Bitmap bitmap = Bitmap.createBitmap((int) (segmentBounds.width() + strokeWidth), (int) (segmentBounds.height() + strokeWidth),
                                        Bitmap.Config.ARGB_8888);
                                Canvas bitmapCanvas = new Canvas(bitmap);
                                float halfWidth = strokeWidth / 2.0f;
                                bitmapCanvas.translate(halfWidth - segmentBounds.left, halfWidth - segmentBounds.top);
                                derivedPaint.setStrokeWidth(strokeWidth);
                                bitmapCanvas.drawPath(segment, derivedPaint);
                                // Drawing again at a third of the width in XOR clears the middle
                                // of the opaque stroke, leaving two bands. Example: width 9 leaves
                                // two bands of 3 with a gap of 3.
                                derivedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                                derivedPaint.setStrokeWidth(strokeWidth / 3.0f);
                                bitmapCanvas.drawPath(segment, derivedPaint);
                                // Drawn back shifted by the same half width, which undoes the
                                // translation.
                                canvas.drawBitmap(bitmap, segmentBounds.left - halfWidth, segmentBounds.top - halfWidth, null);
                            } else if (capType != 4) {
                                // getSegment returns an open piece, so closed shapes get their
                                // trimmed segment closed again.
                                if (closed) {
                                    segment.close();
                                }
                                canvas.drawPath(segment, derivedPaint);
                            } else {
                                RectF segmentBounds = new RectF();
                                segment.computeBounds(segmentBounds, true);
                                Bitmap bitmap = Bitmap.createBitmap((int) (segmentBounds.width() + strokeWidth), (int) (segmentBounds.height() + strokeWidth),
                                        Bitmap.Config.ARGB_8888);
                                Canvas bitmapCanvas = new Canvas(bitmap);
                                float halfWidth = strokeWidth / 2.0f;
                                bitmapCanvas.translate(halfWidth - segmentBounds.left, halfWidth - segmentBounds.top);
                                derivedPaint.setStrokeWidth(strokeWidth);
                                bitmapCanvas.drawPath(segment, derivedPaint);
                                derivedPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
                                // XOR at two thirds clears the inner band, then XOR at one third
                                // restores its center, giving three bands. Example: width 9 leaves
                                // outer bands of 1.5 and a center band of 3.
                                derivedPaint.setStrokeWidth((strokeWidth * 2.0f) / 3.0f);
                                bitmapCanvas.drawPath(segment, derivedPaint);
                                derivedPaint.setStrokeWidth(strokeWidth / 3.0f);
                                bitmapCanvas.drawPath(segment, derivedPaint);
                                canvas.drawBitmap(bitmap, segmentBounds.left - halfWidth, segmentBounds.top - halfWidth, null);
                            }
                            // The glyph paints are copied from this paint next, so the XOR mode
                            // must not stay on it.
                            derivedPaint.setXfermode(xfermode);
                        }


                        // Glyphs are drawn even when getSegment left no body, for example when the
                        // path is shorter than both pull-backs together.
                        if (!ScribbleShape$LineEndStyle.NONE.equals(start)) {
                            // The glyph is scaled by startSize × width along its axis and by
                            // endSize × width across it; the matrix then rotates it and moves it
                            // onto the path start.
                            Matrix startMatrix = computeLineEndMatrix(pathMeasure, startTip, true);
                            Matrix startScale = new Matrix();
                            startScale.setScale(startSize * strokeWidth, endSize * strokeWidth);
                            Path startPath = new Path();
                            start.path.transform(startScale, startPath);
                            Paint startPaint = start.derivePaint(derivedPaint);
                            int saveCount = canvas.save();
                            canvas.concat(startMatrix);
                            canvas.drawPath(startPath, startPaint);
                            canvas.restoreToCount(saveCount);
                        }

                        if (!ScribbleShape$LineEndStyle.NONE.equals(end)) {
                            // For the end, the direction point is measured back from the end, at
                            // length minus the tip offset.
                            Matrix endMatrix = computeLineEndMatrix(pathMeasure, length - endTip, false);
                            Matrix endScale = new Matrix();
                            endScale.setScale(startSize2 * strokeWidth, strokeWidth * endSize2);
                            Path endPath = new Path();
                            end.path.transform(endScale, endPath);
                            Paint endPaint = end.derivePaint(derivedPaint);
                            int saveCount2 = canvas.save();
                            canvas.concat(endMatrix);
                            canvas.drawPath(endPath, endPaint);
                            canvas.restoreToCount(saveCount2);
                        }

                        if (alpha != 255) {
                            // Merges the opaque drawing back at the paint's alpha.
                            canvas.restoreToCount(layer);
                        }
                        return;
                    }
                } else {
                    canvas.drawPath(path, paint2);
                }
            }
        } else {
            // A shape with no color at all is still shown, as a dashed outline.
            canvas.drawPath(path, dashedPaint);
        }
    }

    /**
     * Keeps this shape's own path object: a TraceablePath is copied with set, and any other Path
     * through copyFrom.
     */
    public final void setPath(Path path) {
        if (path instanceof TraceablePath) {
            this.path.set(path);
            return;
        }
        this.path.copyFrom(path);
    }

    /**
     * Builds the transform that places a line end at the start or end of the path,
     * rotated along the direction towards the point at the given distance.
     */
    private static Matrix computeLineEndMatrix(PathMeasure pathMeasure, float distance, boolean fromStart) {
        // Rotation happens about the origin before the translation, so the glyph turns in place
        // and then moves to the anchor. When no anchor point is found, the identity matrix is
        // returned.
        Matrix matrix = new Matrix();
        float[] point = new float[2];
        boolean fallbackFound = false;
        boolean argLineEnd = fromStart ? PathPoints.getStart(pathMeasure, point) : PathPoints.getEnd(pathMeasure, point);
        if (argLineEnd) {
            float anchorX = point[0];
            float anchorY = point[1];
            float directionX = anchorX;
            boolean found = PathPoints.getPointAt(pathMeasure, distance, point);
            float directionY = anchorY;
            if (found) {
                directionX = point[0];
                directionY = point[1];
            } else {
                // If no point is found at that distance, the opposite end of the path gives the
                // direction. If that also fails, the direction equals the anchor, and atan2(0, 0)
                // gives no rotation.
                if (fromStart) {
                    fallbackFound = PathPoints.getEnd(pathMeasure, point);
                } else {
                    fallbackFound = PathPoints.getStart(pathMeasure, point);
                }
                if (fallbackFound) {
                    directionX = point[0];
                    directionY = point[1];
                }
            }
            // The angle points from the direction point toward the anchor, that is, outward from
            // the line, so the glyph's positive-x tip faces away from it. Example: anchor (0,0)
            // and direction point (10,0) give atan2(0,-10), which is 180 degrees.
            matrix.postRotate((float) Math.toDegrees(Math.atan2(anchorY - directionY, anchorX - directionX)));
            matrix.postTranslate(anchorX, anchorY);
        }
        return matrix;
    }

    /**
     * Maps 0 to 2, 2 to 5, and any other value to 3.
     */
    private static float getStartSize(int n) {
        if (n == 0) {
            return 2.0f;
        }
        if (n != 2) {
            return 3.0f;
        }
        return 5.0f;
    }

    /**
     * Same mapping as getStartSize.
     */
    private static float getEndSize(int n) {
        if (n == 0) {
            return 2.0f;
        }
        if (n != 2) {
            return 3.0f;
        }
        return 5.0f;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The whole shape is written as one string from appendTo; if appending throws, the stack
        // trace is printed and nothing is written to the parcel.
        StringBuilder sb = new StringBuilder();
        try {
            appendTo(sb);
            parcel.writeString(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes x,y,width,height, a space, the path's own text, then fill color, stroke color and
     * stroke width, each separated by a space; null colors appear as null. Example: bounds from
     * (10,20) to (110,70) give 10,20,100,50. Without bounds, the rectangle comes from the path's
     * points.
     */
    public final void appendTo(Appendable appendable) throws IOException {
        IntRect rect;
        if (bounds == null) {
            rect = this.path.points.getBounds();
        } else {
            rect = new IntRect((int) bounds.left, (int) bounds.top, (int) bounds.width(), (int) bounds.height());
        }
        appendable.append(String.valueOf(rect.x));
        appendable.append(",").append(String.valueOf(rect.y));
        appendable.append(",").append(String.valueOf(rect.width));
        appendable.append(",").append(String.valueOf(rect.height));
        appendable.append(" ");
        path.appendTo(appendable);
        appendable.append(" ").append(String.valueOf(fillColor));
        appendable.append(" ").append(String.valueOf(strokeColor));
        appendable.append(" ").append(String.valueOf(strokeWidth));
    }

    /**
     * The first point starts a new subpath with moveTo, and each later point adds a straight
     * segment; an empty list leaves the path unchanged.
     */
    public final void addPoints(ArrayList<PointF> pointFList) {
        int i = 0;
        for (int size = pointFList.size(); i < size; i++) {
            PointF point = pointFList.get(i);
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawable entry point; it draws at scale 1, so strokeWidth is used as it is.
        drawShape(canvas, null, 1.0f);
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
