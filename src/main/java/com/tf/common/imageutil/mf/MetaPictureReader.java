package com.tf.common.imageutil.mf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.tf.common.imageutil.DrawOptions;
import com.tf.common.imageutil.reader.ImageReader;

import java.util.ArrayList;
import java.util.List;

/**
 * What the WMF and EMF readers share: the table of graphics objects that records create, the
 * selected pen and brush, the current position, and the shapes drawn. Shapes stay in the
 * metafile's logical coordinates and are replayed onto a canvas scaled from the window to the
 * size asked for. Records the readers do not know are skipped.
 */
abstract class MetaPictureReader implements ImageReader<Canvas, Drawable> {

    private static final Paint NO_PAINT = new Paint();
    private static final Paint NO_PEN = new Paint();

    private final List<Object> objects = new ArrayList<>();
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> fills = new ArrayList<>();
    private final List<Paint> strokes = new ArrayList<>();
    private Paint pen = createPen(0, 0, 0);
    private Paint brush = createBrush(0, 0xFFFFFF);
    private float x;
    private float y;

    /** The picture's size in pixels, and the window of logical coordinates that it shows. */
    protected int width;
    protected int height;
    protected float windowX;
    protected float windowY;
    protected float windowWidth;
    protected float windowHeight;

    /** A pen of style 5 (null) draws nothing; colorRef is 0x00BBGGRR. */
    protected static Paint createPen(int style, int penWidth, int colorRef) {
        if (style == 5) {
            return NO_PEN;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(penWidth);
        paint.setColor(color(colorRef));
        return paint;
    }

    /** A brush of style 1 (null) fills nothing; hatches fill solid. */
    protected static Paint createBrush(int style, int colorRef) {
        if (style == 1) {
            return NO_PAINT;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color(colorRef));
        return paint;
    }

    private static int color(int colorRef) {
        return Color.rgb(colorRef & 0xFF, (colorRef >> 8) & 0xFF, (colorRef >> 16) & 0xFF);
    }

    /** Puts a created object in the lowest free slot of the table, as WMF numbers them. */
    protected void addObject(Object object) {
        int index = objects.indexOf(null);
        if (index < 0) {
            objects.add(object);
        } else {
            objects.set(index, object);
        }
    }

    protected void setObject(int index, Object object) {
        while (objects.size() <= index) {
            objects.add(null);
        }
        objects.set(index, object);
    }

    protected void deleteObject(int index) {
        if (index >= 0 && index < objects.size()) {
            objects.set(index, null);
        }
    }

    protected void selectObject(int index) {
        if (index >= 0 && index < objects.size()) {
            select(objects.get(index));
        }
    }

    /** Makes a pen or brush current; other objects (fonts, palettes, regions) change nothing drawn here. */
    protected void select(Object object) {
        if (!(object instanceof Paint)) {
            return;
        }
        Paint paint = (Paint) object;
        if (paint == NO_PAINT || paint == NO_PEN) {
            selectNothing(paint == NO_PEN);
            return;
        }
        if (paint.getStyle() == Paint.Style.STROKE) {
            pen = paint;
        } else {
            brush = paint;
        }
    }

    /** Selects the null pen (true) or the null brush (false). */
    protected void selectNothing(boolean penNotBrush) {
        if (penNotBrush) {
            pen = NO_PAINT;
        } else {
            brush = NO_PAINT;
        }
    }

    protected void moveTo(float toX, float toY) {
        x = toX;
        y = toY;
    }

    protected void lineTo(float toX, float toY) {
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(toX, toY);
        add(path, false);
        moveTo(toX, toY);
    }

    protected void rectangle(float left, float top, float right, float bottom) {
        Path path = new Path();
        path.addRect(new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom)),
                Path.Direction.CW);
        add(path, true);
    }

    protected void ellipse(float left, float top, float right, float bottom) {
        Path path = new Path();
        path.addOval(new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom)),
                Path.Direction.CW);
        add(path, true);
    }

    /** points holds x and y by turns; a polygon is closed and filled, a polyline only stroked. */
    protected void poly(float[] points, boolean polygon) {
        if (points.length < 4) {
            return;
        }
        Path path = new Path();
        path.moveTo(points[0], points[1]);
        for (int i = 2; i + 1 < points.length; i += 2) {
            path.lineTo(points[i], points[i + 1]);
        }
        if (polygon) {
            path.close();
        }
        add(path, polygon);
    }

    private void add(Path path, boolean filled) {
        paths.add(path);
        fills.add(filled && brush != NO_PAINT ? brush : null);
        strokes.add(pen != NO_PAINT ? pen : null);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Drawable render(int renderWidth, int renderHeight, DrawOptions options) {
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                if (windowWidth == 0 || windowHeight == 0) {
                    return;
                }
                int save = canvas.save();
                canvas.translate(getBounds().left, getBounds().top);
                canvas.scale(getBounds().width() / windowWidth, getBounds().height() / windowHeight);
                canvas.translate(-windowX, -windowY);
                for (int i = 0; i < paths.size(); i++) {
                    if (fills.get(i) != null) {
                        canvas.drawPath(paths.get(i), fills.get(i));
                    }
                    if (strokes.get(i) != null) {
                        canvas.drawPath(paths.get(i), strokes.get(i));
                    }
                }
                canvas.restoreToCount(save);
            }

            @Override
            public int getIntrinsicWidth() {
                return renderWidth;
            }

            @Override
            public int getIntrinsicHeight() {
                return renderHeight;
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }

    @Override
    public void recycle() {
        paths.clear();
        fills.clear();
        strokes.clear();
        objects.clear();
    }
}
