/*
 * Turns each cell value into display text with getText and draws it into the cell boxes that a
 * RenderContext covers. Sizes come from the context's layout at its zoom, and positions from the
 * context's pane offsets. Numbers sit at the right, truth values and error codes in the centre,
 * and anything else at the left. Every kind but String is clipped to its own cell. setSize and
 * setLayout only store values; draw takes its layout from the context.
 */
package com.fenvidor.android.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tf.cvcalc.doc.Cell;
import com.tf.cvcalc.doc.Sheet;
import com.fenvidor.android.drawing.view.PaintUtils;

import java.math.BigDecimal;

/**
 * Draws the values of the cells of a render context: text from the left of its cell, numbers to
 * the right, truth values and errors centred.
 */
public class CellRenderer {
    /** The default font size of a sheet, 11 pt, in pixels at 96 dpi. */
    private static final float FONT_PIXELS = 11f * 96f / 72f;
    /**
     * Gap in pixels between the text and the cell's side edge, and between the descent and the
     * cell's bottom.
     */
    private static final int PADDING = 2;

    public final int quality;
    public SheetLayout layout;
    private int width;
    private int height;
    private final Paint textPaint;
    /**
     * Scales the font with the screen, as the layout scales its row and column sizes.
     */
    private final float density;

    public CellRenderer(Context context, int quality) {
        this.quality = quality;
        this.density = context.getResources().getDisplayMetrics().density;
        this.textPaint = PaintUtils.newPaint();
        this.textPaint.setColor(0xFF000000);
        this.textPaint.setAntiAlias(quality > 0);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setLayout(SheetLayout layout) {
        this.layout = layout;
    }

    /** The text that a cell shows, as Excel's General format writes it; null for an empty cell. */
    public static String getText(Cell cell) {
        Object value = cell.getValue();
        if (value == null) {
            return null;
        }
        if (value instanceof Double) {
            double number = (Double) value;
            // Whole numbers under 1e11 in magnitude print as plain integers, so 42.0 gives "42".
            // The bound keeps the long cast well inside its range.
            if (number == Math.rint(number) && Math.abs(number) < 1e11) {
                return Long.toString((long) number);
            }
            // Otherwise it tries ten significant digits, then fewer until the text fits in 11
            // characters. For example, 1/3 gives "0.3333333333" (12 characters), so nine digits
            // give "0.333333333" (11).
            String text = new BigDecimal(number).round(new java.math.MathContext(10)).stripTrailingZeros().toPlainString();
            for (int digits = 9; text.length() > 11 && digits > 0; digits--) {
                text = new BigDecimal(number).round(new java.math.MathContext(digits)).stripTrailingZeros().toPlainString();
            }
            // When even one digit stays too long, scientific notation with five decimals is used:
            // 1.5e-20 is written as "1.50000E-20".
            return text.length() > 11 ? String.format(java.util.Locale.ROOT, "%.5E", number) : text;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "TRUE" : "FALSE";
        }
        // A Byte value is taken as an error code and named by errorText.
        if (value instanceof Byte) {
            return errorText((Byte) value);
        }
        return value.toString();
    }

    private static String errorText(byte code) {
        switch (code) {
        case 0x00: return "#NULL!";
        case 0x07: return "#DIV/0!";
        case 0x0F: return "#VALUE!";
        case 0x17: return "#REF!";
        case 0x1D: return "#NAME?";
        case 0x24: return "#NUM!";
        // Any code not listed above shows as #N/A.
        default: return "#N/A";
        }
    }

    public void draw(Canvas canvas, RenderContext context, boolean printing) {
        Sheet sheet = context.sheet;
        SheetLayout l = context.layout;
        // The 11 pt default is scaled by density and zoom: at density 2 and zoom 2 the size is
        // about 58.7 px.
        this.textPaint.setTextSize(FONT_PIXELS * this.density * l.zoom);
        Paint.FontMetrics metrics = this.textPaint.getFontMetrics();
        for (int row = context.startRow; row <= context.endRow; row++) {
            int rowHeight = l.getRowHeight(row, false);
            // Zero-height rows are skipped, and so are rows at or past getRowCount.
            if (rowHeight <= 0 || row >= sheet.getRowCount()) {
                continue;
            }
            int top = context.getRowY(row);
            // The baseline sits PADDING plus the font's descent above the row's bottom edge, which
            // keeps descenders inside the cell.
            float baseline = top + rowHeight - PADDING - metrics.descent;
            for (int col = context.startColumn; col <= context.endColumn; col++) {
                String text = getText(sheet.getCell(row, col));
                int colWidth = l.getColumnWidth(col, false);
                // Empty cells and zero-width columns draw nothing.
                if (text == null || colWidth <= 0) {
                    continue;
                }
                int left = context.getColumnX(col);
                Object value = sheet.getCell(row, col).getValue();
                float textWidth = this.textPaint.measureText(text);
                float x;
                if (value instanceof Double) {
                    // For example, a 100 px column at left 50 with 30 px of text starts at x = 50
                    // + 100 - 2 - 30 = 118.
                    x = left + colWidth - PADDING - textWidth;
                } else if (value instanceof Boolean || value instanceof Byte) {
                    x = left + (colWidth - textWidth) / 2;
                } else {
                    x = left + PADDING;
                }
                int state = canvas.save();
                // Strings may run over into neighbouring cells; every other kind is clipped to its
                // cell box.
                if (!(value instanceof String)) {
                    canvas.clipRect(left, top, left + colWidth, top + rowHeight);
                }
                canvas.drawText(text, x, baseline, this.textPaint);
                // Restoring the saved state drops the clip, so it never carries over to the next
                // cell.
                canvas.restoreToCount(state);
            }
        }
    }
}
