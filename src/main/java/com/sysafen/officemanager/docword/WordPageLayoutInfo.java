package com.sysafen.officemanager.docword;

import com.privenex.office.evengine.EV;

/**
 * The Word page layout that the layout pages edit: which setting a page changes (its menu type),
 * the paper, orientation, margins, columns, the part of the document it applies to and the text
 * flow, read from and written to the engine's paper info.
 */
public class WordPageLayoutInfo {
    public int menuType;
    public int paperType;
    public int direction;
    public int marginType;
    public float marginTop;
    public float marginBottom;
    public float marginLeft;
    public float marginRight;
    public int columns;
    public int columnType;
    public int coverage;
    public int textFlow;

    public void loadFrom(EV.PAPER_INFO info) {
        menuType = info.nPaperMask;
        paperType = info.nPaperSize;
        direction = info.nOrientation;
        marginType = info.ePaperMargin;
        marginTop = info.nTop;
        marginBottom = info.nBottom;
        marginLeft = info.nLeft;
        marginRight = info.nRight;
        columns = info.nColumns;
        columnType = info.nColumnType;
        coverage = info.nApplyTo;
        textFlow = info.nTextFlow;
    }

    public void exportTo(EV.PAPER_INFO info) {
        info.nPaperMask = menuType;
        info.nPaperSize = paperType;
        info.nOrientation = direction;
        info.ePaperMargin = marginType;
        info.nTop = (int) marginTop;
        info.nBottom = (int) marginBottom;
        info.nLeft = (int) marginLeft;
        info.nRight = (int) marginRight;
        info.nColumns = columns;
        info.nColumnType = columnType;
        info.nApplyTo = coverage;
        info.nTextFlow = textFlow;
    }
}
