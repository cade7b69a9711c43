package com.fenvidor.android.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.tf.cvcalc.filter.xlsx.CVXlsxLoaderTest.rels;
import static com.tf.cvcalc.filter.xlsx.CVXlsxLoaderTest.zip;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fenvidor.android.calc.view.CellRenderer;
import com.tf.cvcalc.doc.Sheet;

import java.io.File;
import java.nio.file.Files;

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

    private static final String MAIN = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
    private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

    private static String sheet(String rows) {
        return "<worksheet xmlns=\"" + MAIN + "\"><sheetData>" + rows + "</sheetData></worksheet>";
    }

    /** An xlsx of two sheets: text and a number on the first, text on the second. */
    private static File book() throws Exception {
        String[] parts = {
            "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>",
            "_rels/.rels", rels("rId1", "officeDocument", "xl/workbook.xml"),
            "xl/workbook.xml", "<workbook xmlns=\"" + MAIN + "\" xmlns:r=\"" + REL + "\"><sheets>"
                + "<sheet name=\"Sales\" sheetId=\"1\" r:id=\"rId1\"/><sheet name=\"Notes\" sheetId=\"2\" r:id=\"rId2\"/>"
                + "</sheets></workbook>",
            "xl/_rels/workbook.xml.rels", rels("rId1", "worksheet", "worksheets/sheet1.xml",
                "rId2", "worksheet", "worksheets/sheet2.xml"),
            "xl/worksheets/sheet1.xml", sheet("<row r=\"1\"><c r=\"A1\" t=\"inlineStr\"><is><t>Apples</t></is></c></row>"
                + "<row r=\"2\"><c r=\"B2\"><v>42.5</v></c></row>"),
            "xl/worksheets/sheet2.xml", sheet("<row r=\"1\"><c r=\"A1\" t=\"inlineStr\"><is><t>Second</t></is></c></row>"),
        };
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sales.xlsx");
        Files.write(file.toPath(), zip(parts));
        return file;
    }

    @Test
    public void showsTheCellsOfAnXlsx() throws Exception {
        // the viewer starts once the user has granted it the storage permissions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(book()))
                .setClass(RuntimeEnvironment.getApplication(), CalcViewerActivity.class);
        CalcViewerActivity activity = Robolectric.buildActivity(CalcViewerActivity.class, intent).setup().get();
        // the book loads on the loader's thread and comes back to the viewer's handler
        for (int i = 0; i < 300 && (activity.getBookView() == null || activity.getBookView().book == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Sheet shown = activity.getBookView().activeSheet;
        assertEquals(2, activity.getWorkbook().getSheetCount());
        assertEquals("Sales", shown.getName());
        assertEquals("Apples", CellRenderer.getText(shown.getCell(0, 0)));
        assertEquals("42.5", CellRenderer.getText(shown.getCell(1, 1)));
        assertEquals("Second", CellRenderer.getText(activity.getWorkbook().getSheet(1).getCell(0, 0)));
        assertEquals(2, activity.getActionBar().getNavigationItemCount());
        assertNotNull(activity.getBookView().sheetHeader);
    }
}
