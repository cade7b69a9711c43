package com.tf.spreadsheet.doc.formula;

import org.apache.poi.hssf.usermodel.HSSFEvaluationWorkbook;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.formula.FormulaParseException;
import org.apache.poi.ss.formula.FormulaType;
import org.apache.poi.ss.formula.ptg.Ptg;

/**
 * Compiles formulas ("=A1>5", "=AVERAGE($A$1:$A$9)") into the token bytes of the binary format,
 * with Apache POI's formula parser.
 */
public class FormulaParser {

    private final HSSFEvaluationWorkbook workbook;

    public FormulaParser() {
        HSSFWorkbook book = new HSSFWorkbook();
        book.createSheet();
        workbook = HSSFEvaluationWorkbook.create(book);
    }

    /**
     * The tokens of the formula, written at (row, col); a conditional formula keeps its relative
     * references relative to that cell.
     */
    public byte[] parse(String formula, int row, int col, boolean conditional) throws FormulaException {
        String text = formula.startsWith("=") ? formula.substring(1) : formula;
        try {
            Ptg[] tokens = org.apache.poi.ss.formula.FormulaParser.parse(text, workbook,
                    conditional ? FormulaType.CONDFORMAT : FormulaType.CELL, 0, row);
            byte[] data = new byte[Ptg.getEncodedSize(tokens)];
            Ptg.serializePtgs(tokens, data, 0);
            return data;
        } catch (FormulaParseException | IllegalStateException e) {
            throw new FormulaException(formula, e);
        }
    }
}
