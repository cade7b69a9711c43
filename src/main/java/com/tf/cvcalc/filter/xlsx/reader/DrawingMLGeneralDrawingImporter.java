package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.base.TFLog;
import com.tf.common.openxml.types.Relationship;
import com.tf.cvcalc.doc.ChartDoc;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;

/**
 * The base of the importers of DrawingML drawing parts that belong to a sheet: the sheet, the
 * theme that the drawing's colours resolve against, and the chart document that a chart sheet's
 * drawing gives. The DrawingML shape reader is not in the tree, so its own elements are read by no
 * action yet; the parts that its chart and diagram elements name are read (registerImporter).
 */
public abstract class DrawingMLGeneralDrawingImporter extends XMLPartImporter {

    public SheetRef sheet;
    public DrawingMLTheme theme;
    public ChartDoc chartDoc;

    public DrawingMLGeneralDrawingImporter(XMLPartImporter parent, PartInput input, String partName, SheetRef sheet,
            Session session) throws PartNotFoundException {
        super(parent, input, partName, session);
        this.sheet = sheet;
    }

    /** The chart document that the drawing holds; null when it holds none. */
    public ChartDoc getChartDoc() {
        return chartDoc;
    }

    /**
     * Reads the part that the drawing's element names by its relationship id; a chart's document
     * becomes the drawing's.
     */
    public void registerImporter(String relId) {
        Relationship rel = rels == null ? null : rels.getById(relId);
        if (rel == null) {
            return;
        }
        try {
            PartImporter importer = getPartImporter(sheet.getBook(), rel.target.toString(), sheet);
            if (importer != null && importer.doImport() && importer instanceof DrawingMLChartImporter) {
                chartDoc = (ChartDoc) ((DrawingMLChartImporter) importer).chartDoc;
            }
        } catch (PartNotFoundException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
        }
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
        return "http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing";
    }
}
