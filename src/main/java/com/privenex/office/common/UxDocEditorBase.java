package com.privenex.office.common;

/**
 * Base of the editors (word, sheet, slide): a document viewer that edits.
 */
public abstract class UxDocEditorBase extends UxDocViewerBase {

    /** A character from the symbol panel, which each editor puts where its cursor is. */
    public void insertSymbol(int character) {
    }

    /** The engine's report that the sheet's protection changed: the editors with protected sheets update their menus. */
    public void OnProtectedMenu(boolean bProtect) {
    }

    /** The automatic formulas (sum, average, ...): only an editor with cells offers them. */
    public void showAutomaticFormulaDlg() {
    }

    /** Picking a chart's data range on the document: only an editor with cells has one. */
    public void changeChartDataRangeActionMode() {
    }

    /** The chart data range bar of the range picking above. */
    public void showChartDataRangeBar(boolean bShow) {
    }

    /** The engine could not copy the selection (its error code): each editor tells the user of its own cases. */
    public void onCopyFailed(int nErrorCode) {
    }
}
