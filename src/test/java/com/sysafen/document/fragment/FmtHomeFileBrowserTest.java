/*
 * Renders FmtHomeFileBrowser inside a Screen activity whose controller is a dynamic proxy acting
 * as the home controller. The proxy reports a UI status set to the device file browser and records
 * clicked items in a static list. On refreshCurrentStorage, it lists the temporary root through a
 * PODrive and pushes the items with their section headers to the fragment. The fragment reaches
 * the proxy through onFragmentBinded, which also sets it as the fragment's listener. The test lays
 * the list out at a fixed size, reads its header and name rows, and clicks one row.
 */
package com.sysafen.document.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.CommonContext;
import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.common.constants.EStorageType;
import com.sysafen.document.data.UIHomeStatus;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.drive.PODriveHelper;
import com.sysafen.document.inf.UIHomeControllerChannel;
import com.sysafen.document.util.FileUtil;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FmtHomeFileBrowserTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Static because Robolectric builds the activity, so the proxy inside it cannot be handed a
     * test-owned list; tearDown clears it.
     */
    static final List<FmFileItem> clicked = new ArrayList<>();
    /**
     * Set by the test before the Screen is built, since the proxy reads it whenever a refresh
     * lists the folder.
     */
    static File root;

    /** A screen whose controller lists the device folder through its drive, as the home screen's does. */
    public static class Screen extends ActPoAppCompatBase {
        Object controller;
        PODriveHelper helper;
        final UIHomeStatus status = new UIHomeStatus();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.contentFrame);
            setContentView(content);
            status.setStorageType(EStorageType.FileBrowser);
            controller = Proxy.newProxyInstance(getClassLoader(),
                    new Class<?>[]{UIControllerChannel.class, UIHomeControllerChannel.class, PODrive.PODriveListener.class,
                            FmtHomeFileBrowser.FmtHomeFileBrowserListener.class},
                    (proxy, method, args) -> {
                        // Calls are matched by method name only, and every unmatched method
                        // returns null.
                        switch (method.getName()) {
                            case "getUIStatus": return status;
                            case "onClickFileItem": clicked.add((FmFileItem) args[0]); return null;
                            // Each refresh resets the drive's root, requests its list, computes
                            // the section headers and hands both to the fragment found by its tag.
                            case "refreshCurrentStorage": {
                                PODrive drive = helper.getDrive(EStorageType.FileBrowser);
                                drive.setRootItem(new FmFileItem(root));
                                drive.requestFileList(null);
                                ArrayList<FmFileItem> list = drive.getFileList();
                                fileBrowser().updateFileList(list, FileUtil.getHeaderSections(list, EStorageType.FileBrowser, true));
                                return null;
                            }
                            default: return null;
                        }
                    });
            // The helper is created before the fragment is added, because the list reaches the
            // fragment only through refreshCurrentStorage, which uses it.
            helper = new PODriveHelper((UIHomeControllerChannel) controller, (PODrive.PODriveListener) controller);
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, new FmtHomeFileBrowser(), FmtHomeFileBrowser.TAG).commitNow();
        }

        FmtHomeFileBrowser fileBrowser() {
            return (FmtHomeFileBrowser) getSupportFragmentManager().findFragmentByTag(FmtHomeFileBrowser.TAG);
        }

        @Override
        public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
            ((FmtHomeFileBrowser) fragment).setFmtHomeFileBrowserListener((FmtHomeFileBrowser.FmtHomeFileBrowserListener) controller);
            return (UIControllerChannel) controller;
        }
    }

    @After
    public void tearDown() {
        PODriveHelper.clearDrive();
        FmFileDomain.instance().releaseAllOperator();
        // The static click list is emptied so clicks from one test cannot appear in the next.
        clicked.clear();
    }

    @Test
    public void showsTheFolderInSectionsAndHandsAClickToTheController() throws Exception {
        CommonContext.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        root = dir.getRoot();
        dir.newFolder("docs");
        dir.newFile("b.docx");
        dir.newFile("a.pdf");

        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Idling runs the posted work, including the refresh that fills the list, before the list
        // is read.
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(R.id.lvList);
        // A ListView creates row views only once it is laid out; without a size, getChildCount
        // would be 0 and no rows could be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // Folders header, docs, files header, a.pdf, b.docx, footer.
        assertEquals(6, list.getAdapter().getCount());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvFileName);
            TextView header = list.getChildAt(i).findViewById(R.id.header);
            if (name != null) rows.add(name.getText().toString());
            else if (header != null) rows.add("[" + header.getText() + "]");
        }
        // Header rows are read from their header view and bracketed; rows with neither view, such
        // as the footer, are skipped.
        assertEquals(List.of("[Folders]", "docs", "[File]", "a.pdf", "b.docx"), rows);

        // Position 3 is a.pdf, counting [Folders] 0, docs 1 and [File] 2. The click reaches
        // onClickFileItem with that file's item.
        list.performItemClick(list.getChildAt(3), 3, 3);
        assertEquals("a.pdf", clicked.get(0).getFullFileName());
    }
}
