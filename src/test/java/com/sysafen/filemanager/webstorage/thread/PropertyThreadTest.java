/*
 * Runs a property worker for a single web-storage folder item on its own thread and records which
 * callback fires. The builder takes the account, the items, a totals listener, and a main-looper
 * handler with success, failure and cancel actions. Because the outcome arrives through that
 * handler, the test joins the thread first and then drains the main looper before it reads the
 * record.
 */
package com.sysafen.filemanager.webstorage.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.sysafen.OfficeApplication;
import com.sysafen.filemanager.FmFileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A web storage folder's properties are asked of the account's storage; no web storage account is
 * signed in, so the worker posts its failure and reports no totals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class PropertyThreadTest {

    @Test
    public void folderPropertiesFailWithoutASignedInStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The item is flagged as a folder and given a storage id and a name; nothing else is set
        // on it.
        FmFileItem folder = new FmFileItem();
        folder.m_bIsFolder = true;
        folder.m_strFileId = "folder-1";
        folder.setName("Docs", "");
        ArrayList<FmFileItem> items = new ArrayList<>();
        items.add(folder);
        List<String> outcome = new ArrayList<>();

        PropertyThread thread = new PropertyThread.Builder(app)
                .account(0, "someone")
                .fileInfo(items)
                .listener((folders, files, size) -> outcome.add("totals"))
                .postProcess(new Handler(Looper.getMainLooper()), () -> outcome.add("success"), () -> outcome.add("failure"), () -> outcome.add("cancel"))
                .build();
        thread.start();
        // Waits up to 5 seconds for the worker to end; the idle that follows runs whatever it
        // posted to the main looper.
        thread.join(5000);
        ShadowLooper.idleMainLooper();

        assertTrue(!thread.isAlive());
        // Only the failure action ran; the totals listener, success and cancel did not.
        assertEquals(List.of("failure"), outcome);
    }
}
