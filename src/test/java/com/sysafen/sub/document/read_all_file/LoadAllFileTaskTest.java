/*
 * Puts four empty files in the Documents folder of external storage, runs LoadAllFileTask and
 * collects what its finish callback delivers. Only the three office files are found: the text file
 * is left out, and the upper-case PDF extension still counts as a PDF. FileUtilities then holds
 * each found file in the list for its type.
 */
package com.sysafen.sub.document.read_all_file;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadAllFileTaskTest {

    @Test
    public void findsTheDocumentsInStorageAndSortsThemByType() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Documents");
        folder.mkdirs();
        for (String name : new String[]{"a.docx", "b.PDF", "c.xlsx", "notes.txt"}) {
            new File(folder, name).createNewFile();
        }
        List<File> found = new ArrayList<>();
        new LoadAllFileTask(RuntimeEnvironment.getApplication(), new LoadAllFileTask.onLoadFileFinish() {
            @Override
            public void OnPreLoad() {
            }

            @Override
            public void loadFinish(ArrayList<File> fileArrayList) {
                found.addAll(fileArrayList);
            }
        }).execute().get();
        // get() waits for the background work; this idle then runs the main-thread step that
        // delivers loadFinish, before the count is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, found.size());
        assertEquals("a.docx", FileUtilities.getAllFileWord(null).get(0).getName());
        assertEquals("b.PDF", FileUtilities.getAllFilePdf(null).get(0).getName());
        assertEquals(0, FileUtilities.getAllFilePpt(null).size());
    }
}
