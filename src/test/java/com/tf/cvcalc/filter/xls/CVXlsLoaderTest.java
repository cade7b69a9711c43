/*
 * Writes a two-sheet BIFF workbook in memory with Apache POI and checks that the facade's xls
 * loader reads it. The checks cover sheet names, a text, a number, a boolean, a formula's value
 * and the hidden state of the second sheet.
 */
package com.tf.cvcalc.filter.xls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensanor.io.RoBinary;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.filter.facade.CVCalcFilter;
import com.tf.spreadsheet.filter.FileLoader;
import com.tf.spreadsheet.filter.FilterContext;

import java.io.ByteArrayOutputStream;

import lib.common.core.Session;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

public class CVXlsLoaderTest {

    @Test
    public void loadsBiffSheetsAndCachedFormulaValues() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (HSSFWorkbook xls = new HSSFWorkbook()) {
            HSSFSheet first = xls.createSheet("Prices");
            HSSFRow row = first.createRow(0);
            row.createCell(0).setCellValue("tea");
            row.createCell(1).setCellValue(2.5);
            row.createCell(2).setCellFormula("B1*4");
            // Evaluating stores each formula's result in the written file, which is where the
            // asserted 10.0 (2.5 × 4) for C1 comes from.
            xls.getCreationHelper().createFormulaEvaluator().evaluateAll();
            xls.createSheet("Hidden").createRow(2).createCell(3).setCellValue(true);
            xls.setSheetHidden(1, true);
            // The bytes are written inside the try, so they are complete before the POI workbook
            // is closed.
            xls.write(bytes);
        }
        Workbook book = new Workbook();
        FileLoader loader = CVCalcFilter.getInstance().createCVXlsLoader(book, new Session());
        loader.setFileFilterContext(new FilterContext(RoBinary.fromBytes(bytes.toByteArray()), null));
        assertTrue(loader.doFilter());

        assertEquals(2, book.getSheetCount());
        Sheet prices = book.getSheet(0);
        assertEquals("Prices", prices.getName());
        assertEquals("tea", prices.getCell(0, 0).getValue());
        assertEquals(2.5, prices.getCell(0, 1).getValue());
        assertEquals(10.0, prices.getCell(0, 2).getValue());
        assertTrue(book.isSheetHidden(1));
        // The boolean at row 2, column 3 of the hidden sheet still loads.
        assertEquals(Boolean.TRUE, book.getSheet(1).getCell(2, 3).getValue());
    }
}
