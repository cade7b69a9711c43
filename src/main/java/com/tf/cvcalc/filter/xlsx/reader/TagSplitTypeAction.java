/*
 * Maps the split-type val of a pie split chart format onto its record. "pos", "val", "percent" and
 * "cust" turn automatic splitting off and set types 0, 1, 2 and 3. Anything else, including a
 * missing val, turns automatic splitting on and keeps the previous type.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.rec.charttype.PieSplitRec;

import org.xml.sax.Attributes;

class TagSplitTypeAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagSplitTypeAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        final String val = attributes.getValue("val");
        final ChartGroup chartGroup = this.drawingMLChartImporter.chartDoc
                .getChartGroup(this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        final PieSplitRec rec = ((PieSplitRec) chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1).chartType);

        // The split position element stores its number according to the type set here, so this
        // element has to be processed first for that number to land in the intended field.
        if (val != null && val.equals("cust")) {
            rec.autoSplit = false;
            rec.setSplitType((short) 3);
        } else if (val != null && val.equals("percent")) {
            rec.autoSplit = false;
            rec.setSplitType((short) 2);
        } else if (val != null && val.equals("pos")) {
            rec.autoSplit = false;
            rec.setSplitType((short) 0);
        } else if (val != null && val.equals("val")) {
            rec.autoSplit = false;
            rec.setSplitType((short) 1);
        } else {
            rec.autoSplit = true;
        }
    }
}
