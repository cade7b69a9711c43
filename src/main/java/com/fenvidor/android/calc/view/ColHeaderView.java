/*
 * Draws a header strip of column letters for one column axis of a SheetLayout. Each ColumnEntry
 * gets a label centred on it and a divider at its right edge, and one line runs along the strip's
 * bottom. frozen picks whether axis 0 or axis 1 is drawn. Any property change only schedules a
 * redraw, while setSheetLayout invalidates at once.
 */
package com.fenvidor.android.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.fenvidor.android.calc.view.data.ColumnEntry;
import com.fenvidor.android.calcchart.EventNotifier;
import com.fenvidor.android.drawing.view.PaintUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * The column letters over a part of the panes (side 0: the frozen columns, 1: the scrolling ones).
 */
public class ColHeaderView extends View implements PropertyChangeListener, View.OnLongClickListener {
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

    public ColHeaderView(Context context, int side) {
        super(context);
        this.side = side;
        float density = getResources().getDisplayMetrics().density;
        this.textPaint = PaintUtils.newPaint();
        // The size is given in dp and scaled by density.
        this.textPaint.setTextSize(TEXT_DP * density);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(0xFF000000);
        this.linePaint = PaintUtils.newPaint();
        this.linePaint.setColor(0xFFA0A0A0);
        setBackgroundColor(0xFFE8E8E8);
    }

    /** The letters of a column: A to Z, then AA, AB and on. */
    public static String getColumnName(int col) {
        StringBuilder name = new StringBuilder();
        // Bijective base 26: col 0 gives A, 25 gives Z, 26 gives AA, 701 gives ZZ and 702 gives
        // AAA. Subtracting 1 each step leaves no zero digit. A col below 0 gives an empty string.
        for (int c = col + 1; c > 0; c = (c - 1) / 26) {
            name.insert(0, (char) ('A' + (c - 1) % 26));
        }
        return name.toString();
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

    /** The text height with a padding of a third of it above and below. */
    public int getPreferredHeight() {
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        // Descent minus ascent is the text height, since ascent is negative. For example, a 20 px
        // height gives ceil(33.33) = 34.
        return (int) Math.ceil((metrics.descent - metrics.ascent) * 5f / 3f);
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // postInvalidate lets the redraw be requested from a thread other than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a layout with a sheet is set.
        if (this.layout == null || this.layout.sheet == null) {
            return;
        }
        int axis = this.frozen ? 0 : 1;
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        // Centres the text vertically. For example, height 30, ascent -14 and descent 4 give a
        // baseline of (30 + 14 - 4) / 2 = 20.
        float baseline = (getHeight() - metrics.ascent - metrics.descent) / 2f;
        for (Object item : this.layout.columnAxes[axis].entries) {
            ColumnEntry entry = (ColumnEntry) item;
            // Entry left is already relative to the axis's scroll position, so the divider lands
            // at the column's right edge in view coordinates.
            canvas.drawLine(entry.left + entry.width, 0, entry.left + entry.width, getHeight(), this.linePaint);
            canvas.drawText(getColumnName(entry.index), entry.left + entry.width / 2f, baseline, this.textPaint);
        }
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, this.linePaint);
    }
}
