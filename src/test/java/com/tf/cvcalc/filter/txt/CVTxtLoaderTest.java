/*
 * Tests that the delimited-text loader turns UTF-8 bytes into cells of a new workbook's active
 * sheet. It covers quoted fields, numbers, booleans, empty fields, rows that span lines, a tab
 * separator, and the refusal of a context with neither bytes nor a path. Each load sets the shared
 * encoding, builds the loader, hands it a filter context and only then runs doFilter.
 */
package com.tf.cvcalc.filter.txt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensanor.io.RoBinary;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.filter.CVSVMark;
import com.tf.spreadsheet.doc.EncodingSettings;
import com.tf.spreadsheet.filter.ConversionException;
import com.tf.spreadsheet.filter.FilterContext;

import java.nio.charset.StandardCharsets;

import lib.common.core.Session;

import org.junit.Test;

public class CVTxtLoaderTest {

    private static Sheet load(String text, String separator) {
        // The singleton's encoding is global state. It is set before every load so the UTF-8 bytes
        // built below are decoded as UTF-8, whatever another test left there.
        EncodingSettings.getInstance().encoding = "UTF-8";
        Workbook book = new Workbook();
        CVTxtLoader loader = new CVTxtLoader(book, separator, new Session());
        loader.setFileFilterContext(new FilterContext(RoBinary.fromBytes(text.getBytes(StandardCharsets.UTF_8)), null));
        loader.doFilter();
        return loader.getBook().getActiveSheet();
    }

    @Test
    public void loadsQuotedFieldsNumbersAndRowsThatSpanLines() {
        // Five physical lines give four rows, because the quoted "two\nlines" keeps its newline
        // inside one field. Cells are addressed (row, column), so "Smith, J" is at (1, 0).
        Sheet sheet = load("name,qty,price\n\"Smith, J\",3,1.5\n\"two\nlines\",TRUE,\"say \"\"hi\"\"\"\n,  ,x\n",
                CVSVMark.COMMA_SEPARATOR);

        assertEquals("Sheet", sheet.getName());
        assertEquals("name", sheet.getCell(0, 0).getValue());
        assertEquals("Smith, J", sheet.getCell(1, 0).getValue());
        assertEquals(3.0, sheet.getCell(1, 1).getValue());
        assertEquals(1.5, sheet.getCell(1, 2).getValue());
        assertEquals("two\nlines", sheet.getCell(2, 0).getValue());
        assertEquals(Boolean.TRUE, sheet.getCell(2, 1).getValue());
        assertEquals("say \"hi\"", sheet.getCell(2, 2).getValue());
        // The second field of ",  ,x" holds only spaces and loads as no cell at all.
        assertTrue(sheet.isEmptyCell(3, 1));
        assertEquals("x", sheet.getCell(3, 2).getValue());
        assertEquals(4, sheet.getRowCount());
    }

    @Test
    public void tabsSplitTsvAndChooseItsExportFilter() {
        Sheet sheet = load("a,b\t2\n", "\t");
        assertEquals("a,b", sheet.getCell(0, 0).getValue());
        assertEquals(2.0, sheet.getCell(0, 1).getValue());
        assertEquals(263, new CVTxtLoader(new Workbook(), "\t", null).getPreferredExportFilterID());
    }

    @Test
    public void noBytesAndNoPathIsRefused() {
        CVTxtLoader loader = new CVTxtLoader(new Workbook(), ",", new Session());
        try {
            loader.setFileFilterContext(new FilterContext(null, null));
            // AssertionError is an Error, not an Exception, so it escapes the catch below and
            // fails the test when nothing is thrown. Any other exception type fails the cast
            // instead.
            throw new AssertionError("no error");
        } catch (Exception e) {
            assertEquals(2, ((ConversionException) e).code);
        }
    }
}
