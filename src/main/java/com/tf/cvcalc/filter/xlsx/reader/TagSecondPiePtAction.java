/*
 * Marks one data point, given by the val index, as belonging to the second pie. It does this by
 * setting that point's bit in the SecondPieRec of the chart type container at the importer's
 * chartOrder.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvchart.doc.rec.SecondPieRec;

import org.xml.sax.Attributes;

class TagSecondPiePtAction extends TagAction {
	private final DrawingMLChartImporter drawingMLChartImporter;
	
	public TagSecondPiePtAction(DrawingMLChartImporter drawingMLChartImporter) {
		this.drawingMLChartImporter = drawingMLChartImporter;
	}

	@Override
	public void start(String qName, Attributes attrs) {
		short idx;
		SecondPieRec secondPie;
		short count;
		try {
			idx = Short.parseShort(attrs.getValue("val"));
			short order = this.drawingMLChartImporter.axisInformation.chartOrder;
			secondPie = this.drawingMLChartImporter.chartDoc
					.getChartTypeContainer(order).secondPie;
			
			count = secondPie.count;
		} catch (NumberFormatException ex) {
			TFLog.logException(TFLog.Category.CALC, ex.getMessage(), ex);
			return;
		} catch (ArrayIndexOutOfBoundsException ex) {
			TFLog.logException(TFLog.Category.CALC, ex.getMessage(), ex);
			return;
		}
		// Out-of-range indices set no bit, just as unparseable ones are dropped above.
		if (idx < 0 || idx >= count) {
			return;
		}
		// points are stored as bits, counted from the last point
		short bitIdx = (short) (count - 1 - idx);
		short bitInByte = (short) (bitIdx % 8);
		// With count 10 and idx 0, bitIdx is 9, so bit 1 of byte 10/8-9/8 = 0 is set. With idx 9,
		// bitIdx is 0, so bit 0 of byte 1 is set.
		short byteIdx = (short) (count / 8 - bitIdx / 8);
		if (secondPie.bits == null || byteIdx < 0 || byteIdx >= secondPie.bits.length) {
			return;
		}
		secondPie.bits[byteIdx] |= 0x01 << bitInByte;
	}
	

}
