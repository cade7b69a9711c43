/*
 * Supplies the viewer's importers for a workbook. A single instance is created lazily under a
 * class lock and implements ImporterFactory, so callers ask it for the xlsx, DrawingML chart and
 * theme importers. Each factory method passes its arguments straight to a new CVXlsxImporter,
 * DrawingMLChartImporter2 or CVThemeImporter2, and keeps no state between calls.
 */
package com.tf.cvcalc.filter.facade;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.filter.xlsx.reader.CVThemeImporter2;
import com.tf.cvcalc.filter.xlsx.reader.CVXlsxImporter;
import com.tf.cvcalc.filter.xlsx.reader.DrawingMLChartImporter2;
import com.tf.io.PartInput;
import com.tf.spreadsheet.dex.ChartImporter;
import com.tf.spreadsheet.dex.ImporterFactory;
import com.tf.spreadsheet.dex.ThemeImporter;
import com.tf.spreadsheet.dex.XlsxImporter;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.WorkbookPart;

/**
 * CCViewerFilter supplies the xlsx, chart and theme importers for the viewer.
 */
public class CCViewerFilter implements ImporterFactory {

    private static CCViewerFilter instance;

    private CCViewerFilter() {
    }

    /** Provides the singleton instance of CCViewerFilter. */
    public static CCViewerFilter getInstance() {
        // Locking on the class object means two threads that make the first call at the same
        // moment still get one shared instance.
        synchronized (CCViewerFilter.class) {
            if (instance == null) {
                instance = new CCViewerFilter();
            }
            return instance;
        }
    }

    @Override
    public XlsxImporter createCVXlsxImporter(WorkbookPart part, PartInput input, Session session) throws PartNotFoundException {
        return new CVXlsxImporter(part, input, session);
    }

    @Override
    public ChartImporter createDrawingMLChartImporter(WorkbookPart part, PartInput input,
            String partName, SheetRef sheetRef, Session session) throws PartNotFoundException {
        // Each call builds a fresh importer, so no importer state carries over from one chart part
        // to the next.
        return new DrawingMLChartImporter2(part, input, partName, sheetRef, session);
    }

    @Override
    public ThemeImporter createThemeImporter(PartInput input, String partName, WorkbookPart part, Session session)
            throws PartNotFoundException {
        return new CVThemeImporter2(input, partName, part, session);
    }
}
