package com.sysafen.filemanager.driveapi.sync.sharedfolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.OfficeApplication;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared folder of the drive asks the drive server for its events; the server's stand-in is not
 * reached, and the sync reports the failure without touching the stored folders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class PoSharedFolderSyncTaskTest {

    @Test
    public void sharedFolderSyncFailsAsTheServerAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        PoLinkDBManager db = PoLinkDBManager.getInstance(app);
        FmFileItem reference = folder("ref-1", null);
        FmFileItem shared = folder("shared-1", "ref-1");
        shared.sharedFolderDriveResion = 7;
        db.insertPoDriveFile(reference);
        db.insertPoDriveFile(shared);

        PoSharedFolderSyncTask task = new PoSharedFolderSyncTask(app, null);
        List<Integer> errors = new ArrayList<>();
        task.setOnSharedFolderSyncError(errors::add);
        task.requestSharedFolderSync();

        assertEquals(1, errors.size());
        assertEquals(PoLinkHttpInterface.HTTP_NOT_REACHED, (int) errors.get(0));
        assertNotNull(db.getPoDriveFile("ref-1"));
        assertEquals(7, db.getPoDriveFile("shared-1").sharedFolderDriveResion);
    }

    private static FmFileItem folder(String id, String referenceId) {
        FmFileItem item = new FmFileItem();
        item.m_strFileId = id;
        item.m_bIsFolder = true;
        item.referenceId = referenceId;
        item.setName(id, "");
        return item;
    }
}
