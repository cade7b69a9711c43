/*
 * Opens files in the HWP viewer under Robolectric and checks the result code the viewer records. A
 * file starting with the HWP header text opens to one page; plain text is refused with a dialog
 * that states the reason. open() writes the content to the app's files directory, starts the
 * viewer with a VIEW intent and waits for the background open to post its result.
 */
package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class HwpViewerActivityTest {

    /** Opens a file of the given content in the viewer, as the older version's openFile starts it. */
    private static HwpViewerActivity open(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // ISO-8859-1 writes each character as one byte, so the header text lands in the file byte
        // for byte.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))
                .setClass(RuntimeEnvironment.getApplication(), HwpViewerActivity.class);
        HwpViewerActivity activity = Robolectric.buildActivity(HwpViewerActivity.class, intent).setup().get();
        // the file opens on a background task; its result comes back on the main thread
        for (int i = 0; i < 200 && activity.mResult == 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void opensAnHwpFileToItsPage() throws Exception {
        HwpViewerActivity activity = open("report.hwp", "HWP Document File V3.00");

        // 0 is the result for a successful open, and the current page is counted from zero.
        assertEquals(0, activity.mResult);
        assertEquals(1, activity.getNumberOfPages());
        assertEquals(0, activity.getCurrentPage());
    }

    @Test
    public void aFileThatIsNotHwpIsRefusedWithItsReason() throws Exception {
        HwpViewerActivity activity = open("notes.hwp", "plain text");

        // 4 is the code this unknown content leads to, and it comes with an alert.
        assertEquals(4, activity.mResult);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is the two strings joined directly, with no separator.
        assertEquals(activity.getString(R.string.lordedor_viewer_cant_open_file) + activity.getString(R.string.lordedor_viewer_unknown_format),
                shadowOf(dialog).getMessage().toString());
    }
}
