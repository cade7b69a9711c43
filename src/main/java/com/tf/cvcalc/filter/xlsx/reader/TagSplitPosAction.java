/*
 * Reads the split value of a pie split chart format and stores it in the field that matches the
 * record's current split type: position, value or percent. It works on the newest chart format of
 * the current chart group. It relies on the split type having been set before this element is
 * read.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.rec.charttype.PieSplitRec;

import org.xml.sax.Attributes;

class TagSplitPosAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagSplitPosAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        // Text that Double.parseDouble cannot parse is logged, and the record is left untouched.
        double val = 0;

        try {
            val = Double.parseDouble(attributes.getValue("val"));
        } catch (final NumberFormatException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);

            return;
        }

        final ChartGroup chartGroup = this.drawingMLChartImporter.chartDoc
                .getChartGroup(this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        final PieSplitRec rec = ((PieSplitRec) chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1).chartType);

        // Types 0 and 2 truncate to short, so "3.7" stores 3. Type 1 keeps the full double. Any
        // other type, such as 3 set for custom, stores nothing.
        if (rec.splitType == 0) {
            rec.splitPosition = (short) val;
        } else if (rec.splitType == 1) {
            rec.splitValue = val;
        } else if (rec.splitType == 2) {
            rec.splitPercent = (short) val;
        }
    }
}
