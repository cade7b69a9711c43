/*
 * For a c:userShapes element, resolves the r:id relationship to a chart drawing importer. It hands
 * that importer the chart document, the host shape's drawing container, the theme and the chart
 * size, then queues it in childImporters. The host shape gets a new drawing container when it has
 * none. The chart document shares that container when it has none of its own.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvcalc.doc.ChartDoc;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.DrawingContainer;

import org.xml.sax.Attributes;

/**
 * The action for the c:userShapes.
 */
class TagUserShapesAction extends TagAction {
    /** A stored object. */
    private final DrawingMLChartImporter drawingMLChartImporter;

    /**
    * Creates a new object.
    * @param drawingMLChartImporter the stored objects
    */
    public TagUserShapesAction (DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start (String tagname, Attributes attrs) {
        try {
            String drawingPath = attrs.getValue("r:id");
            // Without an id or a host control shape, nothing is imported.
            if (drawingPath != null && drawingMLChartImporter.hostControlShape != null) {
                DrawingMLChartDrawingImporter importer = (DrawingMLChartDrawingImporter) drawingMLChartImporter.getPartImporter(null, drawingPath, drawingMLChartImporter.sheet);
                importer.setChartDoc(drawingMLChartImporter.chartDoc);

                if (drawingMLChartImporter.hostControlShape.getDrawingContainer() == null) {
                    // The container is created on the sheet's book, with 1 passed as the second
                    // constructor argument.
                    DrawingContainer userShapeDrawingContainer = new DrawingContainer(drawingMLChartImporter.sheet.getBook(), 1);
                    drawingMLChartImporter.hostControlShape.setDrawingContainer(userShapeDrawingContainer);
                }

                ChartDocument doc = drawingMLChartImporter.chartDoc;

                // The chart document must be a ChartDoc here for this cast.
                if (((ChartDoc) doc).drawingContainer == null) {
                    ((ChartDoc) doc).drawingContainer = drawingMLChartImporter.hostControlShape.getDrawingContainer();
                }

                // The importer gets the container the host shape holds, which the chart document
                // also uses unless it already had its own.
                importer.setDrawingContainer(drawingMLChartImporter.hostControlShape.getDrawingContainer());
                importer.theme = drawingMLChartImporter.chartDoc.getTheme();
                importer.setChartHeight(drawingMLChartImporter.chartHeight);
                importer.setChartWidth(drawingMLChartImporter.chartWidth);

                drawingMLChartImporter.childImporters.add(importer);
            }
        } catch (PartNotFoundException e) {
            // A part that cannot be found is logged and skipped; adding is the last step, so no
            // importer is queued.
            TFLog.log(TFLog.Category.CALC, e.getMessage(), e);
        }
    }
}
