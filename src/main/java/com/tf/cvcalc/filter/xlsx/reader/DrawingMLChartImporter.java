package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.WorkbookPart;

/**
 * Imports a chart part (xl/charts/chartN.xml) of a sheet's drawing. The chart model that the
 * chart's elements fill is not in the tree, so they are read by no action yet.
 */
public class DrawingMLChartImporter extends XMLPartImporter {

    public WorkbookPart book;
    public SheetRef sheet;

    public DrawingMLChartImporter(WorkbookPart book, XMLPartImporter parent, PartInput input, String partName,
            SheetRef sheet, Session session) throws PartNotFoundException {
        super(parent, input, partName, session);
        this.book = book;
        this.sheet = sheet;
    }

    @Override
    public TagAction createTagAction(String name) {
        return DUMMY_ACTION;
    }

    @Override
    public void initTagActions() {
    }

    @Override
    public String getURI() {
        return "http://schemas.openxmlformats.org/drawingml/2006/chart";
    }
}
