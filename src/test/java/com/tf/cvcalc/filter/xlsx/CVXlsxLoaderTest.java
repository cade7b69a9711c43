/*
 * Builds a small xlsx package in memory and checks that the facade detects its type and loads it.
 * The package has two sheets (one hidden), an active tab, shared strings including a rich-text
 * one, numbers, a boolean, a cached formula value, a bold cell font, and theme colours with and
 * without tint. A LoadListener records the order of the load's events. The public zip and rels
 * helpers are also used by CVChartImportTest to build its packages.
 */
package com.tf.cvcalc.filter.xlsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rensanor.io.RoBinary;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.filter.LoadListener;
import com.tf.cvcalc.filter.facade.CVCalcFilter;
import com.tf.cvcalc.filter.util.CVFilterUtils;
import com.tf.spreadsheet.filter.FileLoader;
import com.tf.spreadsheet.filter.FilterContext;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import lib.common.core.Session;

import org.junit.Test;

public class CVXlsxLoaderTest {

    private static final String MAIN = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
    private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    private static final String PKG = "http://schemas.openxmlformats.org/package/2006/relationships";

    /** The relationships part of the ids, types and targets given in threes. */
    public static String rels(String... idTypeTarget) {
        StringBuilder sb = new StringBuilder("<Relationships xmlns=\"" + PKG + "\">");
        // Arguments must come in whole threes, or the loop reads past the array. Each type is
        // given as its last path segment and gets the relationships namespace prepended, so
        // "worksheet" becomes REL + "/worksheet".
        for (int i = 0; i < idTypeTarget.length; i += 3) {
            sb.append("<Relationship Id=\"").append(idTypeTarget[i]).append("\" Type=\"").append(REL).append('/')
                    .append(idTypeTarget[i + 1]).append("\" Target=\"").append(idTypeTarget[i + 2]).append("\"/>");
        }
        return sb.append("</Relationships>").toString();
    }

    /**
     * Parts are given as name/content pairs. The workbook names sheet1 Data and sheet2 Other
     * (hidden), with activeTab 1, and cellXfs 1 uses the bold Arial font 1. Shared string 0 is
     * Name, and string 1 is the runs sec and ond. Sheet1 has A1 (string 0, style 1), B1 42.5, C1
     * boolean 1, no row 2, and a B3 formula cached as 85.
     */
    private static byte[] workbook() throws Exception {
        String[] parts = {
            "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>",
            "_rels/.rels", rels("rId1", "officeDocument", "xl/workbook.xml"),
            "xl/workbook.xml", "<workbook xmlns=\"" + MAIN + "\" xmlns:r=\"" + REL + "\"><bookViews><workbookView activeTab=\"1\"/>"
                + "</bookViews><sheets><sheet name=\"Data\" sheetId=\"1\" r:id=\"rId1\"/>"
                + "<sheet name=\"Other\" sheetId=\"2\" state=\"hidden\" r:id=\"rId2\"/></sheets></workbook>",
            "xl/_rels/workbook.xml.rels", rels("rId1", "worksheet", "worksheets/sheet1.xml", "rId2", "worksheet",
                "worksheets/sheet2.xml", "rId3", "styles", "styles.xml", "rId4", "sharedStrings", "sharedStrings.xml",
                "rId5", "theme", "theme/theme1.xml"),
            "xl/theme/theme1.xml", "<a:theme xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\"><a:themeElements>"
                + "<a:clrScheme name=\"t\"><a:dk1><a:sysClr val=\"windowText\" lastClr=\"000000\"/></a:dk1>"
                + "<a:lt1><a:srgbClr val=\"FFFFFF\"/></a:lt1><a:accent1><a:srgbClr val=\"123456\"/></a:accent1></a:clrScheme>"
                + "</a:themeElements></a:theme>",
            "xl/styles.xml", "<styleSheet xmlns=\"" + MAIN + "\"><fonts count=\"2\"><font><sz val=\"11\"/><name val=\"Calibri\"/></font>"
                + "<font><b/><sz val=\"14\"/><name val=\"Arial\"/></font></fonts>"
                + "<fills count=\"1\"><fill><patternFill patternType=\"none\"/></fill></fills>"
                + "<borders count=\"1\"><border/></borders><cellStyleXfs count=\"1\"><xf/></cellStyleXfs>"
                + "<cellXfs count=\"2\"><xf numFmtId=\"0\" fontId=\"0\"/><xf numFmtId=\"0\" fontId=\"1\" applyFont=\"1\"/></cellXfs></styleSheet>",
            "xl/sharedStrings.xml", "<sst xmlns=\"" + MAIN + "\" count=\"2\" uniqueCount=\"2\"><si><t>Name</t></si>"
                + "<si><r><t>sec</t></r><r><rPr><b/></rPr><t>ond</t></r></si></sst>",
            "xl/worksheets/sheet1.xml", "<worksheet xmlns=\"" + MAIN + "\"><sheetData>"
                + "<row r=\"1\"><c r=\"A1\" t=\"s\" s=\"1\"><v>0</v></c><c r=\"B1\"><v>42.5</v></c><c r=\"C1\" t=\"b\"><v>1</v></c></row>"
                + "<row r=\"3\"><c r=\"B3\"><f>B1*2</f><v>85</v></c></row></sheetData></worksheet>",
            "xl/worksheets/sheet2.xml", "<worksheet xmlns=\"" + MAIN + "\"><sheetData><row r=\"1\"><c r=\"A1\" t=\"s\"><v>1</v></c>"
                + "</row></sheetData></worksheet>" };
        return zip(parts);
    }

    /** A package of the parts given as names and contents. */
    public static byte[] zip(String... parts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Arguments are name then content, so an odd count fails on the missing content. Each
            // content is stored as UTF-8. The stream is closed before the bytes are taken, so the
            // zip's closing data is included.
            for (int i = 0; i < parts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(parts[i]));
                zip.write(parts[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void loadsSheetsCellsStylesAndTheme() throws Exception {
        byte[] file = workbook();
        CVCalcFilter filter = CVCalcFilter.getInstance();
        assertEquals(254, filter.getFilterTypeByRoBinary("book.xlsx", RoBinary.fromBytes(file), new Session()));
        Workbook book = new Workbook();
        List<String> events = new ArrayList<>();
        book.loadListeners.add(new LoadListener() {
            public void onWorkbookLoaded(Workbook b) {
            }

            public void onBookCreated() {
                // The listener reads the book at this point and sees two sheets with a row count
                // of 0 in the first, as the asserted "created 2 0" shows, so sheets exist here
                // before their cells are filled.
                events.add("created " + book.getSheetCount() + " " + book.getSheet(0).getRowCount());
            }

            public void onSheetLoaded(int index) {
                events.add("sheet " + index);
            }

            public void onSheetPartLoaded(int sheetIndex, int count) {
            }

            public void onAllLoaded() {
            }
        });
        FileLoader loader = filter.createCVXlsxLoader(book, new Session());
        loader.setFileFilterContext(new FilterContext(RoBinary.fromBytes(file), null));
        assertTrue(loader.doFilter());

        assertEquals(2, book.getSheetCount());
        // The book-created event comes first, then one sheet event for each sheet in index order.
        assertEquals(List.of("created 2 0", "sheet 0", "sheet 1"), events);
        assertEquals(1, book.getActiveSheetIndex());
        Sheet data = book.getSheet(0);
        assertEquals("Data", data.getName());
        assertEquals("Name", data.getCell(0, 0).getValue());
        assertEquals(42.5, data.getCell(0, 1).getValue());
        assertEquals(Boolean.TRUE, data.getCell(0, 2).getValue());
        // B3 holds the formula B1*2, and its cached 85 is read as 85.0 at row 2, column 1.
        assertEquals(85.0, data.getCell(2, 1).getValue());
        // Row 2 is absent from the sheet XML, so A2 is empty.
        assertTrue(data.isEmptyCell(1, 0));
        // A1's style index 1 points to cellXfs entry 1, which uses font 1, the bold one.
        assertTrue(book.cellFontManager.getFont(data.getCellFormat(0, 0).fontIndex).isBold());
        assertEquals("Other", book.getSheet(1).getName());
        assertTrue(book.isSheetHidden(1) && !book.isSheetHidden(0));
        // The two runs of shared string 1 join into one plain value.
        assertEquals("second", book.getSheet(1).getCell(0, 0).getValue());
        // accent1 of the theme part; a tint of 0.5 moves its luminance halfway to white
        assertEquals(0x123456, CVFilterUtils.convertThemeColor2Rgb(book, 4, 0f));
        // Worked through from 0x123456 = (18, 52, 86): luminance (18 + 86) / 2 / 255 ≈ 0.204
        // becomes 0.204 × 0.5 + 0.5 ≈ 0.602. Keeping hue and saturation then gives about (87, 153,
        // 220), the bytes expected below.
        int tinted = CVFilterUtils.convertThemeColor2Rgb(book, 4, 0.5f);
        int[] expected = { 0x57, 0x99, 0xDC };
        for (int i = 0; i < 3; i++) {
            // Shifts of 16, 8 and 0 pick out red, green and blue, and the delta of 1 allows for
            // rounding.
            assertEquals(expected[i], (tinted >> (16 - 8 * i)) & 0xFF, 1);
        }
    }
}
