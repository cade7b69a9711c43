/*
 * Copies the six margin attributes of a pageMargins element into the sheet's print info, each
 * multiplied by 71.1. An absent attribute leaves that margin as it was, and nothing is written
 * when the sheet has no print info.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

public class CVSheetImporter$PageMargins extends TagAction {
	public final CVSheetImporter sheetImporter;

	public CVSheetImporter$PageMargins(CVSheetImporter sheetImporter) {
		super();
		this.sheetImporter = sheetImporter;
	}

	@Override
	public void start(String qName, Attributes attrs){
		String left = attrs.getValue("left");

		if (sheetImporter.sheet.getPrintInfo() != null) {
			if (left != null) {
				// Example: left="0.7" becomes 0.7 * 71.1 = 49.77. A non-numeric value makes
				// parseDouble throw NumberFormatException, which is not caught here.
				double value = Double.parseDouble(left);
				sheetImporter.sheet.getPrintInfo().setLeftMargin(value * 71.1);
			}

			String right = attrs.getValue("right");
			if (right != null) {
				double value = Double.parseDouble(right);
				sheetImporter.sheet.getPrintInfo().setRightMargin(value * 71.1);
			}

			String top = attrs.getValue("top");
			if (top != null) {
				double value = Double.parseDouble(top);
				sheetImporter.sheet.getPrintInfo().setTopMargin(value * 71.1);
			}

			String bottom = attrs.getValue("bottom");
			if (bottom != null) {
				double value = Double.parseDouble(bottom);
				sheetImporter.sheet.getPrintInfo().setBottomMargin(value * 71.1);
			}

			String header = attrs.getValue("header");
			if (header != null) {
				double value = Double.parseDouble(header);
				sheetImporter.sheet.getPrintInfo().setHeaderMargin(value * 71.1);
			}

			String footer = attrs.getValue("footer");
			if (footer != null) {
				double value = Double.parseDouble(footer);
				sheetImporter.sheet.getPrintInfo().setFooterMargin(value * 71.1);
			}
		}
	}

	/**
	 * Every margin is read from the attributes at start, so the end tag needs no work.
	 */
	@Override
	public void end(String qName){

	}
}
