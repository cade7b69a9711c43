/*
 * Places tick labels for the axis named by getParent(). catAx and dateAx use axis format 0, valAx
 * uses 1 and serAx uses 2. The label location becomes 2, 1, 3 or 0 for "high", "low", "nextTo" and
 * "none", on an axis position record created when missing. In a chart group holding label-type
 * chart formats, "none" on a category or date axis also turns category labels off in those
 * formats.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.AxisFormat;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.rec.AxisPositionRec;
import com.tf.cvchart.doc.rec.charttype.AltLabelChartTypeRec;
import com.tf.cvchart.doc.rec.charttype.LabelChartTypeRec;

import org.xml.sax.Attributes;

class TagTickLblPosAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagTickLblPosAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        String val = attributes.getValue("val");

        // A missing or empty val is read as "nextTo", which gives label location 3.
        if (val == null || val.length() == 0) {
            val = "nextTo";
        }

        final ChartGroup chartGroup = this.drawingMLChartImporter.chartDoc
            .getChartGroup(this.drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        boolean nonUsualChart = false;
        // The scan only raises the flag. It covers every format because a label-type chart format
        // may sit at any index in the group.
        for (int i = 0; i < chartGroup.chartFormats.size(); i++) {
            if (chartGroup.getChartFormat(i).chartType instanceof LabelChartTypeRec) {
                nonUsualChart = true;
                continue;
            } else if (chartGroup.getChartFormat(i).chartType instanceof AltLabelChartTypeRec) {
                nonUsualChart = true;
            }
        }
        AxisFormat axisFormat = null;

        if (nonUsualChart) {
            if (this.drawingMLChartImporter.getParent().equals("catAx")
                || this.drawingMLChartImporter.getParent().equals("dateAx")) {
                if (val.equals("none")) {
                    // Example: for a group with a LabelChartTypeRec format and val "none" on
                    // catAx, this hides category labels in that format, and the code below then
                    // sets label location 0.
                    for (int i = 0; i < chartGroup.chartFormats.size(); i++) {
                        if (chartGroup.getChartFormat(i).chartType instanceof LabelChartTypeRec) {
                            ((LabelChartTypeRec) chartGroup.getChartFormat(i).chartType).setShowCategoryLabels(false);
                        } else if (chartGroup.getChartFormat(i).chartType instanceof AltLabelChartTypeRec) {
                            ((AltLabelChartTypeRec) chartGroup.getChartFormat(i).chartType).setShowCategoryLabels(false);
                        }
                    }
                }
            }
        }

        if (this.drawingMLChartImporter.getParent().equals("catAx")
            || this.drawingMLChartImporter.getParent().equals("dateAx")) {
            axisFormat = chartGroup.getAxisFormat((byte) 0);
        } else if (this.drawingMLChartImporter.getParent().equals("serAx")) {
            axisFormat = chartGroup.getAxisFormat((byte) 2);
        } else if (this.drawingMLChartImporter.getParent().equals("valAx")) {
            axisFormat = chartGroup.getAxisFormat((byte) 1);
        } else {
            // Any other parent ends here; the label-type change above only applies under catAx or
            // dateAx.
            return;
        }

        if (axisFormat.axisPosition == null) {
            // Only the label location is changed from val below; the other values given at
            // creation stay as they are.
            axisFormat.axisPosition = new AxisPositionRec((byte) 2, (byte) 0, (byte) 3);
        }

        if (val.equals("high")) {
            axisFormat.axisPosition.labelLocation = 2;
        } else if (val.equals("low")) {
            axisFormat.axisPosition.labelLocation = 1;
        } else if (val.equals("nextTo")) {
            axisFormat.axisPosition.labelLocation = 3;
        } else if (val.equals("none")) {
            axisFormat.axisPosition.labelLocation = 0;
        }
    }
}
