/*
 * On the drawing element's start, imports the sheet's spreadsheet-drawing part through the sheet
 * importer, giving it the importer's theme before running it. A PartNotFoundException is logged
 * and not rethrown, so parsing of the sheet goes on.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.base.TFLog;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;

import org.xml.sax.Attributes;

public class CVSheetImporter$Drawing extends TagAction {
	public final CVSheetImporter sheetImporter;

	public CVSheetImporter$Drawing(CVSheetImporter sheetImporter) {
		super();
		this.sheetImporter = sheetImporter;
	}

	@Override
	public void start(String qName, Attributes attrs){
		try {
			DrawingMLGeneralDrawingImporter importor = (DrawingMLSpreadsheetImporter) sheetImporter.getPartImporter(sheetImporter.sheet.getBook(), XlsxConstants.TYPE_SPREADSHEETDRAWING.toString(), sheetImporter.sheet);
			importor.theme = sheetImporter.theme;
			importor.doImport();

			// a chart sheet keeps only the chart document, not its shapes
			if (sheetImporter.sheet.getSheetType() == CVSheetImporter.CHART) {
				sheetImporter.sheet.setChartDoc(importor.getChartDoc());
				// Removing index 0 until the count reaches zero empties the list however many
				// shapes the import added.
				while (sheetImporter.sheet.getShapeList().getShapeCount() > 0) {
					sheetImporter.sheet.getShapeList().removeShape(0);
				}
			}
		} catch (PartNotFoundException e) {
			TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
		}

	}

	@Override
	public void end(String qName){

	}
}
