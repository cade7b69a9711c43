/*
 * Draws one pane of a book view. On each draw it measures which rows and columns of the shared
 * layout fit its size, fills a render context with them, then paints the grid and the cells. Side
 * 3 is the only pane that reports its size to the layout, when the layout is set and on each
 * resize. A property change only schedules a redraw.
 */
package com.fenvidor.android.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.fenvidor.android.calcchart.EventNotifier;
import com.fenvidor.android.calcchart.view.data.HorizontalExtent;
import com.fenvidor.android.calcchart.view.data.VerticalExtent;
import com.fenvidor.android.common.widget.track.ShapeTracker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * One pane of a BookView (side 0 top left, 1 top right, 2 bottom left, 3 bottom right): it draws
 * the grid and the cells that the shared SheetLayout places in it. The bottom right pane is the
 * scrolling part, whose size the layout takes.
 */
public class SheetView extends View implements PropertyChangeListener {
    public final BookView bookView;
    public final int side;
    public SheetLayout layout;
    public EventNotifier eventNotifier;
    private final SheetTracker tracker;
    private final CellRenderer cellRenderer;
    private final SheetRenderer sheetRenderer;
    private final RenderContext renderContext = new RenderContext();
    private final VerticalExtent rows = new VerticalExtent();
    private final HorizontalExtent columns = new HorizontalExtent();

    public SheetView(BookView bookView, Context context, int side) {
        super(context);
        this.bookView = bookView;
        this.side = side;
        this.tracker = new SheetTracker(this);
        this.cellRenderer = new CellRenderer(context, 3);
        this.sheetRenderer = new SheetRenderer(context);
        setBackgroundColor(0xFFFFFFFF);
    }

    public void setSheetLayout(SheetLayout layout) {
        this.layout = layout;
        // The view may not be laid out yet, so this size can be 0 by 0; onSizeChanged sends the
        // real size later.
        if (this.side == 3) {
            layout.setViewSize(getWidth(), getHeight());
        }
        this.cellRenderer.setLayout(layout);
        invalidate();
    }

    public void setEventNotifier(EventNotifier eventNotifier) {
        this.eventNotifier = eventNotifier;
    }

    public ShapeTracker getTracker() {
        return this.tracker;
    }

    public int getPaneIndex() {
        return this.bookView.getPaneIndex(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.side == 3 && this.layout != null) {
            this.layout.setViewSize(w, h);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // postInvalidate is used rather than invalidate, so the event may arrive on a thread other
        // than the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SheetLayout l = this.layout;
        // Nothing is drawn without a layout and a sheet, or while the pane has no area.
        if (l == null || l.sheet == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // One context is reused for every draw, and each value used here is written again below
        // before anything is painted.
        RenderContext context = this.renderContext;
        context.setSheet(l.sheet);
        context.setLayout(l);
        context.setFocusIndex(this.side);
        // measureRows and measureColumns fill the extents for this side and size, and the extents'
        // start and end become the context's range.
        context.rowCount = l.measureRows(this.side, getHeight(), this.rows);
        context.columnCount = l.measureColumns(this.side, getWidth(), this.columns);
        context.setStartRow(this.rows.start);
        context.startColumn = this.columns.start;
        context.setEndRow(this.rows.end);
        context.setEndColumn(this.columns.end);
        this.sheetRenderer.setSize(getWidth(), getHeight());
        this.cellRenderer.setSize(getWidth(), getHeight());
        // The grid goes first so the cells paint over it. Printing is off and grid lines are asked
        // for, so the sheet's own show-grid setting decides whether lines appear.
        this.sheetRenderer.draw(canvas, context, false, true);
        this.cellRenderer.draw(canvas, context, false);
    }
}
