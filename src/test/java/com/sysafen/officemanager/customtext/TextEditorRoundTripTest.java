package com.sysafen.officemanager.customtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.officemanager.customtext.control.EditCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * The text editor, started as the file list starts it: an edit typed into the document reaches the
 * file through a save (Ctrl+S), the find bar (Ctrl+F) selects a word of the file, and the replace bar
 * (Ctrl+H) replaces a word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.sysafen.OfficeApplication.class)
public class TextEditorRoundTripTest {

    private static final String TEXT = "alpha beta gamma\n";

    private File writeFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.txt");
        Files.write(file.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Opens the file as the file list does: its path, the open mode and the folder shown; the editor shows the text. */
    private UxTextEditorActivity open(File file, String shown) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The open progress restarts its bar animations until its views leave the screen: run
        // view animations as a device does, drawn, not on the main looper's clock.
        ShadowView.setUseRealViewAnimations(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, UxTextEditorActivity.class).putExtra("key_filename", file.getPath())
                .putExtra("Doc_open_mode", 0).putExtra("current_path", file.getPath());
        UxTextEditorActivity activity = Robolectric.buildActivity(UxTextEditorActivity.class, intent).setup().get();
        waitFor(() -> activity.getEditCtrl().getText().toString().contains(shown));
        return activity;
    }

    /** The file is read on the editor's own threads: the main looper runs until its text shows. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void anEditReachesTheFileThroughSave() throws Exception {
        File file = writeFile();
        UxTextEditorActivity activity = open(file, "alpha");
        EditCtrl edit = activity.getEditCtrl();

        edit.getText().insert(0, "delta ");
        assertTrue(activity.processShortcutKey(edit, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("delta " + TEXT, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // A second save in the same session tells where it saved again.
        edit.getText().insert(0, "echo ");
        assertTrue(activity.processShortcutKey(edit, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S, KeyEvent.META_CTRL_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("echo delta " + TEXT, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** A file shorter than the 1024 bytes that detection reads, in UTF-16 with its BOM, opens in its charset (the editor detects it by default). */
    @Test
    public void aShortUtf16FileShowsItsText() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "hello.txt");
        Files.write(file.toPath(), "\uFEFFHello \u4E16\u754C".getBytes(StandardCharsets.UTF_16LE));
        // Its first letter shows whichever charset the file is read in.
        UxTextEditorActivity activity = open(file, "H");
        assertEquals(0, activity.getTextPreference().getPrefEncoding());
        assertEquals("Hello \u4E16\u754C", activity.getEditCtrl().getText().toString());
    }

    /** Opens the file, presses Ctrl with the key in the document and types the texts into the bar that opens. */
    private UxTextEditorActivity openBar(int keyCode, String find, String replace) throws Exception {
        UxTextEditorActivity activity = open(writeFile(), "alpha");
        assertTrue(activity.processShortcutKey(activity.getEditCtrl(), KeyEvent.ACTION_DOWN, keyCode, KeyEvent.META_CTRL_ON));
        shadowOf(Looper.getMainLooper()).idle();
        View bar = activity.findViewById(androidx.appcompat.R.id.action_mode_bar);
        ((EditText) bar.findViewById(R.id.find)).setText(find);
        if (replace != null)
            ((EditText) bar.findViewById(R.id.replace)).setText(replace);
        return activity;
    }

    @Test
    public void findSelectsTheSearchedWord() throws Exception {
        UxTextEditorActivity activity = openBar(KeyEvent.KEYCODE_F, "gamma", null);
        EditCtrl edit = activity.getEditCtrl();

        activity.findViewById(androidx.appcompat.R.id.action_mode_bar).findViewById(R.id.find)
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        assertEquals("gamma", edit.getText().subSequence(edit.getSelectionStart(), edit.getSelectionEnd()).toString());
    }

    /** On a phone in portrait the replace buttons are in the panel below the document. */
    @Test
    public void replacePanelReplacesTheTypedWord() throws Exception {
        UxTextEditorActivity activity = openBar(KeyEvent.KEYCODE_H, "beta", "delta");

        activity.findViewById(R.id.replace_panel).findViewById(R.id.replace_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("alpha delta gamma\n", activity.getEditCtrl().getText().toString());
    }

    /** Ctrl+H opens the bar in replace mode; a phone shows the replace buttons in the bar in landscape. */
    @Test
    @Config(qualifiers = "land")
    public void replaceAllChangesEveryMatch() throws Exception {
        UxTextEditorActivity activity = openBar(KeyEvent.KEYCODE_H, "beta", "delta");

        assertTrue(clickActionItem(activity.getWindow().getDecorView(), R.id.replace_all));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("alpha delta gamma\n", activity.getEditCtrl().getText().toString());
    }

    private static boolean clickActionItem(View view, int id) {
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == id)
            return view.isShown() && view.isEnabled() && view.performClick();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (clickActionItem(((ViewGroup) view).getChildAt(i), id))
                    return true;
        return false;
    }
}
