package office.file.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.artifex.sonui.editor.DocumentViewPdf;
import com.officedocument.word.docx.document.viewer.R;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.File;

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
    public void aWordFileOpensUnderTheWordBar() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "letter.docx");
        // as the older version's openFile starts it
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))
                .setClass(RuntimeEnvironment.getApplication(), OpenFileActivity.class).putExtra("FROM", "recent");
        OpenFileActivity activity = Robolectric.buildActivity(OpenFileActivity.class, intent).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(file.getPath(), activity.filePath);
        assertEquals(ContextCompat.getColor(activity, R.color.color_doc_toolbar), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void aPdfOpensInItsDocumentViewWithItsPageCount() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "slides.pdf");
        try (PDDocument pdf = new PDDocument()) {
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
