/*
 * Handles a show-value element in a chart. When its val attribute is true, it turns on value
 * display for data labels at the level picked by the surrounding elements: one point of the newest
 * series, the whole newest series, or every series in the chart. Each label it switches on gets
 * the importer's default style font color. Pivot charts are skipped before the attribute is read.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.TextDocument;
import com.tf.cvchart.doc.util.ChartDocUtil;

import org.xml.sax.Attributes;

class TagShowValAction extends TagAction {
    private final DrawingMLChartImporter drawingMLChartImporter;

    public TagShowValAction(final DrawingMLChartImporter drawingMLChartImporter) {
        this.drawingMLChartImporter = drawingMLChartImporter;
    }

    @Override
    public void start(final String localName, final Attributes attributes) {
        if (this.drawingMLChartImporter.axisInformation.isPivot) {
            return;
        }

        // Only a value that isTrue accepts does anything below. Any other value leaves the
        // show-value flags as they are rather than clearing them.
        final boolean flg = XlsxReadUtil.isTrue(attributes.getValue("val"));

        if (flg) {
            // A per-point label targets the last series added, at the point index held in
            // currentDataIdx. The font color is applied only when setShowValue reports the label
            // as shown and a text document exists for it.
            if (this.drawingMLChartImporter.getParent().equals("dLbl")) {
                final boolean shown = ChartDocUtil
                    .setShowValue(this.drawingMLChartImporter.chartDoc, this.drawingMLChartImporter.chartDoc.getSeriesCount() - 1,
                        this.drawingMLChartImporter.axisInformation.currentDataIdx, flg);
                final TextDocument textDoc = this.drawingMLChartImporter.chartDoc.getDataLabelTextDoc(this.drawingMLChartImporter.chartDoc
                    .getSeriesCount() - 1, this.drawingMLChartImporter.axisInformation.currentDataIdx);
                if (shown && textDoc != null) {
                    this.drawingMLChartImporter.applyDefaultStyleFontColorToTextDoc(textDoc);
                }
            } else if (this.drawingMLChartImporter.getParent().equals("dLbls")) {
                boolean shown = false;
                // Series-wide labels use point index -1 on the last series added.
                if (this.drawingMLChartImporter.getAncestor().equals("ser")) {
                    shown = ChartDocUtil.setShowValue(this.drawingMLChartImporter.chartDoc,
                            this.drawingMLChartImporter.chartDoc.getSeriesCount() - 1, -1, flg);
                    final TextDocument textDoc = this.drawingMLChartImporter.chartDoc.getDataLabelTextDoc(this.drawingMLChartImporter.chartDoc
                        .getSeriesCount() - 1, -1);
                    if (shown && textDoc != null) {
                        this.drawingMLChartImporter.applyDefaultStyleFontColorToTextDoc(textDoc);
                    }
                } else {
                    // The length check keeps substring in range and excludes a name that is
                    // exactly "Chart". For "barChart" (8 chars), substring(3) yields "Chart", so
                    // labels set on a chart-type element apply chart-wide.
                    if (this.drawingMLChartImporter.getAncestor().length() > 5) {
                        if (this.drawingMLChartImporter.getAncestor().substring(this.drawingMLChartImporter
                            .getAncestor().length() - "Chart".length()).equals("Chart")) {

                            // Series whose index labelFlagSet contains are skipped, so they keep
                            // their own setting. Example: with 3 series and a set of {1}, only
                            // series 0 and 2 get values shown and colored.
                            if (!this.drawingMLChartImporter.axisInformation.labelFlagSet
                                .isEmpty()) {
                                for (int i = 0; i < this.drawingMLChartImporter.chartDoc.getSeriesCount(); i++) {
                                    if (!this.drawingMLChartImporter.axisInformation.labelFlagSet.contains(i)) {
                                        shown = ChartDocUtil.setShowValue(this.drawingMLChartImporter.chartDoc, i, -1, flg);
                                        final TextDocument textDoc = this.drawingMLChartImporter.chartDoc.getDataLabelTextDoc(i, -1);
                                        if (shown && textDoc != null) {
                                            this.drawingMLChartImporter.applyDefaultStyleFontColorToTextDoc(textDoc);
                                        }
                                    }
                                }
                            } else {
                                // With an empty set, every series is switched at once. The default
                                // font color then goes on the first chart format of the first
                                // chart group instead of on each series label.
                                ChartDocUtil.setShowValueAll(this.drawingMLChartImporter.chartDoc, flg);
                                this.drawingMLChartImporter.applyDefaultStyleFontColorToChartFormatDoc(this.drawingMLChartImporter.chartDoc.getChartGroup(0)
                                        .getChartFormat(0));
                            }
                        }
                    }
                }
            }
        }
    }
}
