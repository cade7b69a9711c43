/*
 * Starts the font set-up screen with a document path and the viewer class to open next, then waits
 * for it to finish. It checks that the screen started that viewer on the path and returned
 * RESULT_OK.
 */
package com.fenvidor.android.common.font;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class InitializeFontActivityTest {

    @Test
    public void fontsAreSetUpThenTheDocumentOpensInItsViewer() throws Exception {
        // Storage permissions are granted up front, so the screen reads and writes external
        // storage without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gives the data directory 100000 blocks in all, with 50000 free and 50000 available, so a
        // StatFs query on it reports free space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        // The callback class goes in as a Serializable extra, and the path is what the next
        // activity must receive as its data.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InitializeFontActivity.class)
                .putExtra("callback_package_name", AbstractWriteActivity.class)
                .putExtra("callback_filePath", "/sdcard/report.docx");
        Activity screen = Robolectric.buildActivity(InitializeFontActivity.class, start).setup().get();
        // Polls up to 300 times, each a 10 ms real sleep plus 10 ms of looper time, until the
        // screen finishes itself.
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // getNextStartedActivity pops the first intent the screen started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AbstractWriteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/report.docx", next.getData().getPath());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
