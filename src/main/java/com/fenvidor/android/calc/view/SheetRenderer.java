package com.fenvidor.android.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.fenvidor.android.drawing.view.PaintUtils;

/**
 * Draws the grid lines of the rows and columns of a render context.
 */
public class SheetRenderer {
    /** Grid colour of a sheet that gives none: light grey. */
    private static final int GRID_COLOR = 0xFFD4D4D4;

    public boolean renderHeaders = true;
    private int width;
    private int height;
    private final Paint gridPaint;

    public SheetRenderer(Context context) {
        this.gridPaint = PaintUtils.newPaint();
        this.gridPaint.setColor(GRID_COLOR);
        this.gridPaint.setStrokeWidth(0);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Draws the grid when gridLines is set and the sheet shows grid lines. */
    public void draw(Canvas canvas, RenderContext context, boolean printing, boolean gridLines) {
        if (!gridLines || !context.sheet.isShowGridLines()) {
            return;
        }
        for (int row = context.startRow; row <= context.endRow + 1; row++) {
            int y = context.getRowY(row);
            canvas.drawLine(0, y, this.width, y, this.gridPaint);
        }
        for (int col = context.startColumn; col <= context.endColumn + 1; col++) {
            int x = context.getColumnX(col);
            canvas.drawLine(x, 0, x, this.height, this.gridPaint);
        }
    }
}
