package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;

/**
 * Imports a sheet's drawing part (xl/drawings/drawingN.xml), and a SmartArt drawing that stands in
 * for its data part. The charts and SmartArt data that its graphic frames name are read through their
 * chart and diagram elements.
 */
public class DrawingMLSpreadsheetImporter extends DrawingMLGeneralDrawingImporter {

    public DrawingMLSpreadsheetImporter(XMLPartImporter parent, PartInput input, String partName, SheetRef sheet,
            Session session) throws PartNotFoundException {
        super(parent, input, partName, sheet, session);
        DrawingMLChartElementImporter chartElements = new DrawingMLChartElementImporter(this, input, partName, session);
        chartElements.setPrecedingImporter(this);
        addCustomHandler(chartElements.getURI(), chartElements);
        DrawingMLDiagramElementImporter diagramElements = new DrawingMLDiagramElementImporter(this, input, partName, session);
        diagramElements.setPrecedingImporter(this);
        addCustomHandler(diagramElements.getURI(), diagramElements);
    }
}
