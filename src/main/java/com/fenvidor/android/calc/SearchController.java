package com.fenvidor.android.calc;

import com.tf.cvcalc.doc.Sheet;
import com.fenvidor.android.calc.view.CellRenderer;

import java.util.Locale;

/**
 * Finds the cells of the active sheet whose shown text holds the keyword, row by row, and moves
 * the view and the active cell to the next one, from the start again after the last.
 */
public class SearchController {
    private final CalcViewerActivity activity;
    private String keyword = "";
    private boolean active;
    private int row = 0;
    private int column = -1;

    public SearchController(CalcViewerActivity activity) {
        this.activity = activity;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Starts the next search from the top left of the sheet. */
    public void reset() {
        this.row = 0;
        this.column = -1;
    }

    public void onKeywordChange(CharSequence keyword) {
        String text = keyword == null ? "" : keyword.toString().toLowerCase(Locale.ROOT);
        if (!text.equals(this.keyword)) {
            this.keyword = text;
            reset();
        }
        this.active = true;
    }

    /** Moves to the next match; false when the sheet holds none. */
    public boolean onNext() {
        if (this.keyword.isEmpty() || this.activity.getWorkbook() == null) {
            return false;
        }
        Sheet sheet = this.activity.getWorkbook().getActiveSheet();
        int rows = sheet.getRowCount();
        int lastColumn = this.activity.getWorkbook().getMaxColumn();
        for (int pass = 0; pass < 2; pass++) {
            for (int r = this.row; r < rows; r++) {
                for (int c = r == this.row ? this.column + 1 : 0; c <= lastColumn; c++) {
                    String text = CellRenderer.getText(sheet.getCell(r, c));
                    if (text != null && text.toLowerCase(Locale.ROOT).contains(this.keyword)) {
                        this.row = r;
                        this.column = c;
                        sheet.getSelection().setActiveCell(r, c);
                        this.activity.getBookView().scrollToCell(r, c, true);
                        return true;
                    }
                }
            }
            reset();
        }
        return false;
    }
}
