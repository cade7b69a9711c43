/*
 * Checks the restore offer for auto-saved documents under Robolectric. A helper writes files into
 * the auto-restore folder with chosen modification times, and the test expects the newest one to
 * be offered. It then drives the restore dialog three times. The positive button calls OnRestore
 * and leaves the file in place. The neutral button calls OnSaveRestoreFile and the file is gone
 * afterwards. The negative button, used on the remaining older file, calls neither listener
 * method, and no restore file is left.
 */
package com.sysafen.document.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoRestoreUtilTest {

    /**
     * Writes a file whose content is its own name and stamps its modification time, so the tests
     * order files by the stamp rather than by the order they were written.
     */
    private static File autoSaved(String name, long modified) throws Exception {
        File file = new File(FmFileDefine.AUTO_RESTORE_PATH, name);
        // Parent folders are created so the write has a folder to go into in a fresh sandbox.
        file.getParentFile().mkdirs();
        FmFileUtil.writeStringToFile(file.getPath(), name);
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void offersTheNewestAutoSavedDocumentAndDropsItOrKeepsACopy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(AutoRestoreUtil.hasRestoreFiles(activity));
        // The older stamp is 1_000_000 ms and the newer is 2_000_000 ms, so report.docx is the
        // expected pick.
        autoSaved("old.docx", 1_000_000L);
        File newest = autoSaved("report.docx", 2_000_000L);
        assertEquals(newest, AutoRestoreUtil.getRestoreFile(activity));

        List<String> calls = new ArrayList<>();
        AutoRestoreUtil.OnRestoreListener listener = new AutoRestoreUtil.OnRestoreListener() {
            @Override public void OnRestore(FmFileItem item) { calls.add("restore " + item.getFullFileName()); }
            @Override public void OnSaveRestoreFile(FmFileItem item) { calls.add("save " + item.getFullFileName()); }
        };

        AlertDialog dialog = (AlertDialog) AutoRestoreUtil.createAutoRestoreDlg(newest, activity, listener);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main looper before the file is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(newest.exists());

        dialog = (AlertDialog) AutoRestoreUtil.createAutoRestoreDlg(newest, activity, listener);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(newest.exists());

        // With report.docx removed, old.docx is the only file left and becomes the restore file.
        File old = AutoRestoreUtil.getRestoreFile(activity);
        dialog = (AlertDialog) AutoRestoreUtil.createAutoRestoreDlg(old, activity, listener);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(AutoRestoreUtil.getRestoreFile(activity));
        // Both listener calls are for report.docx, in button order; the negative click on old.docx
        // added none.
        assertEquals(List.of("restore report.docx", "save report.docx"), calls);
    }
}
