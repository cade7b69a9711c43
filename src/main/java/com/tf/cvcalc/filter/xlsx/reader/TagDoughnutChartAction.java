/*
 * Registers a doughnut chart type in the current chart group while its element is read. start
 * appends a ChartTypeContainer that holds a DoughnutChartType, a data point format with a
 * Bubble3DRec, and the order taken from axisInformation.chartOrder. end advances that order and
 * applies default fills and data label visibility. TagFirstSliceAngAction casts the group's last
 * container to DoughnutChartType, so this start must run first.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.DataPointFormat;
import com.tf.cvchart.doc.rec.Bubble3DRec;
import com.tf.cvchart.doc.rec.charttype.DoughnutChartType;

import org.xml.sax.Attributes;

class TagDoughnutChartAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagDoughnutChartAction(DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(String name, Attributes attributes) {
        // Runs before the group lookups below, which read axisInformation.currentChartGroupIndex.
        drawingMLChartImporter.axisInformation.setChartGroupFormatIndex((byte) 8, null);
        ChartTypeContainer chartTypeContainer = new ChartTypeContainer(drawingMLChartImporter.chartDoc);
        // Copied before end() increments chartOrder: if chartOrder is 2 here, this container gets
        // order 2 and the next chart type gets 3.
        chartTypeContainer.chartFormatRec.order = drawingMLChartImporter.axisInformation.chartOrder;
        chartTypeContainer.setChartType(new DoughnutChartType());
        chartTypeContainer.grouping = (byte) 8;

        DataPointFormat df = new DataPointFormat(drawingMLChartImporter.chartDoc);
        df.bubble3DRec = new Bubble3DRec();
        chartTypeContainer.dataPointFormat = df;

        drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex).addContainer(chartTypeContainer);

        drawingMLChartImporter.chartDoc.getChartGroup((int) drawingMLChartImporter.axisInformation.currentChartGroupIndex).getBarShape().startIndex = (short) 0;

    }

    @Override
    public void end(String name) {
        DrawingMLChartImporter  drawingMLChartImporter_1 = drawingMLChartImporter;
        drawingMLChartImporter_1.axisInformation.chartOrder++;
        drawingMLChartImporter.applyDefaultStyleToDataPoints_Fills2D();
        drawingMLChartImporter.adjustVisibleEntireDataLabel();
    }
    
}
