package com.sysafen.officemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.powerpoint.SlideEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Find and replace in the Word and slide editors: the navigation bar's find button opens the find
 * bar, whose search selects the typed word; the ribbon's replace command opens the replace bar, and
 * replace all changes every match in the document that a save then writes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.sysafen.OfficeApplication.class)
public class EditorsFindTest {

    private static final String TEXT = "the cat sat on the cat mat";

    @Before
    public void holdFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Opens a file holding the text in its editor from the file list. */
    private static UxDocEditorBase open(String name, Class<? extends Activity> editor) throws IOException {
        Files.write(file(name).toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        return (UxDocEditorBase) EditorsOpenTest.open(name, editor);
    }

    private static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
    }

    private static String saved(UxDocViewerBase activity, String name) throws IOException {
        activity.saveDocument(activity, file(name).getPath());
        return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
    }

    private static EditText barField(Activity activity, int id) {
        return activity.findViewById(androidx.appcompat.R.id.action_mode_bar).findViewById(id);
    }

    /** Opens the replace bar as the ribbon's replace command does and types both texts into it. */
    private static UxDocEditorBase openReplaceBar(String name, Class<? extends Activity> editor) throws IOException {
        UxDocEditorBase activity = open(name, editor);
        activity.startFindMode(true);
        // The bar shows and the replace panel comes in as frames run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        barField(activity, R.id.find).setText("cat");
        barField(activity, R.id.replace).setText("dog");
        return activity;
    }

    @Test
    public void findButtonSearchesTheWordDocument() throws IOException {
        UxDocEditorBase activity = open("report.docx", WordEditActivity.class);
        ViewGroup navigationBar = activity.findViewById(R.id.ribbon_navigation_bar);
        for (int i = 0; i < navigationBar.getChildCount(); i++) {
            View button = navigationBar.getChildAt(i);
            if (button instanceof ImageButton && shadowOf(((ImageButton) button).getDrawable()).getCreatedFromResId() == R.drawable.p7_pn_ico_find)
                button.performClick();
        }
        EditText find = barField(activity, R.id.find);
        assertFalse(barField(activity, R.id.replace).isShown());

        find.setText("mat");
        find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

        activity.getToolBarUpdater().update();
        assertTrue(activity.getToolBarUpdater().canCopyCut());
    }

    /** On a phone in portrait the replace buttons are in the panel below the slide. */
    @Test
    public void replacePanelReplacesEveryMatchInTheSlides() throws IOException {
        UxDocEditorBase activity = openReplaceBar("talk.pptx", SlideEditActivity.class);

        View replaceAll = activity.findViewById(R.id.replace_panel).findViewById(R.id.replace_all);
        assertTrue(replaceAll.isEnabled());
        replaceAll.performClick();

        assertEquals("the dog sat on the dog mat", saved(activity, "talk.pptx"));
    }

    /** In landscape a phone shows the replace buttons in the bar; replace changes the found match only. */
    @Test
    @Config(qualifiers = "land")
    public void barReplacesTheFoundMatchInLandscape() throws IOException {
        UxDocEditorBase activity = openReplaceBar("report.docx", WordEditActivity.class);

        tapBarButton(activity, R.string.find);
        tapBarButton(activity, R.string.replace);

        assertEquals("the dog sat on the cat mat", saved(activity, "report.docx"));
    }

    /** Taps the bar's button that the title names: in landscape the replace buttons are the bar's. */
    private static void tapBarButton(Activity activity, int title) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(title),
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View button = found.stream().filter(v -> v instanceof ActionMenuItemView).findFirst().get();
        assertTrue(button.isShown() && button.isEnabled());
        button.performClick();
    }
}
