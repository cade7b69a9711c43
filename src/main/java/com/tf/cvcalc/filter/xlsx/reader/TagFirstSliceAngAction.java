/*
 * Sets the first slice angle on the doughnut chart type of the current group's last container from
 * the val attribute, parsed as a short. An unparseable value is logged and ignored. The cast
 * relies on TagDoughnutChartAction having appended that container.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.rec.charttype.DoughnutChartType;

import org.xml.sax.Attributes;

class TagFirstSliceAngAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagFirstSliceAngAction(DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(String name, Attributes attributes) {
        short firstSliceAngle;
        try {
        firstSliceAngle = Short.parseShort(attributes.getValue("val"));
        } catch (NumberFormatException e) {
            TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            return;
        }
        // The last container is the one the enclosing doughnut element added.
        ChartGroup chartGroup = drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        ((DoughnutChartType) chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1).chartType).firstSliceAngle = firstSliceAngle;
    }
}
