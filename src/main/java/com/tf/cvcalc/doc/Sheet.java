package com.tf.cvcalc.doc;

import com.tf.base.TFLog;
import com.tf.spreadsheet.doc.CellContent;
import com.tf.spreadsheet.doc.SheetRef;

/**
 * A worksheet of a workbook: its name and its cells by row (kept by SheetRef).
 */
public class Sheet extends SheetRef {

    /**
     * The last row and column that the viewer shows of the sheet, set as it lays the sheet out;
     * until then the whole sheet counts as shown.
     */
    public int bottomRow;
    public int rightColumn;
    /** The sheet whose chart this sheet shows; null for a sheet of its own. */
    public Sheet hostSheet;
    /** The sheet's view flags (0x800: its panes are frozen). */
    public int flags;
    /** The views' measure of the sheet's rows and columns. */
    public final LayoutCache layoutCache = new LayoutCache();
    private boolean preferredLoad;
    private int selectionType;

    /** The views' measure of the sheet; invalidating it has them measure the sheet again. */
    public class LayoutCache {
        public void invalidate() {
            getBook().domain.changeSupport.firePropertyChange("cellContent", null,
                    new CellContent(getIndex(), null));
        }
    }

    public Sheet(Workbook book) {
        super(book);
        this.bottomRow = book.getMaxRow();
        this.rightColumn = book.getMaxColumn();
    }

    @Override
    public Workbook getBook() {
        return (Workbook) super.getBook();
    }

    /** Makes room for count rows from firstRow on. */
    public void initRows(int firstRow, int count) {
        getRow(firstRow + count - 1);
    }

    /** Drops the empty rows at the end once loading is done. */
    public void finishLoad() {
        finishLoading();
    }

    /** Marks the sheet as the one to read first when the book's sheets load one by one. */
    public void setPreferredLoad(boolean preferredLoad) {
        this.preferredLoad = preferredLoad;
    }

    /** 0 while cells are selected, 2 while shapes are. */
    public int getSelectionType() {
        return selectionType;
    }

    /** Takes the selection's active range anew after its ranges or active cell changed. */
    public void updateSelection() {
        getSelection().updateActiveRange();
    }

    /** Logs that the viewer does not change what a sheet holds here (a chart sheet's shapes). */
    public static void reportUnsupported() {
        TFLog.warn(TFLog.Category.CALC, "the shapes of a chart's host sheet are not changed");
    }
}
