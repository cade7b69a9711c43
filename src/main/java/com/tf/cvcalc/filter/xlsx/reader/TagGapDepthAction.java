/*
 * Reads a gap depth from the val attribute, parsed as a short, and stores it according to the
 * parent element. An unparseable value is logged and ignored.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.ChartGroup;

import org.xml.sax.Attributes;

class TagGapDepthAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagGapDepthAction(DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(String name, Attributes attributes) {
        short gapDepth;
        try {
            gapDepth = Short.parseShort(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            return;
        }
        // Outside view3D the depth goes to the view3DRec of the current group's last container.
        // Under view3D it is kept in axisInformation.gap3d, with isGap3d marking that a value was
        // read.
        if (!drawingMLChartImporter.getParent().equals("view3D")) {
            ChartGroup chartGroup = drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex);
            chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1).view3DRec.gapDepth = gapDepth;
            return;
        }
        AxisInformation axisInformation = drawingMLChartImporter.axisInformation;
        axisInformation.gap3d = gapDepth;
        axisInformation.isGap3d = true;
    }
}
