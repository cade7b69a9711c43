package com.tf.cvcalc.doc;

import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.DrawingContainer;
import com.tf.drawing.ShapeList;
import com.tf.spreadsheet.doc.SheetRef;

/**
 * The chart of a chart sheet, or of a chart on a sheet: the sheet it is on, whose book's theme
 * its colours take.
 */
public class ChartDoc extends ChartDocument {

    public final SheetRef sheet;
    /** The shapes drawn on the chart (its user shapes), shared with the shape that hosts it; null without any. */
    public DrawingContainer drawingContainer;

    public ChartDoc(SheetRef sheet) {
        this.sheet = sheet;
        if (sheet != null && sheet.getBook() != null) {
            theme = sheet.getBook().themeColors;
        }
    }

    /** The chart's user shapes: those of its drawing container once it has one. */
    @Override
    public ShapeList getShapes() {
        return drawingContainer != null ? drawingContainer.getShapes() : super.getShapes();
    }
}
