/*
 * Applies a pageSetup element's attributes to the sheet's print info: paper size, scale,
 * fit-to-page counts, orientation, DPI, copies and black-and-white. Numeric attributes are parsed
 * as short, so a non-numeric or out-of-range value throws NumberFormatException out of start. An
 * absent attribute leaves its setting unchanged, except paper size, which falls back to 1.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.cvcalc.doc.PrintInfo;

import org.xml.sax.Attributes;

public class CVSheetImporter$PageSetup extends TagAction {
	public final CVSheetImporter sheetImporter;
	public PrintInfo printInfo;

	public CVSheetImporter$PageSetup(CVSheetImporter sheetImporter) {
		super();
		this.sheetImporter = sheetImporter;
		// The print info is fetched once, when the action is built, so the sheet must already have
		// it by then; if it is null, start returns without changing anything.
		this.printInfo = sheetImporter.sheet.getPrintInfo();
	}

	@Override
	public void start(String qName, Attributes attrs){
		if(printInfo == null)
		{
			return;
		}

		String paperSize = attrs.getValue("paperSize");
		if (paperSize != null) {
			short value = Short.parseShort(paperSize);
			printInfo.setPaperSize(value);
		} else {
			printInfo.setPaperSize((short) 1);
		}

		String scale = attrs.getValue("scale");
		if (scale != null) {
			short value = Short.parseShort(scale);
			// A zero or negative scale, such as scale="0", is stored as 100.
			if (value <= 0) {
				value = 100;
			}
			printInfo.setScale(value);
		}

		String fitToWidth = attrs.getValue("fitToWidth");
		if (fitToWidth != null) {
			short value = Short.parseShort(fitToWidth);
			printInfo.setFitWidth(value);
		}

		String fitToHeight = attrs.getValue("fitToHeight");
		if (fitToHeight != null) {
			short value = Short.parseShort(fitToHeight);
			printInfo.setFitHeight(value);
		}

		String orientation = attrs.getValue("orientation");
		if (orientation != null) {
			// Any orientation other than "portrait" or "default" means landscape.
			if (orientation.equals("portrait") || orientation.equals("default")) {
				printInfo.setLandscape(false);
			} else {
				printInfo.setLandscape(true);
			}
		}

		// DPI values keep at most their first four digits
		String horizontalDpi = attrs.getValue("horizontalDpi");
		if (horizontalDpi != null) {

			// Four digits always fit a short; for example horizontalDpi="12000" is cut to "1200",
			// while "600" is kept whole.
			if (horizontalDpi.length() >= 4) {
				horizontalDpi = horizontalDpi.substring(0, 4);
			}
			short value = Short.parseShort(horizontalDpi);
			printInfo.setHorizontalDpi(value);
		}

		String verticalDpi = attrs.getValue("verticalDpi");
		if (verticalDpi != null) {
			if (verticalDpi.length() >= 4) {
				verticalDpi = verticalDpi.substring(0, 4);
			}
			short value = Short.parseShort(verticalDpi);
			printInfo.setVerticalDpi(value);
		}

		String copies = attrs.getValue("copies");
		if (copies != null) {
			short value = Short.parseShort(copies);
			printInfo.setCopies(value);
		}

		String blackAndWhite = attrs.getValue("blackAndWhite");
		if (blackAndWhite != null) {
			printInfo.setBlackAndWhite(XlsxReadUtil.isTrue(blackAndWhite));
		}
	}

	@Override
	public void end(String qName){

	}
}
