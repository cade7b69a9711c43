/*
 * Imports one worksheet part into the SheetRef held in sheet and supplies TagAction handlers for
 * its elements. initTagActions puts handlers for sheetViews and drawing into the actions map,
 * while createTagAction builds a fresh handler for pageMargins, pageSetup or sheetView on each
 * call. The pageMargins, pageSetup, sheetView and drawing handlers read sheet, and the drawing
 * handler also reads theme, so both must be set before parsing starts.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.common.framework.context.UnsupportedFeature;
import com.tf.cvcalc.doc.ChartDoc;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;

public class CVSheetImporter extends XMLPartImporter {

	/**
	 * Sheet type value that the drawing handler compares against to treat a sheet as a chart
	 * sheet.
	 */
	public static final byte CHART = 2;

	public SheetRef sheet;
	public DrawingMLTheme theme;
	public String sheetName;
	public int sheetIndex;

	/**
	 * The hidden flags are only stored and returned; nothing here applies them to the sheet.
	 */
	public boolean isHidden;
	public boolean veryHidden;

	public CVSheetImporter() {
		super();
	}

	public CVSheetImporter(XMLPartImporter parent,
			PartInput partInput,
			String startPath,
			Session session) throws PartNotFoundException {
		super(parent, partInput, startPath, session);
	}



	@Override
	public TagAction createTagAction(String localName) {
		// Element names with no handler here, "rowBreaks" among them, return null.
		if (localName.equals("pageMargins")) {
			return new CVSheetImporter$PageMargins(this);
		} else if (localName.equals("pageSetup")) {
			return new CVSheetImporter$PageSetup(this);
		} else if (localName.equals("sheetView")) {
			return new CVSheetImporter$SheetView(this);
		}
		return null;
	}

	@Override
	public void fillUnsupportedList(UnsupportedFeature context) {
		// Unsupported features are collected by the parent importer, so this needs a non-null
		// parent.
		parent.fillUnsupportedList(context);
	}

	public int getSheetIndex() {
		return this.sheetIndex;
	}

	public String getSheetName() {
		return this.sheetName;
	}

	public boolean isHidden() {
		return this.isHidden;
	}

	public boolean isVeryHidden() {
		return this.veryHidden;
	}

	public void setHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	public void setSheet(SheetRef sheet) {
		this.sheet = sheet;
	}

	public void setSheetIndex(int sheetIndex) {
		this.sheetIndex = sheetIndex;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public void setTheme(DrawingMLTheme theme) {
		this.theme = theme;
	}

	public void setVeryHidden(boolean veryHidden) {
		this.veryHidden = veryHidden;
	}

	@Override
	public void initTagActions() {
		actions.put("sheetViews", new CVSheetImporter$SheetViews(this));
		actions.put("drawing", new CVSheetImporter$Drawing(this));
	}

	public void addListenerToShapes() {
		ShapeList shapeSet = sheet.getShapeList();
		// The count is read once before the loop, so shapes added while looping are not visited.
		for (int i = 0, length = shapeSet.getShapeCount(); i < length; i++) {
			IShape shape = shapeSet.getShape(i);
			sheet.addShapeListener(shape);
		}
	}

	public ChartDoc createChartDoc(SheetRef sheet) {
		return new ChartDoc(sheet);
	}

}
