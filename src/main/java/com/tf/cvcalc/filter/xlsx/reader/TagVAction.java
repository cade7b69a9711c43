/*
 * Collects the text of a c:v element and, when the element ends, routes it by its position in the
 * element trace to a series name, the chart title, category values, data values or bubble sizes.
 * start clears the buffer, characters appends to it, and end reads the importer's trace, parent
 * and ancestor to pick the target. Values are stored under the importer's current pointIndex in
 * chartDataCategory, chartDataValue or chartDataBubble.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import app.shared.util.StackUtils;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.ChartValue;
import com.tf.cvchart.doc.TextDocument;
import com.tf.cvchart.doc.rec.TextStringRec;

import org.xml.sax.Attributes;

/**
 * The action for the c:v.
 */
class TagVAction extends TagAction {
    /** A stored object. */
    private final DrawingMLChartImporter drawingMLChartImporter;
    /** A stored object. */
    private StringBuilder valueText;

    /**
    * Creates a new object.
    * @param drawingMLChartImporter the stored objects
    */
    public TagVAction (DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void characters (char[] text, int start, int length) {
        // start must run first for each element, since it creates or empties this buffer; SAX may
        // deliver the text in several chunks, which are joined here.
        valueText.append(text, start, length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void end (String endTagname) {
        String data = null;
        // Matches a series name given directly in tx under ser, or one cached as a string point
        // under ser and tx.
        if ((drawingMLChartImporter.getParent().equals("tx") && drawingMLChartImporter.getAncestor().equals("ser"))
                || (drawingMLChartImporter.trace.size() > 6 && StackUtils.peekFromTop(drawingMLChartImporter.trace, 6).equals("ser")
                        && StackUtils.peekFromTop(drawingMLChartImporter.trace, 5).equals("tx")
                        && drawingMLChartImporter.getAncestor().equals("strCache") && drawingMLChartImporter.getParent().equals("pt"))) {
            // series title

            if (valueText.length() > 127) {
                // Names longer than 127 characters are cut; a 200-character name keeps the first
                // 127, so the byte cast of the length below keeps the true count.
                data = valueText.substring(0, 127);
            } else {
                data = valueText.toString();
            }

            TextStringRec strrec = new TextStringRec();
            strrec.setText(data);
            strrec.flags = 0;
            strrec.length = (byte) data.length();

            // The name goes to the last series in the chart document.
            drawingMLChartImporter.chartDoc.getSeries(drawingMLChartImporter.chartDoc.getSeriesCount() - 1).name = strrec;
        } else if ((drawingMLChartImporter.getParent().equals("pt") && !drawingMLChartImporter.getAncestor().equals("lvl"))) {
            // Points under lvl are skipped, so multi-level category text is not stored by this
            // action.
            if (drawingMLChartImporter.trace.size() > 5 && StackUtils.peekFromTop(drawingMLChartImporter.trace, 5).equals("tx")
                    && drawingMLChartImporter.getAncestor().equals("strCache")) {
                // chart title
                if (drawingMLChartImporter.trace.size() > 7 && StackUtils.peekFromTop(drawingMLChartImporter.trace, 7).equals("chart")
                        && StackUtils.peekFromTop(drawingMLChartImporter.trace, 6).equals("title")) {
                    if (valueText.length() > 127) {
                        data = valueText.substring(0, 127);
                    } else {
                        data = valueText.toString();
                    }
                    // The title created for c:title must exist here; its text record is reused
                    // when present, so only the text changes.
                    TextDocument hdr = drawingMLChartImporter.chartDoc.chartTitle;
                    if (hdr.text != null) {
                        hdr.text.setText(data);
                    } else {
                        hdr.text = new TextStringRec(data);
                    }
                }
            } else if (drawingMLChartImporter.trace.size() > 5
                    && (StackUtils.peekFromTop(drawingMLChartImporter.trace, 5).equals("cat")
                    || StackUtils.peekFromTop(drawingMLChartImporter.trace, 5).equals("xVal"))
                    && drawingMLChartImporter.getAncestor().equals("strCache") || drawingMLChartImporter.getAncestor().equals("strLit")) {
                // By Java operator precedence, this branch is taken for cat or xVal under
                // strCache, or for any strLit ancestor whatever the trace depth; the text is kept
                // as a string category.
                ChartValue cv = new ChartValue(valueText.toString());
                // here.. categories
                drawingMLChartImporter.chartDataCategory.put(drawingMLChartImporter.pointIndex, cv);
            } else if (drawingMLChartImporter.getAncestor().equals("numCache") || drawingMLChartImporter.getAncestor().equals("numLit")) {
                // A value that does not parse, for example "N/A", is logged and no point is
                // stored.
                double value = 0;
                try {
                    value = Double.parseDouble(valueText.toString());
                } catch (NumberFormatException ex) {
                    TFLog.log(TFLog.Category.CALC, ex.getMessage(), ex);
                    return;
                }

                // The number carries the current format index from the axis information.
                ChartValue cv = new ChartValue(value, drawingMLChartImporter.axisInformation.formatIndex);

                // value, categories, bubbleSize
                if (StackUtils.peekFromTop(drawingMLChartImporter.trace, 5).equals("cat")) {
                    // When both checks hold, the category keeps the raw text with the format index
                    // instead of the parsed number.
                    if (drawingMLChartImporter.isAnotherModuleSupported() && drawingMLChartImporter.haveNoXLSX()) {
                        drawingMLChartImporter.chartDataCategory.put(drawingMLChartImporter.pointIndex,
                                new ChartValue(valueText.toString(), drawingMLChartImporter.axisInformation.formatIndex));
                    } else {
                        drawingMLChartImporter.chartDataCategory.put(drawingMLChartImporter.pointIndex, cv);
                    }
                } else if (StackUtils.peekFromTop(drawingMLChartImporter.trace, 5).equals("xVal")) {
                    drawingMLChartImporter.chartDataCategory.put(drawingMLChartImporter.pointIndex, cv);
                } else if (StackUtils.peekFromTop(drawingMLChartImporter.trace, 5).equals("val")
                        || StackUtils.peekFromTop(drawingMLChartImporter.trace, 5).equals("yVal")) {
                    drawingMLChartImporter.chartDataValue.put(drawingMLChartImporter.pointIndex, cv);
                } else if (drawingMLChartImporter.getAncestor().equals("numLit")) {
                    // For numLit, the trace entry fourth from the end is checked instead; bubble
                    // sizes are stored only on this path.
                    if (drawingMLChartImporter.trace.get(drawingMLChartImporter.trace.size() - 4).equals("bubbleSize")) {
                        drawingMLChartImporter.chartDataBubble.put(drawingMLChartImporter.pointIndex, cv);
                    } else if (drawingMLChartImporter.trace.get(drawingMLChartImporter.trace.size() - 4).equals("yVal")
                            || drawingMLChartImporter.trace.get(drawingMLChartImporter.trace.size() - 4).equals("val")) {
                        drawingMLChartImporter.chartDataValue.put(drawingMLChartImporter.pointIndex, cv);
                    } else if (drawingMLChartImporter.trace.get(drawingMLChartImporter.trace.size() - 4).equals("cat")) {
                        if (drawingMLChartImporter.isAnotherModuleSupported() && drawingMLChartImporter.haveNoXLSX()) {
                            drawingMLChartImporter.chartDataCategory
                                    .put(drawingMLChartImporter.pointIndex, new ChartValue(valueText.toString(), drawingMLChartImporter.axisInformation.formatIndex));
                        } else {
                            drawingMLChartImporter.chartDataCategory.put(drawingMLChartImporter.pointIndex, cv);
                        }
                    } else if (drawingMLChartImporter.trace.get(drawingMLChartImporter.trace.size() - 4).equals("xVal")) {
                        drawingMLChartImporter.chartDataCategory.put(drawingMLChartImporter.pointIndex, cv);
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void start (String tagname, Attributes attrs) {
        // One builder is reused across elements, and text from a previous c:v is removed before
        // new characters arrive.
        if (valueText == null) {
            valueText = new StringBuilder();
        } else {
            valueText.delete(0, valueText.length());
        }
    }

}
