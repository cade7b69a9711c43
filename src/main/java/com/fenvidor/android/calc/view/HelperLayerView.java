/*
 * Draws the divider lines at the frozen point over the panes. setFrozenPoint only stores the
 * positions without invalidating, so new values appear on the next draw, which a property change
 * schedules.
 */
package com.fenvidor.android.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.fenvidor.android.drawing.view.PaintUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Draws over the panes the lines where the frozen rows and columns end (0: none on that axis).
 */
public class HelperLayerView extends View implements PropertyChangeListener {
    public int frozenX;
    public int frozenY;
    private final Paint linePaint;

    public HelperLayerView(Context context) {
        super(context);
        this.linePaint = PaintUtils.newPaint();
        this.linePaint.setColor(0xFF404040);
        // The stroke is one dp wide.
        this.linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setFrozenPoint(int x, int y) {
        this.frozenX = x;
        this.frozenY = y;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A value of 0 or less draws no line on that axis. Each line spans the whole view.
        if (this.frozenX > 0) {
            canvas.drawLine(this.frozenX, 0, this.frozenX, getHeight(), this.linePaint);
        }
        if (this.frozenY > 0) {
            canvas.drawLine(0, this.frozenY, getWidth(), this.frozenY, this.linePaint);
        }
    }
}
