package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;

/**
 * Imports a sheet's drawing part (xl/drawings/drawingN.xml), and a SmartArt drawing that stands in
 * for its data part.
 */
public class DrawingMLSpreadsheetImporter extends DrawingMLGeneralDrawingImporter {

    public DrawingMLSpreadsheetImporter(XMLPartImporter parent, PartInput input, String partName, SheetRef sheet,
            Session session) throws PartNotFoundException {
        super(parent, input, partName, sheet, session);
    }
}
