package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.drawing.StyleType;
import com.tf.spreadsheet.doc.format.CellFont;

/**
 * The action for the cdr:style: read by the DrawingML handler; then the font reference's colour
 * becomes the colour of the default font of the shape's text.
 */
class TagChartDrawingStyleAction extends TagChartDrawingCNvCxnSpPrAction {
    private final DrawingMLChartDrawingImporter drawingMLChartDrawingImporter;

    TagChartDrawingStyleAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        super(drawingMLChartDrawingImporter);
        this.drawingMLChartDrawingImporter = drawingMLChartDrawingImporter;
    }

    @Override
    public void end(String qname) {
        super.end(qname);
        DrawingMLChartDrawingImporter importer = drawingMLChartDrawingImporter;
        if (importer.styleMap != null && importer.styleMap.get(StyleType.fontRef) != null
                && importer.styleMap.get(StyleType.fontRef).getColor() != null && importer.defaultFont != null) {
            importer.defaultFont = (CellFont) importer.defaultFont.clone();
            importer.defaultFont.color = importer.sheet.getPalette()
                    .findIndex(importer.styleMap.get(StyleType.fontRef).getColor().resolve(importer.shape));
        }
    }
}
