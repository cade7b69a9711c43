/*
 * Renders FmtHomeFolderChooser in copy mode inside a Screen activity whose UI status holds a COPY
 * command with a.docx selected from the device browser. The controller is a dynamic proxy. Its
 * makeFolderChooserList sets the requested type as the target, lists the temporary root through
 * the helper's drive of that type and pushes the list and current path to the chooser. Clicks on a
 * folder and on done are recorded as strings in a static list. The test checks which storage was
 * listed, that only folders appear, the path shown and the order of the open and done calls.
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
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.sysafen.document.data.UIHomeStatus;
import com.sysafen.document.drive.PODrive;
import com.sysafen.document.drive.PODriveHelper;
import com.sysafen.document.inf.UIHomeControllerChannel;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FmtHomeFolderChooserTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Holds entries such as "list <type>", "open <name>" and "done" in call order. It is static
     * because the proxy lives in an activity Robolectric builds, and tearDown clears it.
     */
    static final List<String> calls = new ArrayList<>();
    /**
     * Read in Screen.onCreate to build the selected item and in every listing, so the test sets it
     * before building the Screen.
     */
    static File root;

    /** A home screen whose controller fills the chooser from the drive of the storage it asks for. */
    public static class Screen extends ActPoAppCompatBase {
        Object controller;
        PODriveHelper helper;
        final UIHomeStatus status = new UIHomeStatus();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout panel = new FrameLayout(this);
            panel.setId(R.id.rightPanel);
            setContentView(panel);
            status.setStorageType(EStorageType.FileBrowser);
            // Command and selection are stored before the proxy and fragment exist, so any
            // getUIStatus call already sees a copy of a.docx in progress.
            status.setCmdType(EFileCommand.COPY);
            ArrayList<FmFileItem> selected = new ArrayList<>();
            selected.add(new FmFileItem(new File(root, "a.docx")));
            status.addSelectedFileList(selected);
            controller = Proxy.newProxyInstance(getClassLoader(),
                    new Class<?>[]{UIControllerChannel.class, UIHomeControllerChannel.class, PODrive.PODriveListener.class,
                            FmtHomeFolderChooser.FmtHomeFolderChooserListener.class},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getUIStatus": return status;
                            case "makeFolderChooserList": {
                                EStorageType type = (EStorageType) args[0];
                                calls.add("list " + type);
                                // The target type is recorded so getUIStatus agrees with the
                                // storage whose folders are being shown.
                                status.setTargetStorageType(type);
                                PODrive drive = helper.getDrive(type);
                                drive.setRootItem(new FmFileItem(root));
                                drive.requestFileList(null);
                                // The drive's current path is what the chooser shows in tvSetPath,
                                // here the temporary root.
                                chooser().updateFileList(drive.getFileList(), drive.getCurrentPath());
                                return null;
                            }
                            case "onClickFolderChooserItem": calls.add("open " + ((FmFileItem) args[0]).getFullFileName()); return null;
                            case "onClickFolderChooserDone": calls.add("done"); return null;
                            default: return null;
                        }
                    });
            helper = new PODriveHelper((UIHomeControllerChannel) controller, (PODrive.PODriveListener) controller);
            FmtHomeFolderChooser chooser = new FmtHomeFolderChooser();
            Bundle args = new Bundle();
            // The mode is passed as the enum's toString text rather than the enum itself.
            args.putString(FmtHomeFolderChooser.KEY_FOLDER_CHOOSER_MODE, EFileCommand.COPY.toString());
            chooser.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.rightPanel, chooser, FmtHomeFolderChooser.TAG).commitNow();
        }

        FmtHomeFolderChooser chooser() {
            return (FmtHomeFolderChooser) getSupportFragmentManager().findFragmentByTag(FmtHomeFolderChooser.TAG);
        }

        @Override
        public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
            ((FmtHomeFolderChooser) fragment).setFmtHomeFolderChooserListener((FmtHomeFolderChooser.FmtHomeFolderChooserListener) controller);
            return (UIControllerChannel) controller;
        }
    }

    @After
    public void tearDown() {
        PODriveHelper.clearDrive();
        FmFileDomain.instance().releaseAllOperator();
        calls.clear();
    }

    @Test
    public void aCopyFromTheDeviceChoosesAmongItsFolders() throws Exception {
        CommonContext.initialize(RuntimeEnvironment.getApplication());
        root = dir.getRoot();
        dir.newFile("a.docx");
        dir.newFolder("docs");
        dir.newFolder("zeta");

        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Idling runs posted work, which includes the listing request, before the calls and rows
        // are read.
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(R.id.lvList);
        // The ListView creates row views only once it is laid out, so measure and layout come
        // before reading children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // A guest copies within the device: its storage is the only one offered, listed folders only.
        assertEquals(List.of("list " + EStorageType.SdcardFolderChooser), new ArrayList<>(new java.util.LinkedHashSet<>(calls)));
        // Cleared so only the click calls remain for the final check.
        calls.clear();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvFileName);
            if (name != null) rows.add(name.getText().toString());
        }
        // a.docx sits in the root but is left out: only the folders appear, docs before zeta.
        assertEquals(List.of("docs", "zeta"), rows);
        assertEquals(root.getPath(), ((TextView) screen.findViewById(R.id.tvSetPath)).getText().toString());

        // With no header row, position 1 is zeta, so the chooser reports opening zeta before done
        // is pressed.
        list.performItemClick(list.getChildAt(1), 1, 1);
        screen.findViewById(R.id.btnDone).performClick();
        assertEquals(List.of("open zeta", "done"), calls);
    }
}
