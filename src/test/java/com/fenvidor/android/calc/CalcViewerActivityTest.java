/*
 * Opens spreadsheets in the calc viewer under Robolectric and checks what was loaded: sheet count
 * and names, cell text through CellRenderer, a cell format flag, and a chart's title and series.
 * The files are built in the test. Most are hand-written OOXML parts zipped with the xlsx loader
 * test's helpers, and the chart case is saved by Apache POI. Each test opens the viewer with a
 * view intent for the file and waits in opened until the book view holds a book, because loading
 * finishes on another thread.
 */
package com.fenvidor.android.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.tf.cvcalc.filter.xlsx.CVXlsxLoaderTest.rels;
import static com.tf.cvcalc.filter.xlsx.CVXlsxLoaderTest.zip;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fenvidor.android.calc.view.CellRenderer;
import com.fenvidor.android.common.app.OfficeLauncherActivityTest;
import com.tf.cvcalc.doc.CVHostControlShape;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvchart.doc.ChartDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CalcViewerActivityTest {

    /**
     * MAIN is the SpreadsheetML namespace for the workbook, sheet, shared strings and styles
     * parts; REL is the relationships namespace that the workbook's r:id attributes use.
     */
    private static final String MAIN = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
    private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

    /**
     * Wraps row markup in a worksheet with the main namespace, so callers pass only the rows.
     */
    private static String sheet(String rows) {
        return "<worksheet xmlns=\"" + MAIN + "\"><sheetData>" + rows + "</sheetData></worksheet>";
    }

    /** An xlsx of two sheets: the first and the shared strings given, text on the second. */
    private static File book(String sheet1, String strings) throws Exception {
        // A null styles part leaves both the styles entry and its relationship out.
        return book(sheet1, strings, null);
    }

    /** The book above with the styles part given, unless null. */
    private static File book(String sheet1, String strings, String styles) throws Exception {
        // Flat triples of id, type and target for the workbook's relationships; copying the first
        // 9 entries keeps three, while 12 adds the styles one as rId4.
        String[] related = {"rId1", "worksheet", "worksheets/sheet1.xml", "rId2", "worksheet", "worksheets/sheet2.xml",
            "rId3", "sharedStrings", "sharedStrings.xml", "rId4", "styles", "styles.xml"};
        // Alternating entry names and contents for zip; the workbook names two sheets, Sales and
        // Notes, and points them at rId1 and rId2.
        String[] parts = {
            "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>",
            "_rels/.rels", rels("rId1", "officeDocument", "xl/workbook.xml"),
            "xl/workbook.xml", "<workbook xmlns=\"" + MAIN + "\" xmlns:r=\"" + REL + "\"><sheets>"
                + "<sheet name=\"Sales\" sheetId=\"1\" r:id=\"rId1\"/><sheet name=\"Notes\" sheetId=\"2\" r:id=\"rId2\"/>"
                + "</sheets></workbook>",
            "xl/_rels/workbook.xml.rels", rels(Arrays.copyOf(related, styles == null ? 9 : 12)),
            "xl/sharedStrings.xml", strings,
            "xl/worksheets/sheet1.xml", sheet1,
            "xl/worksheets/sheet2.xml", sheet("<row r=\"1\"><c r=\"A1\" t=\"inlineStr\"><is><t>Second</t></is></c></row>"),
        };
        // Appends styles as one more name and content pair, growing the array by two so that names
        // and contents stay aligned.
        if (styles != null) {
            parts = Arrays.copyOf(parts, parts.length + 2);
            parts[parts.length - 2] = "xl/styles.xml";
            parts[parts.length - 1] = styles;
        }
        // Every book is written to the same sales.xlsx in the files folder, replacing any earlier
        // one.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sales.xlsx");
        Files.write(file.toPath(), zip(parts));
        return file;
    }

    @Test
    public void showsTheCellsOfAnXlsx() throws Exception {
        // the viewer starts once the user has granted it the storage permissions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A1 holds an inline string and B2 a number with no type attribute; the shared strings
        // part is empty, as no cell refers to it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(book(
                sheet("<row r=\"1\"><c r=\"A1\" t=\"inlineStr\"><is><t>Apples</t></is></c></row>"
                    + "<row r=\"2\"><c r=\"B2\"><v>42.5</v></c></row>"), "<sst xmlns=\"" + MAIN + "\"></sst>")))
                .setClass(RuntimeEnvironment.getApplication(), CalcViewerActivity.class);
        CalcViewerActivity activity = opened(intent);

        // getCell takes the row first and then the column, both from 0, so (1, 1) is B2, which
        // shows as 42.5.
        Sheet shown = activity.getBookView().activeSheet;
        assertEquals(2, activity.getWorkbook().getSheetCount());
        assertEquals("Sales", shown.getName());
        assertEquals("Apples", CellRenderer.getText(shown.getCell(0, 0)));
        assertEquals("42.5", CellRenderer.getText(shown.getCell(1, 1)));
        assertEquals("Second", CellRenderer.getText(activity.getWorkbook().getSheet(1).getCell(0, 0)));
        assertEquals(2, activity.getActionBar().getNavigationItemCount());
        assertNotNull(activity.getBookView().sheetHeader);
    }

    @Test
    public void showsTheTextOfAnXlsxWhoseTagsHaveTheirAttributesOnSeveralLines() throws Exception {
        // valid XML as some tools write it: attributes on lines of their own, a comment before the cells
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With t="s" the value 0 is an index into the shared strings, so A1 should read the first
        // si entry, Pears.
        File file = book(sheet("<!-- a-b --><row r=\"1\"><c\n    r=\"A1\"\n    t=\"s\"><v>0</v></c></row>"),
                "<sst\n    xmlns=\"" + MAIN + "\"\n    uniqueCount=\"1\"><si><t\n    xml:space=\"preserve\">Pears</t></si></sst>");
        CalcViewerActivity activity = opened(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))
                .setClass(RuntimeEnvironment.getApplication(), CalcViewerActivity.class));
        assertEquals("Pears", CellRenderer.getText(activity.getBookView().activeSheet.getCell(0, 0)));
    }

    @Test
    public void showsAnXlsxWhoseCellFormatSaysFalseAsLibreOfficeWritesIt() throws Exception {
        // quotePrefix="false" and wrapText="false" on the cell's format: no quote prefix, no wrapping
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // s="0" points A1 at the only xf in cellXfs, the one that sets quotePrefix and wrapText to
        // false.
        File file = book(sheet("<row r=\"1\"><c r=\"A1\" s=\"0\" t=\"inlineStr\"><is><t>Plums</t></is></c></row>"),
                "<sst xmlns=\"" + MAIN + "\"></sst>",
                "<styleSheet xmlns=\"" + MAIN + "\"><fonts count=\"1\"><font><sz val=\"10\"/><name val=\"Arial\"/></font></fonts>"
                    + "<fills count=\"1\"><fill><patternFill patternType=\"none\"/></fill></fills>"
                    + "<borders count=\"1\"><border/></borders><cellStyleXfs count=\"1\"><xf/></cellStyleXfs><cellXfs count=\"1\">"
                    + "<xf numFmtId=\"0\" fontId=\"0\" quotePrefix=\"false\"><alignment wrapText=\"false\"/></xf></cellXfs></styleSheet>");
        CalcViewerActivity activity = opened(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))
                .setClass(RuntimeEnvironment.getApplication(), CalcViewerActivity.class));
        Sheet shown = activity.getBookView().activeSheet;
        assertEquals("Plums", CellRenderer.getText(shown.getCell(0, 0)));
        assertEquals(0, shown.getCellFormat(0, 0).flags & 0x40000); // bit 18: wrapping
    }

    /** The viewer of the intent, once the book loaded on the loader's thread and came back to the viewer's handler. */
    private static CalcViewerActivity opened(Intent intent) throws Exception {
        // setup() creates, starts and resumes the activity, which is what starts loading the
        // intent's file.
        CalcViewerActivity activity = Robolectric.buildActivity(CalcViewerActivity.class, intent).setup().get();
        // Up to 300 rounds of a 10 ms sleep followed by idling, about 3 seconds in all, until the
        // book view exists and holds a book; the activity is returned either way, so a load that
        // does not finish shows up in the asserts that follow.
        for (int i = 0; i < 300 && (activity.getBookView() == null || activity.getBookView().book == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void anXlsxWithAWorksheetChartOpensFromTheLauncherWithItsCellsAndChartTitle() throws Exception {
        // a worksheet with a bar chart, as Apache POI saves it: the sheet's drawing names the chart,
        // whose title is rich text and whose axes give their label places
        XSSFWorkbook poi = new XSSFWorkbook();
        XSSFSheet data = poi.createSheet("Data");
        data.createRow(0).createCell(0).setCellValue("Q1");
        data.getRow(0).createCell(1).setCellValue(3);
        data.createRow(1).createCell(0).setCellValue("Q2");
        data.getRow(1).createCell(1).setCellValue(4.5);
        XSSFDrawing drawing = data.createDrawingPatriarch();
        // The anchor spans columns 3 to 9 and rows 0 to 12, beside the two data rows in A1:B2.
        XSSFChart chart = drawing.createChart(drawing.createAnchor(0, 0, 0, 0, 3, 0, 9, 12));
        chart.setTitleText("Sales");
        XDDFChartData bars = chart.createData(ChartTypes.BAR, chart.createCategoryAxis(AxisPosition.BOTTOM),
                chart.createValueAxis(AxisPosition.LEFT));
        // Categories come from A1:A2 (Q1, Q2) and values from B1:B2 (3, 4.5), so the series has
        // the two values checked at the end.
        bars.addSeries(XDDFDataSourcesFactory.fromStringCellRange(data, new CellRangeAddress(0, 1, 0, 0)),
                XDDFDataSourcesFactory.fromNumericCellRange(data, new CellRangeAddress(0, 1, 1, 1)));
        chart.plot(bars);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "chart.xlsx");
        try (OutputStream out = new FileOutputStream(file)) {
            poi.write(out);
        }

        // The viewer must be among the takers of the intent built for the file and its spreadsheet
        // MIME type before that same intent is pointed at the viewer class and opened.
        Intent relaunch = OfficeLauncherActivityTest.relaunch(file, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        assertTrue(OfficeLauncherActivityTest.takers(relaunch).contains(CalcViewerActivity.class.getName()));
        CalcViewerActivity activity = opened(relaunch.setClass(RuntimeEnvironment.getApplication(), CalcViewerActivity.class));
        Sheet shown = activity.getBookView().activeSheet;
        assertEquals("Q2", CellRenderer.getText(shown.getCell(1, 0)));
        assertEquals("4.5", CellRenderer.getText(shown.getCell(1, 1)));
        // The chart is the sheet's first shape, a host control shape that carries the chart
        // document; its title is the plain text of the rich title POI wrote.
        ChartDocument shownChart = ((CVHostControlShape) shown.getShapeList().getShape(0)).getChartDocument();
        assertEquals("Sales", shownChart.chartTitle.text.getText());
        assertEquals(2, shownChart.getSeries(0).seriesRec.valueCount);
    }
}
