/*
 * When a chart element sits directly under chartSpace, builds the chart-wide defaults before the
 * nested elements are read. These are the chart space size, the chart area line and fill, the plot
 * area layout modes, the default and label text formats, a first chart group and the legend
 * settings. At the closing tag, the same parent check triggers the importer's post-processing of
 * the chart document. Chart elements under any other parent are ignored at both ends.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import ax.bx.cx.Color2;

import com.tf.cvchart.doc.BitFieldUtil;
import com.tf.cvchart.doc.ChartSpaceFormat;
import com.tf.cvchart.doc.TextFormat2;
import com.tf.cvchart.doc.ChartAreaFormat;
import com.tf.cvchart.doc.rec.FloorWallRec;
import com.tf.cvchart.doc.rec.PlotAreaLayoutRec;
import com.tf.cvchart.doc.rec.SeriesDataRec;
import com.tf.cvchart.doc.rec.AxisDataRec;
import com.tf.cvchart.doc.rec.ChartSizeRec;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;

import org.xml.sax.Attributes;

/**
 * Process chart node.
 * 
 */
class TagChartAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;

	public TagChartAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String name, Attributes atts) {
		if (drawingMLChartImporter.getParent().equals("chartSpace")) {
			final ChartSpaceFormat chartSpace = new ChartSpaceFormat(drawingMLChartImporter.chartDoc);
			final ChartSizeRec csr = chartSpace. sizeRec;
			// The size is scaled to three quarters and truncated. For example, a chartHeight of
			// 333 gives 249.75, which is stored as 249.
			csr.height = (int) (drawingMLChartImporter.chartHeight * 0.75);
			csr.width = (int) (drawingMLChartImporter.chartWidth * 0.75);

            final ChartAreaFormat chartAreaFormat = new ChartAreaFormat(drawingMLChartImporter.chartDoc, new AxisDataRec(), new FloorWallRec(), new SeriesDataRec());
            AxisDataRec axisLineInfo = chartAreaFormat.axisDataRec;
			axisLineInfo.setStyle((short) 2);
			
			DrawingMLTheme drawingMLCalcTheme = drawingMLChartImporter.chartDoc.getTheme();
            // When another module is supported and the document version is 32 or lower, the floor
            // and wall record keeps its defaults. Otherwise the theme's default line style is
            // applied.
            if (drawingMLChartImporter.isAnotherModuleSupported() && drawingMLChartImporter.chartDoc.version <= 32) {
            	chartAreaFormat. floorWallRec.setDefault();
            } else {
            	drawingMLChartImporter.applyDefaultLineStyleToFloorNChartAreaNDataTable(drawingMLCalcTheme, chartAreaFormat.floorWallRec, false);
            }
            
            // The same condition then chooses between a plain non-automatic fill with pattern 0
            // and a theme fill.
            if (drawingMLChartImporter.isAnotherModuleSupported() && drawingMLChartImporter.chartDoc.version <= 32) {
            	SeriesDataRec seriesData = chartAreaFormat. seriesDataRec;
            	seriesData. automatic = false;
            	seriesData. pattern = 0;
            } else {
            	// Without a theme, or without fill context 1 in it, the chart area gets no fill
            	// effect format here.
            	if (drawingMLCalcTheme != null) {
            		FillFormatContext fillFormatContext = drawingMLCalcTheme.getFillFormatContext(1);
            		if (fillFormatContext != null) {
            			// Set default area color.
            			Color2 color = null;
            			// Since every version of 32 or lower is also 40 or lower, this test picks
            			// lt1 for versions up to 40 and dk1 for higher ones.
            			if(drawingMLChartImporter.chartDoc.version <= 32 || drawingMLChartImporter.chartDoc.version <= 40) {
            				color = drawingMLCalcTheme.getColorScheme().getColorValue(ColorSchemeKey.lt1);
                        } else {
            				color = drawingMLCalcTheme.getColorScheme().getColorValue(ColorSchemeKey.dk1);
                        }
            			
            			chartAreaFormat.fillEffectFormat = drawingMLChartImporter.makeFillEffectFormatNsetAreaFormatColor(fillFormatContext, color, null, chartAreaFormat.seriesDataRec);
            		}
            	}
            }

			// add it to document
			chartSpace. chartAreaFormat = chartAreaFormat;

            final PlotAreaLayoutRec plotAreaRec = chartSpace. plotAreaLayoutRec;
			// Both layout modes are set to 1 on the plot area record of the chart space built
			// above.
			plotAreaRec.horizontalMode = 1;
			plotAreaRec.verticalMode = 1;

			// The chart space is attached to the document here, so the following steps and later
			// handlers see it.
			drawingMLChartImporter.chartDoc.chartSpaceFormat = chartSpace;

			// Set detailed format for text area
			TextFormat2 textFormat = drawingMLChartImporter.chartDoc.defaultTextFormat;

			// The default text format uses style 2, and the label text format created below uses
			// style 3.
			textFormat.documentFormat.style = 2;
			drawingMLChartImporter.applyDefaultStyleFontColorToTextDoc(textFormat.textDocument);

			// A chart group is created here, at chart start, before any chart type element nested
			// in the chart is read.
			drawingMLChartImporter.addNewChartGroup();
			
			drawingMLChartImporter.chartDoc.labelTextFormat = new TextFormat2(drawingMLChartImporter.chartDoc);
			drawingMLChartImporter.applyDefaultStyleFontColorToTextDoc(drawingMLChartImporter.chartDoc.labelTextFormat.textDocument);
            (drawingMLChartImporter.chartDoc.labelTextFormat.documentFormat).style = 3;

            // Initialize Legend.
            drawingMLChartImporter.chartDoc.legendRec. flags = BitFieldUtil.setFlag(drawingMLChartImporter.chartDoc.legendRec. flags, (short)0x0010, false);
            drawingMLChartImporter.chartDoc.legendRec. flags = BitFieldUtil.setFlag(drawingMLChartImporter.chartDoc.legendRec. flags, (short)0x0001, false);
            drawingMLChartImporter.chartDoc.legendRec. setAutoPlotArea(false);
            drawingMLChartImporter.chartDoc.legendRec. flags = BitFieldUtil.setFlag(drawingMLChartImporter.chartDoc.legendRec. flags, (short)0x0008, false);
            // This assignment gives the legend flags the final value 6, with bits 0x02 and 0x04
            // set, whatever the calls above left in them.
            drawingMLChartImporter.chartDoc.legendRec. flags = 6;
            drawingMLChartImporter.chartDoc.legendRec. alignment = 1;
		}
	}

	@Override
	public void end(String name) {
		// Post-process
		if (drawingMLChartImporter.getParent().equals("chartSpace")) {
			// This runs at the closing tag, after every nested element of the chart has been
			// processed.
			drawingMLChartImporter.doPostProcessForChartDoc();
		}
	}
	
}
