package com.tf.cvchart.doc.util;

import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.ChartGroup;
import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.DataPointFormat;
import com.tf.cvchart.doc.Series;
import com.tf.cvchart.doc.TextDocument;
import com.tf.cvchart.doc.rec.Bubble3DRec;
import com.tf.cvchart.doc.rec.TitleLinkRec;
import com.tf.cvchart.doc.rec.TrendlineTypeRec;

/** What the chart reader asks of a chart: its last series and format, formats, data labels. */
public final class ChartDocUtil {

    private ChartDocUtil() {
    }

    /** The n-th series from the end, the last being 1. */
    public static Series getSeriesFromEnd(ChartDocument doc, int n) {
        return doc.getSeries(doc.getSeriesCount() - n);
    }

    /** The last chart format of the last chart group. */
    public static ChartTypeContainer getChartTypeContainer(ChartDocument doc) {
        ChartGroup group = doc.getChartGroup(doc.chartGroups.size() - 1);
        return group.getChartFormat(group.chartFormats.size() - 1);
    }

    /** The chart format whose labels the chart's label settings change: the first one. */
    public static ChartTypeContainer getLabelContainer(ChartDocument doc) {
        return doc.getChartGroup(0).getChartFormat(0);
    }

    /** A format for a series' point (-1 for the whole series). */
    public static DataPointFormat createDataPointFormat(ChartDocument doc, short series, short point) {
        DataPointFormat format = new DataPointFormat(doc);
        format.key.column = series;
        format.key.index = point;
        return format;
    }

    public static void createFormatFlags(DataPointFormat format, Bubble3DRec flags) {
        format.bubble3DRec = flags != null ? flags : new Bubble3DRec();
    }

    public static void setTrendlineType(TrendlineTypeRec rec, byte type) {
        rec.type = type;
    }

    /**
     * Shows or hides the value in the label of a series' point (-1 for the whole series), making
     * the label when it has none. Whether the label changed.
     */
    public static boolean setShowValue(ChartDocument doc, int series, int point, boolean show) {
        TextDocument label = getLabel(doc, series, point);
        if (label.showValue == show) {
            return false;
        }
        label.showValue = show;
        return true;
    }

    /** Shows or hides the values of every series. */
    public static void setShowValueAll(ChartDocument doc, boolean show) {
        for (int i = 0; i < doc.getSeriesCount(); i++) {
            setShowValue(doc, i, -1, show);
        }
    }

    /** The separator between the parts of a series' point's label. */
    public static void setLabelText(ChartDocument doc, int series, int point, String separator) {
        getLabel(doc, series, point).separator = separator;
    }

    private static TextDocument getLabel(ChartDocument doc, int series, int point) {
        TextDocument label = doc.getDataLabelTextDoc(series, point);
        if (label == null) {
            label = new TextDocument(doc);
            label.link = new TitleLinkRec((short) 4, (short) series, (short) point);
            doc.dataLabels.put(ChartDocument.labelKey(series, point), label);
        }
        return label;
    }
}
