/*
 * Turns a number format code from element text into a registered book format and attaches its
 * index to a reference of the last series. start clears the buffer and characters appends text.
 * end chooses the target by the element four levels up in trace, or by a numLit parent, and parses
 * the code with the book's formatHandler. It then adds the format to formatStringManager and
 * stores the returned index on the reference and on axisInformation.formatIndex.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.util.ChartDocUtil;
import app.shared.util.StackUtils;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.rec.SeriesTypeRec;
import com.tf.spreadsheet.doc.format.FormatException;
import com.tf.spreadsheet.doc.format.NumberFormat2;

import org.xml.sax.Attributes;

/**
 * NumberFormat of Series 
 */
class TagFormatCodeAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    private StringBuilder formatString;

    public TagFormatCodeAction(DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        formatString.append(ch, start, length);
    }

    @Override
    public void end(String name) {
        String stringBuilder = formatString.toString();
        // Any code containing mm, such as yyyy-mm-dd, resets the matching category or value type
        // to 0; a code like 0.00 leaves the type unchanged.
        boolean z = stringBuilder.indexOf("mm") >= 0;
        SeriesTypeRec seriesTypeRec;
        if (drawingMLChartImporter.trace.size() > 4 && (((String) StackUtils.peekFromTop(drawingMLChartImporter.trace, 4)).equals("cat") || ((String) StackUtils.peekFromTop(drawingMLChartImporter.trace, 4)).equals("xVal"))) {
            // Uses the categoryRef that TagFAction stored when its formula element ended.
            seriesTypeRec = ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).categoryRef;
            if (z) {
                ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).seriesRec.categoryType = (byte) 0;
            }
        } else if (drawingMLChartImporter.trace.size() > 4 && (((String) StackUtils.peekFromTop(drawingMLChartImporter.trace, 4)).equals("val") || ((String) StackUtils.peekFromTop(drawingMLChartImporter.trace, 4)).equals("yVal"))) {
            seriesTypeRec = ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).valueRef;
            if (z) {
                ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).seriesRec.valueType = (byte) 0;
            }
        } else if (drawingMLChartImporter.trace.size() <= 3 || !drawingMLChartImporter.getParent().equals("numLit") || (!drawingMLChartImporter.getAncestor().equals("val") && !drawingMLChartImporter.getAncestor().equals("yVal"))) {
            return;
        } else {
            seriesTypeRec = ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).valueRef;
            if (z) {
                ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).seriesRec.valueType = (byte) 0;
            }
        }
        NumberFormat2 numberFormat2 = new NumberFormat2();
        try {
            numberFormat2.set(stringBuilder, drawingMLChartImporter.book.formatHandler.parse(stringBuilder));
        } catch (FormatException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
        }
        short addFormat = drawingMLChartImporter.book.formatStringManager.addFormat(numberFormat2);
        seriesTypeRec.formatIndex = addFormat;
        // This field is overwritten each time, so it holds the index of the most recent format
        // code.
        drawingMLChartImporter.axisInformation.formatIndex = addFormat;
    }

    @Override
    public void start(String name, Attributes attributes) {
        if (formatString == null) {
            formatString = new StringBuilder();
        } else {
            // The buffer is reused between elements, and clearing it keeps text from the previous
            // code out of this one.
            formatString.delete(0, formatString.length());
        }
    }
}
