/*
 * Draws a strip of row numbers for one row axis of a SheetLayout. Each RowEntry gets its 1-based
 * number centred on it and a divider under it, and one line runs down the strip's right edge.
 * frozen picks whether axis 0 or axis 1 is drawn. A property change only schedules a redraw, while
 * setSheetLayout invalidates at once.
 */
package com.fenvidor.android.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.fenvidor.android.calc.view.data.RowEntry;
import com.fenvidor.android.calcchart.EventNotifier;
import com.fenvidor.android.drawing.view.PaintUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The row numbers beside a part of the panes (side 0: the frozen rows, 2: the scrolling ones).
 */
public class RowHeaderView extends View implements PropertyChangeListener, View.OnLongClickListener {
    private static final float TEXT_DP = 12f;
    /**
     * Kept from the constructor; drawing reads frozen, not side.
     */
    public final int side;
    public boolean frozen;
    public SheetLayout layout;
    public EventNotifier eventNotifier;
    private final Paint textPaint;
    private final Paint linePaint;

    public RowHeaderView(Context context, int side) {
        super(context);
        this.side = side;
        float density = getResources().getDisplayMetrics().density;
        this.textPaint = PaintUtils.newPaint();
        this.textPaint.setTextSize(TEXT_DP * density);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(0xFF000000);
        this.linePaint = PaintUtils.newPaint();
        this.linePaint.setColor(0xFFA0A0A0);
        setBackgroundColor(0xFFE8E8E8);
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public void setSheetLayout(SheetLayout layout) {
        this.layout = layout;
        invalidate();
    }

    public void setEventNotifier(EventNotifier eventNotifier) {
        this.eventNotifier = eventNotifier;
    }

    /**
     * Wide enough for the number of the last row that a height of the scrolling part shows, with
     * a padding of half a digit on each side.
     */
    public int getPreferredWidth(int height) {
        // With no layout or no sheet, the width fits the number 1.
        int lastRow = 1;
        if (this.layout != null && this.layout.sheet != null) {
            // Finds the row at the bottom of a pane of the given height starting at the scrolling
            // part's top; +1 turns its 0-based index into the shown number. A negative height
            // counts as 0.
            lastRow = this.layout.getRowPosition(this.layout.scrollTops[1] + Math.max(height, 0), null, false).index + 1;
        }
        float digit = this.textPaint.measureText("0");
        // For example, if row index 98 is the bottom row, the width fits "99" plus one digit's
        // width, which gives half a digit on each side.
        return (int) Math.ceil(this.textPaint.measureText(Integer.toString(lastRow)) + digit);
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.layout == null || this.layout.sheet == null) {
            return;
        }
        int axis = this.frozen ? 0 : 1;
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        for (Object item : this.layout.rowAxes[axis].entries) {
            RowEntry entry = (RowEntry) item;
            // Centres the number vertically within the entry, offset by its top.
            float baseline = entry.top + (entry.height - metrics.ascent - metrics.descent) / 2f;
            // The divider is drawn even for a zero-height row, so such rows collapse to a single
            // line.
            canvas.drawLine(0, entry.top + entry.height, getWidth(), entry.top + entry.height, this.linePaint);
            // Zero-height rows get no number.
            if (entry.height > 0) {
                canvas.drawText(Integer.toString(entry.index + 1), getWidth() / 2f, baseline, this.textPaint);
            }
        }
        // Closes the strip with a line along its right edge.
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight(), this.linePaint);
    }
}
