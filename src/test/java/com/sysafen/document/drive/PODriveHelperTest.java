/*
 * Exercises PODriveHelper's drives for the device folder, recent files and zip preview against
 * real files in a temporary folder. setUp joins a controller and a drive listener into one dynamic
 * proxy, which records each file handed to excuteFileItem and each list given to sendFileList, and
 * builds the helper on it. tearDown clears the helper's drives and the file operators. Each test
 * asks the helper for a drive by storage type, requests lists or opens items, and compares file
 * names; successful requests return 0 here.
 */
package com.sysafen.document.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.privenex.CommonContext;
import com.privenex.common.constants.EStorageType;
import com.sysafen.filemanager.FmFileDomain;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.sub.document.utils.StorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PODriveHelperTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Files the drive hands to the controller to open, in the order they arrive.
     */
    private final List<FmFileItem> opened = new ArrayList<>();
    /**
     * Every list the drive pushes through sendFileList; the zip test reads the first one.
     */
    private final List<List<FmFileItem>> sent = new ArrayList<>();
    private PODriveHelper helper;

    @SuppressWarnings("unchecked")
    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        CommonContext.initialize(context);
        // The screen's controller: it opens the files that a drive hands it and takes the lists.
        Object controller = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{com.sysafen.document.inf.UIHomeControllerChannel.class, PODrive.PODriveListener.class},
                (proxy, method, args) -> {
                    // Both recorded methods carry the item or list as their second argument. Every
                    // other call returns null, so a proxied method with a primitive return type
                    // would throw a NullPointerException on unboxing.
                    if (method.getName().equals("excuteFileItem")) opened.add((FmFileItem) args[1]);
                    if (method.getName().equals("sendFileList")) sent.add((List<FmFileItem>) args[1]);
                    return null;
                });
        helper = new PODriveHelper((com.sysafen.document.inf.UIHomeControllerChannel) controller, (PODrive.PODriveListener) controller);
    }

    @After
    public void tearDown() {
        // clearDrive is static, so the helper's drives outlive the helper instance; without this,
        // a drive from one test would reach the next.
        PODriveHelper.clearDrive();
        FmFileDomain.instance().releaseAllOperator();
    }

    private static List<String> names(List<FmFileItem> items) {
        List<String> names = new ArrayList<>();
        for (FmFileItem item : items) names.add(item.getFullFileName());
        return names;
    }

    @Test
    public void browsesAFolderAndHandsAFileToTheController() throws Exception {
        dir.newFile("report.docx");
        new File(dir.newFolder("docs"), "sheet.xlsx").createNewFile();
        PODrive drive = helper.getDrive(EStorageType.FileBrowser);
        // A second request for the same type returns the same object, so the helper keeps one
        // drive per storage type.
        assertSame(drive, helper.getDrive(EStorageType.FileBrowser));

        drive.setRootItem(new FmFileItem(dir.getRoot()));
        assertEquals(0, drive.requestFileList(null));
        // Folders come before files, so the folder "docs" is listed ahead of "report.docx".
        assertEquals(List.of("docs", "report.docx"), names(drive.getFileList()));
        assertEquals(1, drive.getDriveProperty().foldercount);

        // Opening a folder item replaces the drive's list with that folder's contents and does not
        // reach the controller. Opening the file that follows is what lands in excuteFileItem.
        assertEquals(0, drive.requestExcute(null, drive.getFileList().get(0)));
        assertEquals(List.of("sheet.xlsx"), names(drive.getFileList()));
        assertEquals(0, drive.requestExcute(null, drive.getFileList().get(0)));
        assertEquals(List.of("sheet.xlsx"), names(opened));
    }

    @Test
    public void recentListsTheOpenedFilesNewestFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StorageUtils storage = new StorageUtils(context);
        storage.addRecent(context, dir.newFile("old.pdf"));
        storage.addRecent(context, dir.newFile("new.txt"));
        File gone = dir.newFile("gone.docx");
        storage.addRecent(context, gone);
        // The file is deleted after being recorded, so of three recent entries only the two still
        // on disk come back, newest first.
        gone.delete();

        PODrive drive = helper.getDrive(EStorageType.Recent);
        assertEquals(0, drive.requestFileList(null));
        assertEquals(List.of("new.txt", "old.pdf"), names(drive.getFileList()));
    }

    @Test
    public void zipPreviewListsTheEntriesOfEachFolder() throws Exception {
        File zip = new File(dir.getRoot(), "a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"readme.txt", "docs/b.docx", "docs/c.pdf"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(1);
                out.closeEntry();
            }
        }
        PODrive drive = helper.getDrive(EStorageType.Zip);
        // The entries are grouped by folder: "docs" stands for both docs/ paths and precedes the
        // top-level readme.txt. The list is pushed through sendFileList as well as kept for
        // getFileList.
        assertEquals(0, drive.requestZipPreviewMode(zip.getPath()));
        assertEquals(List.of("docs", "readme.txt"), names(sent.get(0)));
        assertEquals(0, drive.requestExcute(null, drive.getFileList().get(0)));
        assertEquals(List.of("b.docx", "c.pdf"), names(drive.getFileList()));
        // A path with no file behind it returns 1 instead of 0.
        assertEquals(1, drive.requestZipPreviewMode(new File(dir.getRoot(), "missing.zip").getPath()));
    }
}
