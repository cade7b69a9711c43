package com.tf.cvchart.doc;

import com.tf.cvchart.doc.rec.DataTableRec;
import com.tf.cvchart.doc.rec.LegendRec;
import com.tf.drawing.ShapeList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A chart: its chart groups (each with its chart formats and axes), its series in the order they
 * were read (trend lines among them), their data, the title, legend, text formats and data
 * labels, and the shapes drawn on the chart (its user shapes), each placed as a part of the
 * chart's area.
 */
public class ChartDocument {

    private final ShapeList shapes = new ShapeList();
    public final List<ChartGroup> chartGroups = new ArrayList<>();
    public final List<Series> seriesList = new ArrayList<>();
    /** The data labels by series and point (-1 for a whole series). */
    public final Map<Long, TextDocument> dataLabels = new HashMap<>();
    public ChartDataSheet dataSheet;
    public ChartSpaceFormat chartSpaceFormat;
    public TextFormat2 defaultTextFormat = new TextFormat2(this);
    public TextFormat2 labelTextFormat;
    public final LegendRec legendRec = new LegendRec();
    public final DataTableRec dataTableRec = new DataTableRec();
    public TextDocument chartTitle;
    /** The version of the program that wrote the chart; 0 when the file does not tell. */
    public int version;
    public DrawingMLTheme theme;

    public ShapeList getShapes() {
        return shapes;
    }

    public DrawingMLTheme getTheme() {
        return theme;
    }

    public ChartGroup getChartGroup(int index) {
        return chartGroups.get(index);
    }

    public int getSeriesCount() {
        return seriesList.size();
    }

    public Series getSeries(int index) {
        return seriesList.get(index);
    }

    /** Adds a series; its format takes the series' column in the chart's data. */
    public void addSeries(Series series) {
        if (series.dataPointFormat != null) {
            series.dataPointFormat.key.column = (short) seriesList.size();
        }
        seriesList.add(series);
    }

    /** The chart format of the given order, in any chart group; null when there is none. */
    public ChartTypeContainer getChartTypeContainer(int order) {
        for (ChartGroup group : chartGroups) {
            for (ChartTypeContainer container : group.chartFormats) {
                if (container.chartFormatRec.order == order) {
                    return container;
                }
            }
        }
        return null;
    }

    /** The data label of a series' point (-1 for the whole series); null when it has none. */
    public TextDocument getDataLabelTextDoc(int series, int point) {
        return dataLabels.get(labelKey(series, point));
    }

    public static long labelKey(int series, int point) {
        return ((long) series << 32) | (point & 0xffffffffL);
    }
}
