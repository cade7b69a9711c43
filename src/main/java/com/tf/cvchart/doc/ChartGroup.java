package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.BarShapeRec;
import com.tf.cvchart.doc.rec.TextLinkRec;

import java.util.ArrayList;
import java.util.List;

/**
 * The chart formats that share a pair of axes: the formats in the order they were read, the axes
 * (0 category, 1 value, 2 series) with their titles, the plot area and the bar shape.
 */
public class ChartGroup {

    public final ChartDocument chartDoc;
    public final List<ChartTypeContainer> chartFormats = new ArrayList<>();
    private final AxisFormat[] axes = new AxisFormat[3];
    private final TextDocument[] axisTitles = new TextDocument[3];
    private final BarShapeRec barShape = new BarShapeRec();
    public ChartAreaFormat plotAreaFrame;
    public TextLinkRec textLink;

    public ChartGroup(ChartDocument chartDoc) {
        this.chartDoc = chartDoc;
    }

    public ChartTypeContainer getChartFormat(int index) {
        return chartFormats.get(index);
    }

    public void addContainer(ChartTypeContainer container) {
        chartFormats.add(container);
    }

    public AxisFormat getAxisFormat(byte axis) {
        return axes[axis];
    }

    public void setAxisFormat(byte axis, AxisFormat format) {
        axes[axis] = format;
    }

    public TextDocument getAxisTitle(byte axis) {
        return axisTitles[axis];
    }

    public void setAxisTitle(byte axis, TextDocument title) {
        axisTitles[axis] = title;
    }

    public BarShapeRec getBarShape() {
        return barShape;
    }
}
