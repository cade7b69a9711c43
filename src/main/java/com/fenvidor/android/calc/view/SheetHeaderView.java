package com.fenvidor.android.calc.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tf.cvcalc.doc.Sheet;
import com.tf.spreadsheet.doc.Selection;
import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.calc.viewer.R;
import com.fenvidor.android.calcchart.EventNotifier;
import com.fenvidor.android.calcchart.util.CVMutableEvent;
import com.fenvidor.android.common.util.AppInfoUtils;
import com.fenvidor.android.drawing.view.PaintUtils;

/**
 * Header strip of the sheet view. It draws its border lines, and a long press selects the whole
 * sheet.
 */
public class SheetHeaderView extends View implements android.view.GestureDetector.OnGestureListener {
    private GestureDetector gestureDetector;


    /**
     * The context must be a CalcViewerActivity; onDraw and onLongPress cast it.
     */
    public SheetHeaderView(Context context, BookView bookview) {
        super(context);
        bookView = bookview;
        Resources resources = getResources();
        setDrawingCacheEnabled(true);
        setBackgroundColor(resources.getColor(R.color.calc_header_color_background));
        linePaint = PaintUtils.newPaint();
        linePaint.setColor(resources.getColor(R.color.calc_header_color_line));
        gestureDetector = new GestureDetector(context, this);
    }

    /**
     * Handles the "Down" event from the touch.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Draws the border lines of the header.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The background is painted only for sheet types other than 2; the border lines are always
        // drawn.
        if (bookView.book.getActiveSheet().getSheetType() != 2) {
            super.onDraw(canvas);
        }
        // i and j are the last pixel column and row. The bottom line runs to i + 1 so it reaches
        // the right edge. Right-to-left sheets also get a line on the left edge.
        int i = -1 + getWidth();
        int j = -1 + getHeight();
        if (((CalcViewerActivity) getContext()).getWorkbook().getActiveSheet().isRightToLeft()) {
            canvas.drawLine(0.0F, 0.0F, 0.0F, j, linePaint);
        }
        canvas.drawLine(0.0F, j, i + 1, j, linePaint);
        canvas.drawLine(i, 0.0F, i, j, linePaint);
        canvas.drawLine(0.0F, 0.0F, i, 0.0F, linePaint);
    }

    /**
     * Handles the "Fling" event from the touch.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Handles the "LongPress" event from the touch: selects the whole sheet
     * and turns on the selection mode.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        CalcViewerActivity calcviewer = (CalcViewerActivity) getContext();
        // Long presses are ignored while the activity is busy or already in selection mode.
        if (!calcviewer.isDocumentBusy()) {
            AppInfoUtils.onUserInteraction(calcviewer);
            if (!calcviewer.getBookView().selectionMode) {
                Sheet sheet = calcviewer.getBookView().activeSheet;
                Selection selection = sheet.getSelection();
                // Selects rows 0 through the sheet's max row and columns 0 through its max column,
                // with 0,0 as the active cell.
                selection.setRange(0, 0, sheet.getLimits().getMaxRow(), sheet.getLimits().getMaxColumn());
                selection.setActiveCell(0, 0);
                // The selection event is fired before the selectionMode event. Each event is
                // recycled as soon as fireEvent returns, so it must not be used after that.
                CVMutableEvent cvmutableevent = CVMutableEvent.obtain(sheet, "selction", null, selection);
                eventNotifier.fireEvent(cvmutableevent);
                cvmutableevent.recycle();
                cvmutableevent = CVMutableEvent.obtain(this, "selectionMode", null, Boolean.TRUE);
                eventNotifier.fireEvent(cvmutableevent);
                cvmutableevent.recycle();
                calcviewer.onSelectionModeChanged();
            }
        }
    }

    /**
     * Handles the "ShowPress" event from the touch.
     */
    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * Handles the "SingleTapUp" event from the touch.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Handles the "Scroll" event from the touch.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    /**
     * Touch events are passed to the gesture detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Sets the event notifier that receives the events fired by this view.
     */
    public void setEventNotifier(EventNotifier eventnotifier) {
        eventNotifier = eventnotifier;
    }

    /**
     * Receives the events fired by this view.
     */
    public EventNotifier eventNotifier;
    /**
     * The book view this header belongs to.
     */
    public BookView bookView;
    /**
     * Paint for the header lines.
     */
    public Paint linePaint;
}
