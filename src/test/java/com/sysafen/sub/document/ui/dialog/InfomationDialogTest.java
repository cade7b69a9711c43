/*
 * Writes a 2048-byte file named report.docx to the cache folder and shows the information dialog
 * for it. The title must show the file name in the colour #2392FF given to a Word file, and the
 * size must read 2kb.
 */
package com.sysafen.sub.document.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import com.sysafen.sub.document.init.ToolsAll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfomationDialogTest {

    @Test
    public void showsAWordFileInWordBlueWithItsSizeInKb() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "report.docx");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 2048 bytes over 1024 gives exactly 2, so the expected size text is "2kb".
            out.write(new byte[2048]);
        }
        InfomationDialog dialog = new InfomationDialog(activity, file);
        dialog.show();
        TextView title = dialog.findViewById(ToolsAll.findViewId(activity, "tv_title"));
        assertEquals("report.docx", title.getText().toString());
        assertEquals(Color.parseColor("#2392FF"), title.getCurrentTextColor());
        assertEquals("2kb", ((TextView) dialog.findViewById(ToolsAll.findViewId(activity, "tv_size"))).getText().toString());
    }
}
