package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

/**
 * The action for the cdr:x of an anchor's from or to: the fraction of the chart's width where the
 * shape begins or ends.
 */
class TagChartDrawingXAction extends TagAction {
    final DrawingMLChartDrawingImporter drawingMLChartDrawingImporter;
    private final StringBuilder text = new StringBuilder();

    TagChartDrawingXAction(DrawingMLChartDrawingImporter drawingMLChartDrawingImporter) {
        this.drawingMLChartDrawingImporter = drawingMLChartDrawingImporter;
    }

    @Override
    public void start(String name, Attributes attrs) {
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void end(String name) {
        double value;
        try {
            value = Double.parseDouble(text.toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        // getParent still sees this element on top, so it names from or to
        set(drawingMLChartDrawingImporter.getParent().equals("from"), value);
    }

    void set(boolean from, double value) {
        if (from) {
            drawingMLChartDrawingImporter.property.fromX = value;
        } else {
            drawingMLChartDrawingImporter.property.toX = value;
        }
    }
}
