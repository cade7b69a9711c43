/*
 * Opens generated documents through ActivityExtKt.openFile from a plain Activity, then builds
 * OpenFileActivity from the Intent that call started. Each test checks which document view was
 * chosen, that it sits in its container, and the page count shown in the footer. A minimal .docx,
 * a zip holding only word/document.xml, opens in DocumentViewDoc with footer 1/1 and the Word
 * toolbar colour on the status bar. A three-page PDF written with PdfBox opens in DocumentViewPdf
 * with footer 1/3.
 */
package office.file.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.artifex.sonui.editor.DocumentViewDoc;
import com.artifex.sonui.editor.DocumentViewPdf;
import com.officedocument.word.docx.document.viewer.R;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;
import word.alldocument.edit.extension.ActivityExtKt;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OpenFileActivityTest {

    @Test
    public void aWordFileOpensUnderTheWordBarInItsDocumentView() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "letter.docx");
        // The zip holds a single empty w:document part, which is enough for the Word view to load
        // and count one page.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"/>".getBytes("UTF-8"));
            zip.closeEntry();
        }
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric a started activity is only queued, so the Intent is taken from the
        // list screen's started-activity queue and handed to a new OpenFileActivity that the test
        // builds itself.
        ActivityExtKt.openFile(list, file.getPath(), 0, false, "recent", false, "", false);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(OpenFileActivity.class.getName(), started.getComponent().getClassName());
        OpenFileActivity activity = Robolectric.buildActivity(OpenFileActivity.class, started).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(file.getPath(), activity.filePath);
        // For a .docx, the status bar takes the Word toolbar colour.
        assertEquals(ContextCompat.getColor(activity, R.color.color_doc_toolbar), activity.getWindow().getStatusBarColor());
        assertEquals(DocumentViewDoc.class, activity.documentView.getClass());
        // The view must be attached inside the open_file_document container, not merely created.
        assertSame(activity.findViewById(R.id.open_file_document), activity.documentView.getParent());
        assertEquals("1/1", ((TextView) activity.findViewById(R.id.footer)).getText().toString());
    }

    @Test
    public void aPdfOpensInItsDocumentViewWithItsPageCount() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "slides.pdf");
        try (PDDocument pdf = new PDDocument()) {
            // Three blank pages make the footer's total 3.
            for (int i = 0; i < 3; i++) pdf.addPage(new PDPage());
            pdf.save(file);
        }
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityExtKt.openFile(list, file.getPath(), 0, false, "recent", false, "", false);
        Intent started = shadowOf(list).getNextStartedActivity();
        OpenFileActivity activity = Robolectric.buildActivity(OpenFileActivity.class, started).setup().get();

        assertEquals(DocumentViewPdf.class, activity.documentView.getClass());
        assertSame(activity.findViewById(R.id.open_file_document), activity.documentView.getParent());
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.footer)).getText().toString());
    }
}
