/*
 * Custom view that draws one straight line between two points in its own coordinates, optionally
 * capped at either end by a dot drawable 8 dp across. Each setter stores its value, updates the
 * shared Paint when the value affects the stroke, and calls invalidate so onDraw repaints with the
 * new state.
 */
package com.zaldavan.tutorial;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

public class LineView extends View {
    /**
     * onDraw only checks for LINE_EDGE_TYPE_OVAL, so any other value behaves like
     * LINE_EDGE_TYPE_NONE.
     */
    public static final int LINE_EDGE_TYPE_NONE = 0;
    public static final int LINE_EDGE_TYPE_OVAL = 1;

    private static final int EDGE_OVAL_RESOURCE = R.drawable.tutorial_guide_dot;
    private static final int DEFAULT_LINE_COLOR = Color.rgb(60, 125, 240);

    private Paint mPaint;

    private Point mStartPoint, mEndPoint;
    private int mLineWidth, mLineColor;
    private int mStartEdgeType, mEndEdgeType;

    public LineView(Context context) {
        super(context);
        init(null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Both ends share one Point at the origin, so until a setter runs the line has zero
        // length.
        mStartPoint = mEndPoint = new Point(0, 0);
        // Stroke width is in pixels and is passed to the Paint without any dp conversion.
        mLineWidth = 2;
        mLineColor = DEFAULT_LINE_COLOR;
        mStartEdgeType = LINE_EDGE_TYPE_NONE;
        mEndEdgeType = LINE_EDGE_TYPE_NONE;

        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(mLineWidth);
    }

    /**
     * Stores the caller's Point by reference, so later changes to that object show up on the next
     * redraw.
     */
    public void setStartPoint(Point point) {
        mStartPoint = point;
        invalidate();
    }

    public void setEndPoint(Point point) {
        mEndPoint = point;
        invalidate();
    }

    public void setLineWidth(int width) {
        mLineWidth = width;
        mPaint.setStrokeWidth(mLineWidth);
        invalidate();
    }

    public void setLineColor(int color) {
        mLineColor = color;
        mPaint.setColor(mLineColor);
        invalidate();
    }

    public void setStartEdgeType(int type) {
        mStartEdgeType = type;
        invalidate();
    }

    public void setEndEdgeType(int type) {
        mEndEdgeType = type;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line is drawn before the end dots so the dots paint over its ends.
        canvas.drawLine(mStartPoint.x, mStartPoint.y, mEndPoint.x, mEndPoint.y, mPaint);

        if (mStartEdgeType == LINE_EDGE_TYPE_OVAL) {
            drawOval(canvas, mStartPoint);
        }

        if (mEndEdgeType == LINE_EDGE_TYPE_OVAL) {
            drawOval(canvas, mEndPoint);
        }

        super.onDraw(canvas);
    }

    private void drawOval(Canvas canvas, Point point) {
        Drawable drawable = getResources().getDrawable(EDGE_OVAL_RESOURCE);
        // 8 dp scaled by the system display density; at density 2.625 this is 21 pixels.
        int width = (int) convertDpToPixel(8);
        int height = (int) convertDpToPixel(8);

        // Centres the dot on point; half sizes use integer division, so for 21 pixels at (100, 50)
        // the bounds are (90, 40) to (110, 60), 20 pixels wide.
        drawable.setBounds(
                point.x - (width / 2), point.y - (height / 2),
                point.x + (width / 2), point.y + (height / 2));
        drawable.draw(canvas);
    }

    private double convertDpToPixel(int dp) {
        // Uses the system display metrics, not the view's own context resources.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return dp * displayMetrics.density;
    }
}
