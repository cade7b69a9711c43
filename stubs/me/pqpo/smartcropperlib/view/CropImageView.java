// Stand-in for SmartCropper's crop view (the app's copy of the library, which no registry serves):
// shows a picture with four draggable corner points and cuts the area they enclose out of it.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Arrays;

import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.TouchEventListener;
import me.pqpo.smartcropperlib.utils.CropUtils;

/**
 * Keeps four corner points in picture pixels, draws them over the picture and moves them by touch;
 * cropping is a Matrix perspective warp done in Java, not the library's native OpenCV crop.
 */
public class CropImageView extends AppCompatImageView {
    private Bitmap bitmap;
    private Point[] cropPoints;
    private boolean showCropPoint = true;
    private boolean dragLimit = true;
    private TouchEventListener userDragListener;
    private int draggedPoint = -1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.rgb(0, 150, 255));
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
    }

    /** Shows the picture with the points that scan proposes. */
    public void setImageToCrop(Bitmap bm) {
        setImageBitmap(bm);
        setCropPoints(bm == null ? null : SmartCropper.scan(bm));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    public void setCropPoints(Point[] points) {
        cropPoints = points;
        invalidate();
    }

    /** The whole picture as the crop area. */
    public void setFullImgCrop() {
        if (bitmap != null) setCropPoints(SmartCropper.scan(bitmap));
    }

    public boolean getShowCropPoint() {
        return showCropPoint;
    }

    public void setShowCropPoint(boolean show) {
        showCropPoint = show;
        invalidate();
    }

    public boolean getDragLimit() {
        return dragLimit;
    }

    public void setDragLimit(boolean limit) {
        dragLimit = limit;
    }

    public void setUserDragListener(TouchEventListener listener) {
        userDragListener = listener;
    }

    /** True when the four points enclose a convex area, the only kind that can be cut. */
    public boolean canRightCrop() {
        if (cropPoints == null || cropPoints.length != 4) return false;
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = cropPoints[i], b = cropPoints[(i + 1) % 4], c = cropPoints[(i + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            int s = Long.signum(cross);
            if (s == 0) return false;
            if (sign != 0 && s != sign) return false;
            sign = s;
        }
        return true;
    }

    /** The area of the points, sorted by CropUtils.sortedPoint, cut out and straightened. */
    public Bitmap cropWithSorted() {
        if (bitmap == null || cropPoints == null) return bitmap;
        return cropArea(bitmap, cropPoints);
    }

    /** Maps four points (sorted to top left, top right, bottom left, bottom right) onto a rectangle. */
    public static Bitmap cropArea(Bitmap source, Point[] points) {
        Point[] s = CropUtils.sortedPoint(Arrays.asList(points));
        Point[] p = {s[0], s[1], s[3], s[2]};
        int width = (int) Math.max(CropUtils.getPointsDistance(p[0], p[1]), CropUtils.getPointsDistance(p[3], p[2]));
        int height = (int) Math.max(CropUtils.getPointsDistance(p[0], p[3]), CropUtils.getPointsDistance(p[1], p[2]));
        Bitmap result = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        float[] src = {p[0].x, p[0].y, p[1].x, p[1].y, p[2].x, p[2].y, p[3].x, p[3].y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    private float[] toView(Point point) {
        float[] xy = {point.x, point.y};
        getImageMatrix().mapPoints(xy);
        return new float[]{xy[0] + getPaddingLeft(), xy[1] + getPaddingTop()};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the corner circles and the closed outline are drawn; the library's mask, guide
        // lines and magnifier are absent here.
        if (!showCropPoint || cropPoints == null || cropPoints.length != 4) return;
        Path path = new Path();
        for (int i = 0; i < 4; i++) {
            float[] xy = toView(cropPoints[i]);
            if (i == 0) path.moveTo(xy[0], xy[1]); else path.lineTo(xy[0], xy[1]);
            canvas.drawCircle(xy[0], xy[1], 16f, linePaint);
        }
        path.close();
        canvas.drawPath(path, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropPoints == null || bitmap == null) return super.onTouchEvent(event);
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] xy = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        inverse.mapPoints(xy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                double nearest = Double.MAX_VALUE;
                // The nearest point is taken however far away the touch lands, whereas the library
                // grabs a point only when the touch falls within a set radius of it.
                for (int i = 0; i < cropPoints.length; i++) {
                    double d = CropUtils.getPointsDistance(xy[0], xy[1], cropPoints[i].x, cropPoints[i].y);
                    if (d < nearest) {
                        nearest = d;
                        draggedPoint = i;
                    }
                }
                if (userDragListener != null) userDragListener.onStart();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggedPoint >= 0) {
                    int x = (int) xy[0], y = (int) xy[1];
                    if (dragLimit) {
                        x = Math.max(0, Math.min(bitmap.getWidth() - 1, x));
                        y = Math.max(0, Math.min(bitmap.getHeight() - 1, y));
                    }
                    cropPoints[draggedPoint] = new Point(x, y);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedPoint = -1;
                if (userDragListener != null) userDragListener.onFinish();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
