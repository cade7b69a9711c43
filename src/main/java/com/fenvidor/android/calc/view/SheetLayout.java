package com.fenvidor.android.calc.view;

import android.content.Context;
import android.graphics.Rect;

import office.common.types.IntRect;

import com.tf.cvcalc.doc.CellAnchor;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetModel;
import com.tf.drawing.IShape;
import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.ColumnInfo;
import com.tf.spreadsheet.doc.Row;
import com.fenvidor.android.calc.view.data.ColumnAxis;
import com.fenvidor.android.calc.view.data.ColumnEntry;
import com.fenvidor.android.calc.view.data.RowAxis;
import com.fenvidor.android.calc.view.data.RowEntry;
import com.fenvidor.android.calcchart.util.CVMutableEvent;
import com.fenvidor.android.calcchart.view.data.ColumnPosition;
import com.fenvidor.android.calcchart.view.data.HorizontalExtent;
import com.fenvidor.android.calcchart.view.data.RowPosition;
import com.fenvidor.android.calcchart.view.data.VerticalExtent;
import com.fenvidor.android.common.util.samsung.SamsungUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Where the rows and columns of a sheet lie, in pixels, at a zoom, and which of them the panes of
 * a BookView show. Index 0 of the pane arrays is the frozen part (the rows above and the columns
 * left of the freeze point), index 1 the scrolling part. Sheet coordinates start at the top left
 * of cell A1; "raw" sizes are those at zoom 1.
 */
public class SheetLayout implements PropertyChangeListener {

    /** Excel's widest digit of the default font, in pixels, and its cell padding. */
    private static final float DIGIT_WIDTH = 7f;
    private static final float COLUMN_PADDING = 5f;

    public BookView bookView;
    public Sheet sheet;
    public float zoom = 1.0f;
    private final float density;

    public int frozenRow;
    public int frozenColumn;
    public int frozenStartX;
    public int frozenStartY;
    public int frozenWidth;
    public int frozenHeight;

    public final int[] scrollLefts = new int[2];
    public final int[] scrollTops = new int[2];
    public final int[] minScrollLefts = new int[2];
    public final int[] minScrollTops = new int[2];
    public final int[] viewWidths = new int[2];
    public final int[] viewHeights = new int[2];
    public int contentWidth;
    public int contentHeight;

    public final RowAxis[] rowAxes = { new RowAxis(), new RowAxis() };
    public final ColumnAxis[] columnAxes = { new ColumnAxis(), new ColumnAxis() };
    public boolean useTopAxis;
    public boolean useLeftAxis;

    public final HoverScroller hoverScroller = new HoverScroller(this);

    /** Raw left edges of the columns up to columnCount and raw tops of the rows up to rowCount. */
    private float[] columnLefts = new float[1];
    private float[] rowTops = new float[1];
    private int columnCount;
    private int rowCount;
    private float defaultColumnWidth;
    private float defaultRowHeight;

    public SheetLayout(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public SheetLayout(BookView bookView, Sheet sheet, float zoom) {
        this(bookView.getContext());
        init(bookView, sheet, zoom);
    }

    /** Lays out the sheet at zoom and scrolls the panes to the sheet's saved view. */
    public void init(BookView bookView, Sheet sheet, float zoom) {
        this.bookView = bookView;
        this.sheet = sheet;
        this.zoom = zoom;
        measureSheet();

        boolean frozen = sheet.isFrozen();
        this.frozenRow = frozen ? sheet.splitRow : 0;
        this.frozenColumn = frozen ? sheet.splitColumn : 0;
        int firstColumn = Math.min(sheet.getLeftColumn(), this.frozenColumn);
        int firstRow = Math.min(sheet.getTopRow(), this.frozenRow);
        this.frozenStartX = frozen ? getColumnLeft(firstColumn, false) : 0;
        this.frozenStartY = frozen ? getRowTop(firstRow, false) : 0;
        this.frozenWidth = frozen ? getColumnLeft(this.frozenColumn, false) - this.frozenStartX : 0;
        this.frozenHeight = frozen ? getRowTop(this.frozenRow, false) - this.frozenStartY : 0;

        this.scrollLefts[0] = this.frozenStartX;
        this.scrollTops[0] = this.frozenStartY;
        this.minScrollLefts[0] = this.frozenStartX;
        this.minScrollTops[0] = this.frozenStartY;
        this.viewWidths[0] = this.frozenWidth;
        this.viewHeights[0] = this.frozenHeight;
        this.minScrollLefts[1] = getColumnLeft(this.frozenColumn, false);
        this.minScrollTops[1] = getRowTop(this.frozenRow, false);
        int left = frozen ? Math.max(sheet.getPaneLeftColumn(), this.frozenColumn) : sheet.getLeftColumn();
        int top = frozen ? Math.max(sheet.getPaneTopRow(), this.frozenRow) : sheet.getTopRow();
        this.scrollLefts[1] = getColumnLeft(left, false);
        this.scrollTops[1] = getRowTop(top, false);
        this.useTopAxis = this.frozenRow > 0;
        this.useLeftAxis = this.frozenColumn > 0;
        updateAxes();
    }

    /** Reads the column widths and row heights of the rows and columns that hold cells. */
    private void measureSheet() {
        Sheet s = this.sheet;
        short defaultWidth = s.getColumnInfoTable().getDefaultColumnWidth();
        this.defaultColumnWidth = toPixels(defaultWidth * s.getColumnInfoTable().widthScale);
        this.defaultRowHeight = twipsToPixels(s.getDefaultRowHeight());

        this.rowCount = s.getRowCount();
        int lastColumn = -1;
        this.rowTops = new float[this.rowCount + 1];
        for (int i = 0; i < this.rowCount; i++) {
            Row row = s.getRow(i);
            lastColumn = Math.max(lastColumn, row.getLastColumn());
            float height;
            if (row.isHidden()) {
                height = 0;
            } else if (row.getHeight() >= 0) {
                height = twipsToPixels(row.getHeight());
            } else {
                height = this.defaultRowHeight;
            }
            this.rowTops[i + 1] = this.rowTops[i] + height;
        }
        this.columnCount = lastColumn + 1;
        this.columnLefts = new float[this.columnCount + 1];
        for (int i = 0; i < this.columnCount; i++) {
            ColumnInfo info = s.getColumnInfoTable().getColumnInfo(i);
            float width = info.isHidden() ? 0 : toPixels(info.getWidth());
            this.columnLefts[i + 1] = this.columnLefts[i] + width;
        }
        this.contentWidth = getColumnLeft(this.columnCount, false);
        this.contentHeight = getRowTop(this.rowCount, false);
    }

    /** A width in 1/256 of a character as raw pixels. */
    private float toPixels(float width) {
        return width <= 0 ? 0 : (width / 256f * DIGIT_WIDTH + COLUMN_PADDING) * this.density;
    }

    /** A height in twips (1/20 pt) as raw pixels at 96 dpi. */
    private float twipsToPixels(int twips) {
        return twips / 20f * 96f / 72f * this.density;
    }

    private float rawColumnLeft(int col) {
        if (col <= this.columnCount) {
            return this.columnLefts[Math.max(col, 0)];
        }
        return this.columnLefts[this.columnCount] + (col - this.columnCount) * this.defaultColumnWidth;
    }

    private float rawRowTop(int row) {
        if (row <= this.rowCount) {
            return this.rowTops[Math.max(row, 0)];
        }
        return this.rowTops[this.rowCount] + (row - this.rowCount) * this.defaultRowHeight;
    }

    private float scale(boolean raw) {
        return raw ? 1.0f : this.zoom;
    }

    public int getColumnLeft(int col, boolean raw) {
        return Math.round(rawColumnLeft(col) * scale(raw));
    }

    public int getRowTop(int row, boolean raw) {
        return Math.round(rawRowTop(row) * scale(raw));
    }

    public int getRowTop(int row) {
        return getRowTop(row, false);
    }

    public int getColumnWidth(int col, boolean raw) {
        return getColumnLeft(col + 1, raw) - getColumnLeft(col, raw);
    }

    public int getRowHeight(int row, boolean raw) {
        return getRowTop(row + 1, raw) - getRowTop(row, raw);
    }

    public int getColumnsWidth(int firstCol, int lastCol, boolean raw) {
        return getColumnLeft(lastCol + 1, raw) - getColumnLeft(firstCol, raw);
    }

    public int getRowsHeight(int firstRow, int lastRow, boolean raw) {
        return getRowTop(lastRow + 1, raw) - getRowTop(firstRow, raw);
    }

    /** The column at sheet x, and x's distance from its left edge; into position when it is given. */
    public ColumnPosition getColumnPosition(int x, ColumnPosition position, boolean raw) {
        ColumnPosition p = position != null ? position : new ColumnPosition();
        int col = 0;
        if (x > 0) {
            int low = 0;
            int high = this.sheet.getBook().getMaxColumn();
            while (low < high) {
                int mid = (low + high + 1) >>> 1;
                if (getColumnLeft(mid, raw) <= x) {
                    low = mid;
                } else {
                    high = mid - 1;
                }
            }
            col = low;
        }
        p.index = col;
        p.offset = Math.max(0, x - getColumnLeft(col, raw));
        return p;
    }

    /** The row at sheet y, and y's distance from its top edge; into position when it is given. */
    public RowPosition getRowPosition(int y, RowPosition position, boolean raw) {
        RowPosition p = position != null ? position : new RowPosition();
        int row = 0;
        if (y > 0) {
            int low = 0;
            int high = this.sheet.getBook().getMaxRow();
            while (low < high) {
                int mid = (low + high + 1) >>> 1;
                if (getRowTop(mid, raw) <= y) {
                    low = mid;
                } else {
                    high = mid - 1;
                }
            }
            row = low;
        }
        p.index = row;
        p.offset = Math.max(0, y - getRowTop(row, raw));
        return p;
    }

    /** The column under x of the panes; bit 1 of paneFlags: x is right of the frozen columns. */
    public ColumnPosition getColumnPositionInPane(int paneFlags, int x) {
        int sheetX = (paneFlags & 1) != 0 ? this.scrollLefts[1] + x - this.frozenWidth : this.scrollLefts[0] + x;
        return getColumnPosition(sheetX, null, false);
    }

    /** The row under y of the panes; bit 2 of paneFlags: y is below the frozen rows. */
    public RowPosition getRowPositionInPane(int paneFlags, int y) {
        int sheetY = (paneFlags & 2) != 0 ? this.scrollTops[1] + y - this.frozenHeight : this.scrollTops[0] + y;
        return getRowPosition(sheetY, null, false);
    }

    /** Sheet x as x in the panes (0 at the right edge of the row header). */
    private int toPaneX(int col, int x) {
        return col < this.frozenColumn ? x - this.scrollLefts[0] : x - this.scrollLefts[1] + this.frozenWidth;
    }

    private int toPaneY(int row, int y) {
        return row < this.frozenRow ? y - this.scrollTops[0] : y - this.scrollTops[1] + this.frozenHeight;
    }

    /** The rectangle of the range in the panes, right and bottom on the range's last pixel. */
    public void getRangeRect(CellRange range, Rect rect) {
        if (range == null) {
            rect.setEmpty();
            return;
        }
        rect.left = toPaneX(range.firstCol, getColumnLeft(range.firstCol, false));
        rect.top = toPaneY(range.firstRow, getRowTop(range.firstRow, false));
        rect.right = toPaneX(range.lastCol, getColumnLeft(range.lastCol + 1, false)) - 1;
        rect.bottom = toPaneY(range.lastRow, getRowTop(range.lastRow + 1, false)) - 1;
    }

    /** How far the scrolling pane is scrolled right of its first column. */
    public int getHorizontalOffset() {
        return this.scrollLefts[1] - this.minScrollLefts[1];
    }

    /** How far the scrolling pane is scrolled below its first row. */
    public int getVerticalOffset() {
        return this.scrollTops[1] - this.minScrollTops[1];
    }

    /** The sheet rectangle of cell-anchored bounds (offsets in 1/1024 of a column, 1/256 of a row). */
    public IntRect getBounds(SheetModel model, boolean raw) {
        CellAnchor anchor = model.anchor;
        int x1 = getColumnLeft(anchor.firstCol, raw) + (getColumnWidth(anchor.firstCol, raw) * anchor.firstColOffset >> 10);
        int y1 = getRowTop(anchor.firstRow, raw) + (getRowHeight(anchor.firstRow, raw) * anchor.firstRowOffset >> 8);
        int x2 = getColumnLeft(anchor.lastCol, raw) + (getColumnWidth(anchor.lastCol, raw) * anchor.lastColOffset >> 10);
        int y2 = getRowTop(anchor.lastRow, raw) + (getRowHeight(anchor.lastRow, raw) * anchor.lastRowOffset >> 8);
        return new IntRect(x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1));
    }

    /** The sheet rectangle of a top-level shape; an empty one where it is not anchored to cells. */
    public IntRect getShapeBounds(IShape shape, boolean raw) {
        if (shape.getBounds() instanceof SheetModel) {
            return getBounds((SheetModel) shape.getBounds(), raw);
        }
        return new IntRect();
    }

    /** Sets where the scrolling pane shows from, keeping it inside the sheet. */
    public void setScroll(int x, int y) {
        int maxX = Math.max(this.minScrollLefts[1], getColumnLeft(this.sheet.getBook().getMaxColumn() + 1, false) - this.viewWidths[1]);
        int maxY = Math.max(this.minScrollTops[1], getRowTop(this.sheet.getBook().getMaxRow() + 1, false) - this.viewHeights[1]);
        this.scrollLefts[1] = Math.max(this.minScrollLefts[1], Math.min(x, maxX));
        this.scrollTops[1] = Math.max(this.minScrollTops[1], Math.min(y, maxY));
        this.hoverScroller.lastScrollTime = System.currentTimeMillis();
        updateAxes();
        if (this.sheet.isFrozen()) {
            this.sheet.setPaneLeftColumn(getColumnPosition(this.scrollLefts[1], null, false).index);
            this.sheet.setPaneTopRow(getRowPosition(this.scrollTops[1], null, false).index);
        } else {
            this.sheet.setLeftColumn(getColumnPosition(this.scrollLefts[1], null, false).index);
            this.sheet.setTopRow(getRowPosition(this.scrollTops[1], null, false).index);
        }
        if (this.bookView != null) {
            this.bookView.propertyChange(CVMutableEvent.obtain(this, "movedBy", null, null));
        }
    }

    /** Scrolls the pane to x, y (the move is made at once, so nothing animates). */
    public void smoothScrollTo(SheetView view, int x, int y) {
        setScroll(x, y);
    }

    public boolean isAnimating() {
        return false;
    }

    public void scrollUp() {
        RowPosition top = getRowPosition(this.scrollTops[1] - 1, null, false);
        setScroll(this.scrollLefts[1], getRowTop(top.index, false));
    }

    public void scrollDown() {
        RowPosition top = getRowPosition(this.scrollTops[1], null, false);
        setScroll(this.scrollLefts[1], getRowTop(top.index + 1, false));
    }

    public void scrollLeft() {
        ColumnPosition left = getColumnPosition(this.scrollLefts[1] - 1, null, false);
        setScroll(getColumnLeft(left.index, false), this.scrollTops[1]);
    }

    public void scrollRight() {
        ColumnPosition left = getColumnPosition(this.scrollLefts[1], null, false);
        setScroll(getColumnLeft(left.index + 1, false), this.scrollTops[1]);
    }

    public void pageUp() {
        setScroll(this.scrollLefts[1], this.scrollTops[1] - this.viewHeights[1]);
    }

    public void pageDown() {
        setScroll(this.scrollLefts[1], this.scrollTops[1] + this.viewHeights[1]);
    }

    /** A pen hover fling: moves the scrolling pane by a tenth of the velocity (pixels a second). */
    public void fling(SamsungUtils.SPenHoverFlingListener listener, float velocityX, float velocityY) {
        setScroll(this.scrollLefts[1] + (int) (velocityX / 10f), this.scrollTops[1] + (int) (velocityY / 10f));
    }

    public void stopHoverScroll() {
        this.hoverScroller.hovering = false;
    }

    /** Sets the size of the scrolling pane (the bottom right pane's view) and shows what fits. */
    public void setViewSize(int width, int height) {
        this.viewWidths[1] = width;
        this.viewHeights[1] = height;
        updateAxes();
    }

    /** The rows from the pane's first shown row that fit in height; returns how many they are. */
    public int measureRows(int pane, int height, VerticalExtent rows) {
        int axis = (pane & 2) != 0 ? 1 : 0;
        int top = this.scrollTops[axis];
        RowPosition first = getRowPosition(top, null, false);
        RowPosition last = getRowPosition(top + Math.max(height - 1, 0), null, false);
        rows.start = first.index;
        rows.end = last.index;
        return rows.end - rows.start + 1;
    }

    /** The columns from the pane's first shown column that fit in width; returns how many they are. */
    public int measureColumns(int pane, int width, HorizontalExtent columns) {
        int axis = (pane & 1) != 0 ? 1 : 0;
        int left = this.scrollLefts[axis];
        ColumnPosition first = getColumnPosition(left, null, false);
        ColumnPosition last = getColumnPosition(left + Math.max(width - 1, 0), null, false);
        columns.start = first.index;
        columns.end = last.index;
        return columns.end - columns.start + 1;
    }

    /** Fills the axes with the rows and columns that each part of the panes shows. */
    private void updateAxes() {
        this.rowAxes[0].entries = rowEntries(this.scrollTops[0], this.viewHeights[0]);
        this.rowAxes[1].entries = rowEntries(this.scrollTops[1], this.viewHeights[1]);
        this.columnAxes[0].entries = columnEntries(this.scrollLefts[0], this.viewWidths[0]);
        this.columnAxes[1].entries = columnEntries(this.scrollLefts[1], this.viewWidths[1]);
        this.sheet.bottomRow = getRowPosition(this.scrollTops[1] + Math.max(this.viewHeights[1] - 1, 0), null, false).index;
        this.sheet.rightColumn = getColumnPosition(this.scrollLefts[1] + Math.max(this.viewWidths[1] - 1, 0), null, false).index;
    }

    private Object[] rowEntries(int top, int height) {
        ArrayList<RowEntry> entries = new ArrayList<>();
        if (height > 0) {
            RowPosition p = getRowPosition(top, null, false);
            for (int row = p.index; row <= this.sheet.getBook().getMaxRow(); row++) {
                int y = getRowTop(row, false) - top;
                if (y >= height) {
                    break;
                }
                entries.add(new RowEntry(row, y, getRowHeight(row, false)));
            }
        }
        return entries.toArray();
    }

    private Object[] columnEntries(int left, int width) {
        ArrayList<ColumnEntry> entries = new ArrayList<>();
        if (width > 0) {
            ColumnPosition p = getColumnPosition(left, null, false);
            for (int col = p.index; col <= this.sheet.getBook().getMaxColumn(); col++) {
                int x = getColumnLeft(col, false) - left;
                if (x >= width) {
                    break;
                }
                entries.add(new ColumnEntry(col, x, getColumnWidth(col, false)));
            }
        }
        return entries.toArray();
    }

    /** A new zoom, freeze or content lays the sheet out again, keeping the scrolled-to cell. */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String name = event.getPropertyName();
        if (this.sheet == null) {
            return;
        }
        if ("zoom".equals(name) || "pivotZoomAdjusted".equals(name) || "sheetFrozen".equals(name)
                || "cellContent".equals(name)) {
            init(this.bookView, this.sheet, this.sheet.getZoom());
        }
    }
}
