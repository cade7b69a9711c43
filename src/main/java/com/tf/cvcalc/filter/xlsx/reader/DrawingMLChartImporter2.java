package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.common.openxml.types.ContentType;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.spreadsheet.doc.formula.BookFormulaContext;
import com.tf.spreadsheet.doc.formula.FormulaParser;

import java.util.List;
import java.util.Locale;

public class DrawingMLChartImporter2 extends DrawingMLChartImporter {
    
    private CVPartImporterFactory partImporterFactory;
    
	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            The workbook containing the part.
	 * @param input
	 *            PartInput of the part.
	 * @param URI
	 *            URI of the part.
	 * @param sheet
	 *            The sheet of the chart.
	 * @param session
	 *            session
	 * @throws PartNotFoundException
	 *             PartNotFound Exception
	 */
	public DrawingMLChartImporter2(WorkbookPart parent, PartInput input,
			String URI, SheetRef sheet, Session session)
			throws PartNotFoundException {
		// This importer is created directly from the workbook, so no parent importer is passed.
		super(parent, null, input, URI, sheet, session);
		
		// Formulas in the chart are parsed with a fixed en-US locale, so separators do not depend
		// on the device locale.
		fGenerator = new FormulaParser(parent, new BookFormulaContext(parent), false, new Locale("en", "US"));
	}
	
    
	private FormulaParser fGenerator;
    @Override
    public FormulaParser getFormulaGenerator() {
        return fGenerator;
    }
    
    /**
     * This override is empty, so the part's content type is never checked against the negative
     * list.
     */
    @Override
    public void confirmContentType(ContentType type, List<String> negativeList) {
    }

	@Override
	public CVPartImporterFactory getPartImportorFactory() {
		// Returns null until setPartImportorFactory has been called.
		return partImporterFactory;
	}

	@Override
	public void setPartImportorFactory(CVPartImporterFactory factory) {
		partImporterFactory = factory;
	}
}
