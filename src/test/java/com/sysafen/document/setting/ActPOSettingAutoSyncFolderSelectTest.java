package com.sysafen.document.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.OfficeApplication;
import com.sysafen.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.sysafen.filemanager.polink.autosync.AutoSyncPreferenceUtil;
import com.sysafen.filemanager.polink.autosync.AutoSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sync folder chooser: the add-folder item asks for a new folder's name, and Done keeps the
 * chosen drive folder as the sync folder, tells the sync service and hands the folder back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class ActPOSettingAutoSyncFolderSelectTest {

    @Test
    public void doneKeepsTheChosenFolderAndTellsTheSyncService() {
        ActPOSettingAutoSyncFolderSelect screen = Robolectric.buildActivity(ActPOSettingAutoSyncFolderSelect.class).setup().get();
        // Lets work posted during setup finish before the menu is used.
        ShadowLooper.idleMainLooper();

        shadowOf(screen).clickMenuItem(R.id.addFolder);
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(nameDialog.isShowing());
        assertEquals(screen.getString(R.string.newFolder), shadowOf(nameDialog).getTitle().toString());
        // Dismissed so the dialog is no longer showing when Done is clicked.
        nameDialog.dismiss();

        screen.findViewById(R.id.btnDone).performClick();
        // The preference keeps the path in its PATH form, while FOLDER_PATH below is checked
        // against convertToPoLinkPath of that same path.
        assertEquals("PATH://drive/", AutoSyncPreferenceUtil.getAppPreferencesString(screen, "KeyAutoLocalUploadPath"));
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(AutoSyncService.class.getName(), service.getComponent().getClassName());
        // Read with a default of false, so a start without the extra fails.
        assertTrue(service.getBooleanExtra("FOLDER_CHANGED", false));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(PoLinkConvertUtils.convertToPoLinkPath(screen, "PATH://drive/"),
                shadowOf(screen).getResultIntent().getStringExtra("FOLDER_PATH"));
        assertTrue(screen.isFinishing());
    }
}
