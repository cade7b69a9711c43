/*
 * Applies the grouping attribute to the chart type of the current group's last container. The val
 * attribute selects stacked, percentStacked or, for bar3DChart, clustered. The parent element
 * selects area, line, bar or 3D bar handling, and other parents are ignored. Stacked and
 * percentStacked both set stacked to true, only percentStacked sets percentStacked, and each chart
 * family writes its own grouping code. Any other value clears both flags and leaves grouping
 * unchanged.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.rec.charttype.AreaChartType;
import com.tf.cvchart.doc.rec.charttype.BarChartType;
import com.tf.cvchart.doc.rec.charttype.LineChartType;

import org.xml.sax.Attributes;

class TagGroupingAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagGroupingAction(DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(String name, Attributes attributes) {
        String value = attributes.getValue("val");
        if (value == null) {
            // A missing val becomes empty, so the equals checks below fall through to the
            // unstacked case instead of failing.
            value = "";
        }
        // The group is chosen by axisInformation.currentChartGroupIndex, so grouping applies to
        // whichever group is current when this element starts.
        ChartGroup chartGroup = drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex);
        ChartTypeContainer chartTypeContainer = chartGroup.getChartFormat(chartGroup.chartFormats.size() - 1);
        if (drawingMLChartImporter.getParent().equals("area3DChart") || drawingMLChartImporter.getParent().equals("areaChart")) {
            if (value.equals("stacked")) {
                ((AreaChartType) chartTypeContainer.chartType).setStacked(true);
                ((AreaChartType) chartTypeContainer.chartType).setPercentStacked(false);
                // Area charts write grouping code 7 for both stacked and percentStacked; only the
                // percentStacked flag tells them apart.
                chartTypeContainer.grouping = (byte) 7;
            } else if (value.equals("percentStacked")) {
                ((AreaChartType) chartTypeContainer.chartType).setStacked(true);
                ((AreaChartType) chartTypeContainer.chartType).setPercentStacked(true);
                chartTypeContainer.grouping = (byte) 7;
            } else {
                ((AreaChartType) chartTypeContainer.chartType).setStacked(false);
                ((AreaChartType) chartTypeContainer.chartType).setPercentStacked(false);
            }
        } else if (drawingMLChartImporter.getParent().equals("line3DChart") || drawingMLChartImporter.getParent().equals("lineChart")) {
            // For line charts, percentStacked for example gives stacked true, percentStacked true
            // and grouping 3.
            if (value.equals("stacked")) {
                ((LineChartType) chartTypeContainer.chartType).setStacked(true);
                ((LineChartType) chartTypeContainer.chartType).setPercentStacked(false);
                chartTypeContainer.grouping = (byte) 3;
                return;
            } else if (value.equals("percentStacked")) {
                ((LineChartType) chartTypeContainer.chartType).setStacked(true);
                ((LineChartType) chartTypeContainer.chartType).setPercentStacked(true);
                chartTypeContainer.grouping = (byte) 3;
                return;
            } else {
                ((LineChartType) chartTypeContainer.chartType).setStacked(false);
                ((LineChartType) chartTypeContainer.chartType).setPercentStacked(false);
                return;
            }
        } else if (drawingMLChartImporter.getParent().equals("barChart")) {
            // The 2D bar branch sets only the chart type flags and grouping and does not touch the
            // group's bar shape, so clustered here is handled like any other unstacked value.
            if (value.equals("stacked")) {
                ((BarChartType) chartTypeContainer.chartType).setStacked(true);
                ((BarChartType) chartTypeContainer.chartType).setPercentStacked(false);
                chartTypeContainer.grouping = (byte) 1;
                return;
            } else if (value.equals("percentStacked")) {
                ((BarChartType) chartTypeContainer.chartType).setStacked(true);
                ((BarChartType) chartTypeContainer.chartType).setPercentStacked(true);
                chartTypeContainer.grouping = (byte) 1;
                return;
            } else {
                ((BarChartType) chartTypeContainer.chartType).setStacked(false);
                ((BarChartType) chartTypeContainer.chartType).setPercentStacked(false);
                return;
            }
        } else if (drawingMLChartImporter.getParent().equals("bar3DChart")) {
            // The 3D bar branch also sets the group bar shape's clustered flag, which becomes true
            // only when val is clustered; stacked and percentStacked bars are set unclustered.
            if (value.equals("stacked")) {
                chartGroup.getBarShape().setClustered(false);
                ((BarChartType) chartTypeContainer.chartType).setStacked(true);
                ((BarChartType) chartTypeContainer.chartType).setPercentStacked(false);
                chartTypeContainer.grouping = (byte) 1;
            } else if (value.equals("percentStacked")) {
                chartGroup.getBarShape().setClustered(false);
                ((BarChartType) chartTypeContainer.chartType).setStacked(true);
                ((BarChartType) chartTypeContainer.chartType).setPercentStacked(true);
                chartTypeContainer.grouping = (byte) 1;
            } else if (value.equals("clustered")) {
                chartGroup.getBarShape().setClustered(true);
                ((BarChartType) chartTypeContainer.chartType).setStacked(false);
                ((BarChartType) chartTypeContainer.chartType).setPercentStacked(false);
            } else {
                // Any other val, including the empty string from a missing attribute, clears
                // clustered and both stacking flags.
                chartGroup.getBarShape().setClustered(false);
                ((BarChartType) chartTypeContainer.chartType).setStacked(false);
                ((BarChartType) chartTypeContainer.chartType).setPercentStacked(false);
            }
        }
    }
}
