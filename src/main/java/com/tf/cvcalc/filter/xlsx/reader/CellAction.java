/*
 * Handles the start of each cell tag while sheet data is loaded, grouping a row's cells into runs
 * of adjacent columns that become Crn records. It also records the cell type that ValueAction
 * reads, along with crnInfo.row and crnInfo.colLast, when the value tag ends. A gap between
 * columns closes the current run through createCrn, which resets crnInfo and opers; RowAction
 * closes the last run when the row ends.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.RangeParser;

import org.xml.sax.Attributes;

/**
 * class for action of cell tag
 */
class CellAction extends TagAction {
    private final ExternalReferenceImporter owner;


    /**
     * constructor
     *
     * @param owner
     *            - ExternalRefenerceImporter object
     */
    CellAction(ExternalReferenceImporter owner) {
        this.owner = owner;
    }


    /**
     * analyze cell
     *
     * @param name
     *            - tag name
     * @param attrs
     *            - tag attributes
     */
    public void start(String name, Attributes attrs) {
        if (owner.isLoadSheetData()) {
            String r = attrs.getValue("r");
            if (r != null) {
            	CellRange cellRange = new CellRange();
                RangeParser.parse(owner.sheet, cellRange, 0, 0, r, false);
                // Example: cells A1, B1, D1. After B1, colLast is 1; D1 has firstCol 3, and 1 + 1
                // != 3, so columns 0 to 1 become one Crn and crnInfo is reset to colFirst 16384,
                // colLast 0.
                if (!owner.isFirstCrn
                        && (owner.crnInfo.colLast + 1) != cellRange.firstCol) {
                    owner.tmpCrnsArray.add(owner.createCrn(owner.crnInfo,
                            owner.opers));
                }
                owner.isFirstCrn = false;
                if (owner.crnInfo.colFirst > cellRange.firstCol) {
                    owner.crnInfo.colFirst = cellRange.firstCol;
                }
                if (owner.crnInfo.colLast < cellRange.lastCol) {
                    owner.crnInfo.colLast = cellRange.lastCol;
                }
                owner.crnInfo.row = cellRange.firstRow;
            }
            String type = attrs.getValue("t");
            if (type != null) {
                if (type.equals("str")) {
                	owner.crnInfo.cellType = 2; // string cell value
                } else if (type.equals("b")) {
                	owner.crnInfo.cellType = 4; // boolean cell value
                } else if (type.equals("e")) {
                	owner.crnInfo.cellType = 16; // error cell value
                } else {
                    // Any other t value leaves cellType as it was.
                    return;
                }
            } else {
            	// default: number cell value
            	owner.crnInfo.cellType = 1;
            }
        }
    }


    /**
     * do nothing
     */
    public void end(String name) {
    }
}
