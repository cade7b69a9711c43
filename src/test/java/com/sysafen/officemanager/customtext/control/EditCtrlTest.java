/*
 * Writes a text file of a little over 7000 characters, opens it in an EditCtrl by the same
 * sequence of calls the editor's open task uses, then edits the block that begins at character
 * 3000, undoes and redoes that edit, and saves. The setup's listener forwards each view change to
 * the control, and the fields keep the control, the original text and the file for the test to
 * compare against.
 */
package com.sysafen.officemanager.customtext.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The text editor's edit view over a file of several 3000-character blocks: a block opens as the
 * editor opens it, takes an edit, undoes and redoes it through UndoCommand, and saves the whole file.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCtrlTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private EditCtrl edit;
    private String text;
    private File file;

    @Before
    public void openFile() throws Exception {
        StringBuilder builder = new StringBuilder();
        // Each line is "line N\n" and appending stops once the length reaches 7000, so the text
        // splits into two 3000-character blocks and a shorter third; that is why the test expects
        // three blocks.
        for (int i = 0; builder.length() < 7000; i++)
            builder.append("line ").append(i).append('\n');
        text = builder.toString();
        file = folder.newFile("note.txt");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));

        edit = new EditCtrl(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        edit.newInfo();
        // The editor screen reports each change of the view to the control.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For the test's replace(0, 4, "LINE") this passes start 0, before 4 and count 4.
                edit.changedText(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // As the editor's open task shows a file.
        edit.setReadInfo(file.getPath(), "UTF-8", "");
        // The loading flag is raised only while the first block's text is put into the view, and
        // setChanged(false) follows, so the test starts with no undo history and the control
        // unchanged.
        edit.setLoadingProgress(true);
        edit.getTextBufferManager().initBufferFromFile(file.getPath());
        edit.getTextBufferManager().loadBuffer(edit.getCurBlock());
        edit.setText(edit.getTextBufferManager().getBlockText(edit.getCurBlock()));
        edit.addBoundBlockText(edit.getCurBlock());
        edit.setCurBlockBound();
        edit.setChanged(false);
        edit.setLoadingProgress(false);
    }

    @Test
    public void editInALaterBlockUndoRedoAndSave() throws Exception {
        assertEquals(3, edit.getBlockCount());
        assertEquals(text.substring(0, 3000), edit.getText().toString());
        assertFalse(edit.hasAnyUndoRedo());

        edit.loadBlock(2);
        edit.getText().replace(0, 4, "LINE");
        assertTrue(edit.isChanged());

        // Undo answers 3004, the file offset where the four replaced characters end (3000 + 4).
        int pos = edit.undo();
        edit.undoRedoViewProcess(pos);
        assertEquals(text.substring(3000, 6000), edit.getText().toString());
        assertEquals(3004, pos);
        pos = edit.redo();
        edit.undoRedoViewProcess(pos);
        assertEquals(2, edit.getCurBlock());

        File saved = new File(folder.getRoot(), "saved.txt");
        edit.saveProcess(RuntimeEnvironment.getApplication(), saved.getPath(), false, true, false);
        // The expected file keeps all three blocks and differs from the original only at file
        // offsets 3000 to 3004.
        String expected = text.substring(0, 3000) + "LINE" + text.substring(3004);
        assertEquals(expected, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }
}
