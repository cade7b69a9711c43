/*
 * Compiles a series or title formula from element text and stores it according to where the
 * element sits in the chart tree. start resets the buffer to "=" and characters appends text. end
 * parses the text through the importer's formula generator into a SeriesTypeRec, then routes it by
 * getParent, getAncestor and deeper trace entries. The target is the last series' title, category,
 * bubble-size or value reference, or the chart title formula. A parse failure is logged and
 * nothing is stored.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.util.ChartDocUtil;
import app.shared.util.StackUtils;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.rec.SeriesTypeRec;

import org.xml.sax.Attributes;

class TagFAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    /**
     * Keeps "=" at index 0 between uses, so the text Sheet1!$B$2:$B$5 becomes =Sheet1!$B$2:$B$5
     * before parsing.
     */
    private StringBuilder strFormula;

    public TagFAction(DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        strFormula.append(ch, start, length);
    }

    @Override
    public void end(String name) {
        SeriesTypeRec seriesTypeRec = new SeriesTypeRec((byte) 1);
        byte[] compile2;
        try {
            compile2 = drawingMLChartImporter.getFormulaGenerator().parse(strFormula.toString(), 0, 0, false);

        } catch (Exception e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            return;
        }

        // In this mode only referenceType 1 is recorded. The compiled bytes are not stored on the
        // series record.
        if (drawingMLChartImporter.isAnotherModuleSupported() && drawingMLChartImporter.haveNoXLSX()) {
            seriesTypeRec.referenceType = (byte) 1;
        } else {
            seriesTypeRec.setFormula(compile2);
            seriesTypeRec.referenceType = (byte) 2;
        }
        if (drawingMLChartImporter.getParent().equals("strRef")) {
            if (drawingMLChartImporter.getAncestor().equals("tx")) {
                // The fourth entry from the top of trace being ser marks a series name; the size
                // check keeps the peek within the stack. If neither this pattern nor the chart
                // title pattern matches, nothing is stored.
                if (drawingMLChartImporter.trace.size() > 4 && ((String) StackUtils.peekFromTop(drawingMLChartImporter.trace, 4)).equals("ser")) {
                    seriesTypeRec.refKind = (byte) 0;
                    ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).titleRef = seriesTypeRec;
                    return;
                } else if (drawingMLChartImporter.trace.size() > 5 && ((String) StackUtils.peekFromTop(drawingMLChartImporter.trace, 5)).equals("chart") && ((String) StackUtils.peekFromTop(drawingMLChartImporter.trace, 4)).equals("title")) {
                    // The title formula receives the compiled bytes even when referenceType 1
                    // skipped setFormula above.
                    drawingMLChartImporter.chartDoc.chartTitle.formula.setFormula(compile2);
                    return;
                }
            } else if (drawingMLChartImporter.getAncestor().equals("cat") || drawingMLChartImporter.getAncestor().equals("xVal")) {
                // String references for categories or X values also set the series categoryType to
                // 3.
                seriesTypeRec.refKind = (byte) 2;
                ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).categoryRef = seriesTypeRec;
                ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).seriesRec.categoryType = (byte) 3;
                return;
            }
        } else if (drawingMLChartImporter.getAncestor().equals("plus") || drawingMLChartImporter.getAncestor().equals("minus")) {
            // Formulas under plus or minus are dropped without being stored.
            return;
        } else {
            // Outside strRef, cat and xVal still give a category reference with refKind 2 but
            // leave categoryType unchanged. bubbleSize gives refKind 3, and any other ancestor,
            // such as val, becomes the value reference with refKind 1.
            if (!drawingMLChartImporter.getAncestor().equals("xVal") && !drawingMLChartImporter.getAncestor().equals("cat")) {
                if (drawingMLChartImporter.getAncestor().equals("bubbleSize")) {
                    seriesTypeRec.refKind = (byte) 3;
                    ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).bubbleSizeRef = seriesTypeRec;
                    return;
                }
                seriesTypeRec.refKind = (byte) 1;
                ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).valueRef = seriesTypeRec;
            } else {
                seriesTypeRec.refKind = (byte) 2;
                ChartDocUtil.getSeriesFromEnd(drawingMLChartImporter.chartDoc, 1).categoryRef = seriesTypeRec;
            }
        }
    }

    @Override
    public void start(String name, Attributes attributes) {
        if (strFormula == null) {
            strFormula = new StringBuilder("=");
        } else {
            // Deleting from index 1 keeps the leading "=" and drops the previous formula's text.
            strFormula.delete(1, strFormula.length());
        }
    }
}
