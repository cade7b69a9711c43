/*
 * Base view for a ruler. The setters for scale, offsets and graduations mark it dirty only when a
 * value really changes, and scheduleRedraw posts one call to redraw through a Handler on the
 * calling thread's looper, then clears the flag. Subclasses supply redraw and can draw labels with
 * drawCenteredText, which sizes the text by the current scale.
 */
package office.file.ui.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class Ruler extends View {

    public float scale;

    public int offsetX;

    public int offsetY;
    /**
     * The text size is doubled here and halved times the scale when drawing, so at scale 1 labels
     * draw at the paint's starting size.
     */
    public final Paint textPaint = new Paint();

    public final Rect bounds = new Rect();

    /**
     * Set by any setter whose value changed and cleared by scheduleRedraw, so several changes
     * before a redraw lead to one redraw.
     */
    public boolean dirty = false;
    public float[] graduations = null;

    public Ruler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public Ruler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public final void initPaint() {
        setWillNotDraw(false);

        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textPaint.getTextSize() * 2);
    }

    public final Rect textBounds = new Rect();

    /**
     *
     *  画文字，使起始点为文字的中间。
     *
     * @param textPaint 画笔
     * @param textToDraw 文字
     * @param centerX 中间的x
     * @param centerY 中间的y
     */
    public void drawCenteredText(Canvas canvas, Paint textPaint, String textToDraw, float centerX, float centerY) {
        // 1、存储原字体大小，根据缩放大小调整 textPaint 大小。
        final float origSize = textPaint.getTextSize();
        final Paint.Style origStyle = textPaint.getStyle();
        textPaint.setTextSize(origSize * getEffectiveScale() / 2);

        // 2、获取文字大小。
        textPaint.getTextBounds(textToDraw, 0, textToDraw.length(), textBounds);

        // 3、计算画笔起点（根据文字大小及画笔起点，使文字以传入的x、y为中心），并画字。
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Subtracting the centre of the bounds puts the glyphs' visual centre on the given point;
        // for example, a bounds centre of (20,-7) drawn at (100,50) starts at (80,57).
        canvas.drawText(textToDraw, centerX - textBounds.exactCenterX(), centerY - textBounds.exactCenterY(), textPaint);

        // 4、恢复原字体大小。
        textPaint.setTextSize(origSize);
        textPaint.setStyle(origStyle);
    }

    // must be overridden by subclasses
    public void redraw() {
        throw new AssertionError();
    }

    public void scheduleRedraw() {
        // With no change since the last schedule, nothing is posted.
        if (!dirty) { return; }
        dirty = false;
        final Ruler ruler = this;
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ruler.redraw();
            }
        });
    }

    // zoom level
    public float getEffectiveScale() {
        return scale;
    }

    public void setGraduations(float[] newGraduations) {
        // Arrays.equals compares contents and treats two nulls as equal, so passing an equal array
        // does not mark the ruler dirty.
        if (!Arrays.equals(newGraduations, graduations)) {
            dirty = true;
        }
        graduations = newGraduations;
    }

    public void setOffsetX(int newOffsetX) {
        if (newOffsetX != offsetX) {
            dirty = true;
        }
        offsetX = newOffsetX;
    }

    public void setOffsetY(int newOffsetY) {
        if (newOffsetY != offsetY) {
            dirty = true;
        }
        offsetY = newOffsetY;
    }

    // zoom level
    public void setScale(float newScale) {
        if (newScale != scale) {
            dirty = true;
        }
        scale = newScale;
    }

}
