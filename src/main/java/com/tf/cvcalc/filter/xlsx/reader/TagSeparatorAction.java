/*
 * Collects a data-label separator's text and, when the element ends, applies it as label text at a
 * scope chosen by where the element sits. Under a single dLbl it targets one data point of the
 * last series, and under a series' dLbls it targets that series. Under a chart-level dLbls it
 * targets the label container's axis labels plus every linked group and series label. Nothing is
 * applied for pivot charts or other parents.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvchart.doc.ChartDocument;
import com.tf.cvchart.doc.ChartTypeContainer;
import com.tf.cvchart.doc.SeriesLinkHolder;
import com.tf.cvchart.doc.TextFormat2;
import com.tf.cvchart.doc.rec.TextLinkRec;
import com.tf.cvchart.doc.util.ChartDocUtil;

import org.xml.sax.Attributes;

class TagSeparatorAction extends TagAction {
	private StringBuilder separator = new StringBuilder();
	private final DrawingMLChartImporter drawingMLChartImporter;
	
	public TagSeparatorAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may deliver the text in several chunks, so they are appended here and only read in
		// end.
		separator.append(ch, start, length);
	}

	@Override
	public void end(String qName) {
		if (this.drawingMLChartImporter.axisInformation.isPivot) return;
		ChartDocument doc = null;
		boolean bDLBL = false;
		
		if (this.drawingMLChartImporter.getParent().equals("dLbl")) {
			doc = this.drawingMLChartImporter.chartDoc;
			int series = doc.getSeriesCount()-1;
			// The point comes from the importer's currentDataIdx, so only that point's label on
			// the last series is changed.
			short data = this.drawingMLChartImporter.axisInformation.currentDataIdx;
			ChartDocUtil.setLabelText(doc, series, data, separator.toString());
		} else if (this.drawingMLChartImporter.getParent().equals("dLbls")) {
			if (this.drawingMLChartImporter.getAncestor().equals("ser")) {
				doc = this.drawingMLChartImporter.chartDoc;
				int series = doc.getSeriesCount()-1;
				short data = -1;
				ChartDocUtil.setLabelText(doc, series, data, separator.toString());
			} else if (this.drawingMLChartImporter.getAncestor().length() > 5 && this.drawingMLChartImporter.getAncestor().substring(
					this.drawingMLChartImporter.getAncestor().length()-5).equals("Chart")) {
				bDLBL = true;
			}
		}
		
		if (bDLBL) {
			doc = this.drawingMLChartImporter.chartDoc;
			String text = separator.toString();
			ChartTypeContainer labelContainer = ChartDocUtil.getLabelContainer(doc);
			
			TextFormat2 xLabels = labelContainer.xLabels;
			TextFormat2 yLabels = labelContainer.yLabels;
			
			if (xLabels != null && xLabels.textDocument != null && xLabels.textDocument.text != null) {
				xLabels.textDocument.text.setText(text);
			}
			if (yLabels != null && yLabels.textDocument != null && yLabels.textDocument.text != null) {
				yLabels.textDocument.text.setText(text);
			}
			
			// Group.
			int groupCount = doc.chartGroups.size();
			for(int i=0; i<groupCount; i++) {
				TextLinkRec textLink = doc.getChartGroup(i).textLink;
				if (textLink != null) {
					ChartDocUtil.setLabelText(doc, textLink.row, textLink.column, text);
				}
			}
			
			// Series.
			int seriesCount = doc.getSeriesCount();
			for (int i=0; i<seriesCount; i++) {
				SeriesLinkHolder seriesLink = doc.getSeries(i).link;
				if (seriesLink != null && seriesLink.textLink != null) {
					TextLinkRec textLink = seriesLink.textLink;
					ChartDocUtil.setLabelText(doc, textLink.row, textLink.column, text);
				}
			}
		}
	}

	@Override
	public void start(String qName, Attributes attrs) {
		if (separator == null) {
			separator = new StringBuilder();
		} else {
			// Clearing at start keeps text from any earlier separator handled by this object out
			// of the new value.
			separator.delete(0, separator.length());
		}
	}

}
