/*
 * Lists a temporary folder through the local file operator and checks the listing's order and
 * navigation. The operator's adapter holds the listed items; makeFileList fills it for a path, and
 * onSelect on a folder moves the current path into that folder and lists it. Folders come before
 * files, each group ordered by name, and the dot-prefixed file is left out. With the constructor's
 * flag set, only folders are listed, makeNewFolder creates one, and selecting a file returns 1
 * rather than 0.
 */
package com.sysafen.filemanager.operator;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sysafen.filemanager.FmFileItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FmLocalFileOperatorTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Reads the names from the operator's adapter, which makeFileList and onSelect both refill.
     */
    private static List<String> names(FmFileOperator operator) {
        List<String> names = new ArrayList<>();
        for (FmFileItem item : operator.getFileListData().m_oFileAdapter.getFileList())
            names.add(item.getFullFileName());
        return names;
    }

    @Test
    public void listsFoldersFirstThenFilesByNameAndEntersAFolder() throws Exception {
        dir.newFile("b.docx");
        dir.newFile("A.xlsx");
        // A name starting with a dot, which the expected listing leaves out.
        dir.newFile(".hidden");
        dir.newFolder("zeta");
        // docs holds one file, so entering it must show a non-empty listing.
        new File(dir.newFolder("docs"), "in.pdf").createNewFile();

        FmLocalFileOperator operator = new FmLocalFileOperator(RuntimeEnvironment.getApplication(), false);
        // makeFileList returns 0 for the readable temporary folder.
        assertEquals(0, operator.makeFileList(dir.getRoot().getPath()));
        assertEquals(List.of("docs", "zeta", "A.xlsx", "b.docx"), names(operator));

        // Index 0 is docs, the first folder in the sorted listing.
        assertEquals(0, operator.onSelect(operator.getFileListData().m_oFileAdapter.getFileList().get(0)));
        assertEquals(new File(dir.getRoot(), "docs").getPath(), operator.getCurrentPath());
        assertEquals(List.of("in.pdf"), names(operator));
    }

    @Test
    public void folderChooserListsFoldersOnlyAndMakesOne() throws Exception {
        dir.newFile("a.txt");
        FmLocalFileOperator operator = new FmLocalFileOperator(RuntimeEnvironment.getApplication(), true);
        assertEquals(0, operator.makeNewFolder(dir.getRoot().getPath(), "New"));
        operator.makeFileList(dir.getRoot().getPath());
        assertEquals(List.of("New"), names(operator));
        // The file is passed in directly, since the listing holds no files in this mode.
        assertEquals(1, operator.onSelect(new FmFileItem(new File(dir.getRoot(), "a.txt"))));
    }

}
