package com.sysafen.document.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.constants.EFileCommand;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkDelete;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkHide;
import com.sysafen.OfficeApplication;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmStorageType;
import com.sysafen.filemanager.driveapi.FmOperationAPIFactory;
import com.sysafen.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;
import com.sysafen.filemanager.operator.FmFolderStatusData;
import com.sysafen.filemanager.operator.FmOperationApiType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The drive's jobs from the second app's home, as the launcher opens it for an offline guest: the drive
 * server's stand-in is not reached, and each job ends as its code handles the failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class DriveJobsTest {

    private static ActivityController<ActNHome> homeScreen;

    /** The home's scheduler keeps ticking on the main looper until the home is destroyed. */
    @After
    public void closeHome() {
        if (homeScreen != null) homeScreen.pause().stop().destroy();
        homeScreen = null;
    }

    /** The home as the launcher opens it; frames run only as the test moves the clock. */
    private static ActNHome openHome() {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PoLinkGuestLoginOperator.getInstance().registOfflineGuest(app);
        homeScreen = Robolectric.buildActivity(ActNHome.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return homeScreen.get();
    }

    /**
     * The home's file-version command (what its file menu sends for the version item) opens the versions
     * screen; the revisions' request fails, the progress stops and no revision is listed.
     */
    @Test
    public void theVersionsScreenOpensAndItsListFailsAsTheDriveServerAnswers() {
        ActNHome home = openHome();
        FmFileItem file = new FmFileItem();
        file.mStorageType = FmStorageType.POLINK;
        file.m_strFileId = "file-1";
        file.setName("plan", "docx");
        ArrayList<FmFileItem> items = new ArrayList<>();
        items.add(file);
        FmtHomeScreen screen = (FmtHomeScreen) home.getSupportFragmentManager().findFragmentByTag(FmtHomeScreen.TAG);
        screen.mListener.onClickCmd(items, EFileCommand.FILE_VERSION);

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ActPOWrapper.class.getName(), started.getComponent().getClassName());
        ActPOWrapper versions = Robolectric.buildActivity(ActPOWrapper.class, started).setup().get();
        View progress = versions.findViewById(R.id.rlFileVersionProgressContainer);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("plan.docx", ((Toolbar) versions.findViewById(R.id.tbFileVersionMain)).getTitle().toString());
        assertEquals(View.GONE, progress.getVisibility());
        assertNull(((RecyclerView) versions.findViewById(R.id.lvList)).getAdapter());
    }

    /**
     * The home's start syncs the drive two seconds in: a shared folder of the drive's local copy asks the
     * drive server for its events; the drive API's listeners hear the failure and the stored folders stay.
     */
    @Test
    public void theHomesDriveSyncFailsAsTheDriveServerAnswers() {
        Application app = RuntimeEnvironment.getApplication();
        PoLinkDBManager db = PoLinkDBManager.getInstance(app);
        db.insertPoDriveFile(folder("ref-1", null));
        FmFileItem shared = folder("shared-1", "ref-1");
        shared.sharedFolderDriveResion = 7;
        db.insertPoDriveFile(shared);
        // A new process: the drive's data has not come down yet.
        PoLinkDriveUtil.setInitailizedDriveData(false);
        List<Integer> results = new ArrayList<>();
        FmOperationAPIFactory.getOperationAPI(app, FmOperationApiType.PoLink).addEventListener(new Results(results));

        openHome();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of(PoLinkHttpInterface.HTTP_NOT_REACHED), results);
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

    /** The result codes that the drive API's listener hears. */
    private static class Results implements FmOperationAPIFactory.IOperationEventListener {
        private final List<Integer> codes;
        Results(List<Integer> codes) { this.codes = codes; }
        @Override public void onResult(FmOperationApiType type, int resultCode, int requestCode, int value) { codes.add(resultCode); }
        @Override public void onInitState(FmOperationApiType type) { }
        @Override public void onUpdate(FmOperationApiType type) { }
        @Override public void onDownload(FmOperationApiType type, String fileId, IPoResultData result) { }
        @Override public void onFolderStatusChanged(FmFolderStatusData data, FmFileItem item) { }
        @Override public void onCoworkDeleteResult(PoResultCoworkDelete result) { }
        @Override public void onCoworkHideResult(PoResultCoworkHide result) { }
        @Override public void onDriveCapacityChanged() { }
        @Override public void onExceedCapacityStatusChanged(boolean exceed) { }
        @Override public void onDownloadProgress(FmOperationApiType type, String fileId, long progress) { }
        @Override public void onContentUsageChanged() { }
        @Override public void onContentUsageExceedStatusChanged(boolean exceed) { }
    }
}
