/*
 * Draws the cell selection over the sheet. It paints a cross-hatched fill for the active range and
 * a border with drag handles for the selection bounds. setRange stores the selection bounds in
 * range, and stores the active range, widened to its merged range when one is found, in
 * formulaRange. onDraw turns both ranges into pixel rects through the sheet layout and mirrors
 * them on right-to-left sheets. It then picks handles by whether a whole row or whole column is
 * selected. The constructor builds the paints and radii once, scaled by display density.
 */
package com.fenvidor.android.calc.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.view.View;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetProtection;
import com.tf.cvcalc.doc.Workbook;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.Selection;
import com.tf.spreadsheet.doc.SheetRef;
import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.calc.viewer.R;
import com.fenvidor.android.drawing.view.PaintUtils;

public class SelectionView extends View {
    /**
     * The paint of the selection handles.
     */
    public Paint handlePaint = null;
    /**
     * The paint of the formula handles.
     */
    public Paint formulaHandlePaint = null;
    /**
     * The paint of the inner circle of a big handle.
     */
    public Paint innerHandlePaint = null;
    /**
     * The selection rect as it was before the handles adjusted it.
     */
    public Rect lastRect = new Rect();
    public final BookView bookView;
    /**
     * The hatched fill paint.
     */
    public Paint hatchPaint;
    /**
     * The paint for the selection border.
     */
    public Paint borderPaint;
    /**
     * The selection range.
     */
    public CellRange range;
    /**
     * The selection rect.
     */
    public Rect selectionRect;
    /**
     * The range drawn hatched below the selection border.
     */
    public CellRange formulaRange;
    /**
     * The rect of the formula range.
     */
    public Rect formulaRect;
    /**
     * The radius of the handle.
     */
    public float handleRadius;
    /**
     * The radius of a big handle.
     */
    public float largeHandleRadius;
    /**
     * The inner radius of a big handle.
     */
    public float innerHandleRadius;

    public SelectionView(BookView bookview, Context context) {
        super(context);
        bookView = bookview;
        Resources resources = getResources();
        // A 1dp stroke in the selection-box color, used only to draw the hatch tile below.
        Paint paint = PaintUtils.newPaint();
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setColor(resources.getColor(R.color.calc_selection_box));
        paint.setStrokeWidth(1.0F * context.getResources().getDisplayMetrics().density);
        // Two diagonals on a 10x10 tile form an X, so repeating the tile in both directions gives
        // a cross-hatch fill.
        Bitmap bitmap = Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawLine(0.0F, 0.0F, canvas.getWidth() - 1, canvas.getHeight() - 1, paint);
        canvas.drawLine(canvas.getWidth() - 1, 0.0F, 0.0F, canvas.getHeight() - 1, paint);
        BitmapShader bitmapshader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        hatchPaint = PaintUtils.newPaint();
        hatchPaint.setStyle(android.graphics.Paint.Style.FILL);
        hatchPaint.setShader(bitmapshader);
        borderPaint = PaintUtils.newPaint();
        borderPaint.setStyle(android.graphics.Paint.Style.STROKE);
        borderPaint.setColor(resources.getColor(R.color.calc_selection_handle));
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2.0F);
        range = new CellRange();
        selectionRect = new Rect();
        formulaRange = new CellRange();
        formulaRect = new Rect();
        // The context must be an Activity or this cast throws. The radii scale with density: at
        // density 2 they come to 14, 16 and 12 pixels.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        handleRadius = 7F * displaymetrics.density;
        largeHandleRadius = 8F * displaymetrics.density;
        innerHandleRadius = 6F * displaymetrics.density;
        handlePaint = PaintUtils.newPaint();
        handlePaint.setStyle(android.graphics.Paint.Style.FILL);
        handlePaint.setColor(resources.getColor(R.color.calc_selection_handle));
        handlePaint.setAntiAlias(true);
        formulaHandlePaint = PaintUtils.newPaint();
        formulaHandlePaint.setStyle(android.graphics.Paint.Style.FILL);
        formulaHandlePaint.setColor(resources.getColor(R.color.calc_selection_formula_handle));
        formulaHandlePaint.setAntiAlias(true);
        innerHandlePaint = PaintUtils.newPaint();
        innerHandlePaint.setStyle(android.graphics.Paint.Style.FILL);
        innerHandlePaint.setColor(resources.getColor(R.color.calc_inner_selection_handle));
        innerHandlePaint.setAntiAlias(true);
    }

    /**
     * Draws the rect with the hatched paint, mirrored for right-to-left sheets.
     */
    private boolean drawSelectionRect(Canvas canvas, Rect rect) {
        // An empty rect draws nothing and returns false. Otherwise the rect is changed in place
        // when mirrored, so the caller's field holds the mirrored coordinates afterwards.
        if (rect.isEmpty()) {
            return false;
        }
        // Mirroring reflects across the area right of the row header: with width 500, header 40,
        // left 10 and right 60, the rect becomes left 400 and right 450.
        if (bookView.activeSheet.isRightToLeft()) {
            int left = 0 + rect.left;
            int right = 0 + rect.right;
            rect.left = bookView.getWidth() - bookView.getRowHeaderWidth() - right;
            rect.right = bookView.getWidth() - bookView.getRowHeaderWidth() - left;
        }
        // The fill reaches one pixel past the rect's right and bottom.
        canvas.drawRect(rect.left, rect.top, rect.right + 1, rect.bottom + 1, hatchPaint);
        return true;
    }

    /**
     * Draws the selection view.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Holds the canvas save count, with -1 meaning nothing was saved.
        int i = -1;
        Rect rect = selectionRect;
        // The layout writes the range's pixels into the shared selectionRect, then shifts it one
        // pixel up and left.
        bookView.sheetLayout.getRangeRect(range, rect);
        rect.offset(-1, -1);
        // A whole-column selection reaches the combined height of panes 3 and 1, and a whole-row
        // selection reaches the combined width of panes 3 and 2.
        if (bookView.activeSheet.getSelection().getRange(0).isWholeColumn(bookView.book)) {
            rect.bottom = bookView.getPaneHeight(3) + bookView.getPaneHeight(1);
        }
        if (bookView.activeSheet.getSelection().getRange(0).isWholeRow(bookView.book)) {
            rect.right = bookView.getPaneWidth(3) + bookView.getPaneWidth(2);
        }
        Sheet sheet = bookView.book.getActiveSheet();
        SheetProtection protection = sheet.getProtection();
        // On a protected sheet nothing is drawn when flag 0x4000 is not allowed, or when flag 1024
        // is not allowed and the active cell is locked.
        if (protection != null && protection.isProtected()) {
            if (!protection.isAllowed(0x4000)) {
                return;
            }
            if (!protection.isAllowed(1024)) {
                Selection selection = sheet.getSelection();
                if (sheet.getCell(selection.getActiveRow(), selection.getActiveColumn()).isLocked()) {
                    return;
                }
            }
        }
        if (sheet.getSheetType() == 2) {
            return;
        }
        // Captures the rect before mirroring and handle padding, for the pane-edge test below.
        lastRect.set(rect);
        // While editing, or outside selection mode, only the hatched fill of the selection range
        // is drawn, with no border or handles.
        if (((CalcViewerActivity) getContext()).isEditing() || !bookView.selectionMode) {
            drawSelectionRect(canvas, rect);
            return;
        }
        boolean wholeColumn = bookView.activeSheet.getSelection().getRange(0).isWholeColumn(bookView.book);
        boolean wholeRow = bookView.activeSheet.getSelection().getRange(0).isWholeRow(bookView.book);
        if (!rect.isEmpty()) {
            Rect formulaArea = formulaRect;
            // The formula range is hatched first and mirrored inside drawSelectionRect, with a
            // matching save and restore around it.
            bookView.sheetLayout.getRangeRect(formulaRange, formulaArea);
            formulaArea.offset(-1, -1);
            if (!formulaArea.isEmpty()) {
                i = canvas.save();
                drawSelectionRect(canvas, formulaArea);
            }
            // The border rect is mirrored the same way as drawSelectionRect before it is stroked
            // with the 2dp border paint.
            if (bookView.activeSheet.isRightToLeft()) {
                int left = 0 + rect.left;
                int right = 0 + rect.right;
                rect.left = bookView.getWidth() - bookView.getRowHeaderWidth() - right;
                rect.right = bookView.getWidth() - bookView.getRowHeaderWidth() - left;
            }
            if (i >= 0) {
                canvas.restoreToCount(i);
            }
            bookView.activeSheet.isRightToLeft();
            canvas.drawRect(rect, borderPaint);
        }
        if (rect.isEmpty()) {
            return;
        }
        // Push the border past the edge when the selection ends at the last pane
        if (!bookView.book.getActiveSheet().isFrozen() && lastRect.right == bookView.getPaneWidth(bookView.getActiveSheetView().getPaneIndex()) - 1) {
            rect.right = 8 + rect.right;
        } else if (!bookView.book.getActiveSheet().isFrozen() && lastRect.bottom == bookView.getPaneHeight(bookView.getActiveSheetView().getPaneIndex()) - 1) {
            rect.bottom = 8 + rect.bottom;
        }
        // A selection that is both whole-column and whole-row gets no handles.
        if (wholeColumn && wholeRow) {
            return;
        }
        if (!wholeColumn) {
            if (wholeRow) {
                // Whole-row handles sit at the horizontal middle of the top and bottom edges. They
                // are large with an inner circle when pendingLayout or measured is set. The top
                // one is skipped when it would cross above the view, unless the sheet is scrolled
                // to the top: with top 5 and radius 16, it shows only at vertical offset 0.
                if (bookView.pendingLayout || bookView.measured) {
                    if (rect.top - largeHandleRadius > 0.0F || bookView.sheetLayout.getVerticalOffset() == 0) {
                        canvas.drawCircle(rect.right / 2, rect.top, largeHandleRadius, handlePaint);
                        canvas.drawCircle(rect.right / 2, rect.top, innerHandleRadius, innerHandlePaint);
                    }
                    canvas.drawCircle(rect.right / 2, rect.bottom, largeHandleRadius, handlePaint);
                    canvas.drawCircle(rect.right / 2, rect.bottom, innerHandleRadius, innerHandlePaint);
                } else {
                    if (rect.top - handleRadius > 0.0F || bookView.sheetLayout.getVerticalOffset() == 0) {
                        canvas.drawCircle(rect.right / 2, rect.top, handleRadius, handlePaint);
                    }
                    canvas.drawCircle(rect.right / 2, rect.bottom, handleRadius, handlePaint);
                }
            } else {
                // A normal range gets one handle at the bottom-left corner on right-to-left sheets
                // and at the bottom-right corner otherwise.
                boolean selectionModeActive = bookView.selectionModeActive;
                boolean rightToLeft = bookView.activeSheet.isRightToLeft();
                if (selectionModeActive ? rightToLeft : rightToLeft)
                    canvas.drawCircle(rect.left, rect.bottom, handleRadius, handlePaint);
                else
                    canvas.drawCircle(rect.right, rect.bottom, handleRadius, handlePaint);
            }
        } else
        if (!bookView.dirty && !bookView.hasFrozenPanes) {
            canvas.drawCircle(rect.right, rect.bottom / 2, handleRadius, handlePaint);
            if (rect.left - handleRadius > 0.0F || bookView.sheetLayout.getHorizontalOffset() == 0)
                canvas.drawCircle(rect.left, rect.bottom / 2, handleRadius, handlePaint);
        } else {
            canvas.drawCircle(rect.right, rect.bottom / 2, largeHandleRadius, handlePaint);
            canvas.drawCircle(rect.right, rect.bottom / 2, innerHandleRadius, innerHandlePaint);
            if (rect.left - largeHandleRadius > 0.0F || bookView.sheetLayout.getHorizontalOffset() == 0) {
                canvas.drawCircle(rect.left, rect.bottom / 2, largeHandleRadius, handlePaint);
                canvas.drawCircle(rect.left, rect.bottom / 2, innerHandleRadius, innerHandlePaint);
            }
        }
    }

    /**
     * Sets the range of the selection view.
     */
    public void setRange(CellRange cellrange) {
        // Null resets the range to 0,0,0,0. Otherwise the four bounds are copied, so the caller's
        // object is not kept.
        if (cellrange == null) {
            range.set(0, 0, 0, 0);
            return;
        }
        range.set(cellrange.firstRow, cellrange.firstCol, cellrange.lastRow, cellrange.lastCol);
    }

    /**
     * Sets the range of the selection view.
     */
    public void setRange(Selection selection) {
        // Selection bounds drive the border and handles, while the active range below drives the
        // hatched fill.
        setRange(selection.getBounds());
        CellRange mergedRange = null;
        Workbook book;
        if (bookView == null) {
            book = null;
        } else {
            book = bookView.book;
        }
        Sheet sheet;
        if (book == null) {
            sheet = null;
        } else {
            sheet = book.getActiveSheet();
        }
        // formulaRange keeps its previous value unless a book view, a book and an active sheet all
        // exist.
        if (bookView != null && book != null && sheet != null) {
            SheetRef.MergedCells mergeTable = sheet.mergedCells;
            CellRange cellrange = selection.activeRange;
            // A NullPointerException from the lookup leaves mergedRange null, so the active range
            // itself is copied.
            try {
                mergedRange = mergeTable.findMergedRange(cellrange);
            } catch (NullPointerException e) {
            }
            formulaRange.copyFrom(mergedRange != null ? mergedRange : cellrange);
        }
    }
}
