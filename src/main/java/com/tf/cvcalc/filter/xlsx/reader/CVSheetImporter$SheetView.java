/*
 * Applies one sheetView element to the sheet importer's sheet: the selection and right-to-left
 * flags, grid colour, scroll position, display toggles for formulas, headers, zeros, outline
 * symbols and grid lines, and the zoom. Boolean attributes go through XlsxReadUtil.isTrue and
 * change the sheet only when present. Unlike those flags, the scroll position is written on every
 * call.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.RangeParser;
import com.tf.spreadsheet.filter.ColorIndexMapper;

import org.xml.sax.Attributes;

public class CVSheetImporter$SheetView extends TagAction {
	public final CVSheetImporter sheetImporter;

	public CVSheetImporter$SheetView(CVSheetImporter sheetImporter) {
		super();
		this.sheetImporter = sheetImporter;
	}

	@Override
	public void start(String qName, Attributes attrs){
		String tabSelected = attrs.getValue("tabSelected");
		if(tabSelected != null)
		{
			boolean bool = XlsxReadUtil.isTrue(tabSelected);
			sheetImporter.sheet.setSelected(bool);
		}

		String rightToLeft = attrs.getValue("rightToLeft");
		if(rightToLeft != null)
		{
			boolean bool = XlsxReadUtil.isTrue(rightToLeft);
			sheetImporter.sheet.setRightToLeft(bool);
		}

		attrs.getValue("defaultGridColor");

		String colorId = attrs.getValue("colorId");
		if (colorId != null) {
			int value = XlsxReadUtil.parseInt(colorId);
			ColorIndexMapper colorConverter = new ColorIndexMapper(true);
			// colorId is mapped through ColorIndexMapper to the sheet's byte grid colour index.
			byte index = colorConverter.map(value);
			sheetImporter.sheet.setGridColorIndex(index);
		}

		String topLeftCell = attrs.getValue("topLeftCell");
		CellRange anchorRange = new CellRange();
		// Without topLeftCell the view is scrolled back to row 0, column 0, overwriting any
		// earlier position; with it, the parsed range's first row and first column become the top
		// row and left column.
		if(topLeftCell != null)
		{
			RangeParser.parse(sheetImporter.sheet, anchorRange, 0, 0, topLeftCell, false);
			sheetImporter.sheet.setTopRow(anchorRange.firstRow);
			sheetImporter.sheet.setLeftColumn(anchorRange.firstCol);
		}
		else
		{
			sheetImporter.sheet.setTopRow(0);
			sheetImporter.sheet.setLeftColumn(0);
		}

		String showFormulas = attrs.getValue("showFormulas");
		if (showFormulas != null) {
			boolean value = XlsxReadUtil.isTrue(showFormulas);
			sheetImporter.sheet.setShowFormulas(value);
		}

		String showRowColHeaders = attrs.getValue("showRowColHeaders");
		if (showRowColHeaders != null) {
			boolean value = XlsxReadUtil.isTrue(showRowColHeaders);
			sheetImporter.sheet.setShowRowColHeaders(value);
		}

		String showZeros = attrs.getValue("showZeros");
		if(showZeros != null)
		{
			boolean bool = XlsxReadUtil.isTrue(showZeros);
			sheetImporter.sheet.setShowZeros(bool);
		}

		String showOutlineSymbols = attrs.getValue("showOutlineSymbols");
		if (showOutlineSymbols != null) {
			boolean value = XlsxReadUtil.isTrue(showOutlineSymbols);
			sheetImporter.sheet.setShowOutlineSymbols(value);
		}

		String showgridLine = attrs.getValue("showGridLines");
		if (showgridLine != null) {
			boolean value = XlsxReadUtil.isTrue(showgridLine);
			sheetImporter.sheet.setShowGridLines(value);
		}

		String view = attrs.getValue("view");
		// Page-break preview takes its zoom from zoomScale and defaults to 1.0 when that is
		// absent; any other view, or no view attribute, uses zoomScaleNormal and keeps the current
		// zoom when that is absent.
		if(view != null && view.equals("pageBreakPreview"))
		{
			String zoomScale = attrs.getValue("zoomScale");
			sheetImporter.sheet.setPageBreakPreview(true);

			float scale;
			if(zoomScale == null)
			{
				scale = 1.0f;
			}
			else
			{
				// A percentage becomes a factor: zoomScale="85" gives 85 / 100 = 0.85.
				scale = Float.parseFloat(zoomScale) / 100;
			}
			sheetImporter.sheet.setZoom(scale);
		}
		else
		{
			// Page-break preview is only ever switched on, never off, so this branch leaves that
			// flag as it was.
			String zoomScale = attrs.getValue("zoomScaleNormal");

			if(zoomScale != null)
			{
				float scale = Float.parseFloat(zoomScale) / 100;

				sheetImporter.sheet.setZoom(scale);
			}
		}

		attrs.getValue("zoomScaleSheetLayoutView");

		attrs.getValue("workbookViewId");

	}

	@Override
	public void end(String qName){

	}
}
