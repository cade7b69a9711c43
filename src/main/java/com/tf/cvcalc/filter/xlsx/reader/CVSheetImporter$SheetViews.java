/*
 * Holds the owning sheet importer for the sheetViews element and overrides no handlers.
 */
package com.tf.cvcalc.filter.xlsx.reader;

public class CVSheetImporter$SheetViews extends TagAction {
	public final CVSheetImporter sheetImporter;

	public CVSheetImporter$SheetViews(CVSheetImporter sheetImporter) {
		super();
		this.sheetImporter = sheetImporter;
	}

}
