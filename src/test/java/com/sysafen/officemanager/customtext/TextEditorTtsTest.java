package com.sysafen.officemanager.customtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.ribbon.command.CommandItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Predicate;

/**
 * The text editor's read-aloud, started from the ribbon's read-aloud unit and its choice: the
 * file's sentences reach the platform's TextToSpeech one after another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.sysafen.OfficeApplication.class)
public class TextEditorTtsTest {

    private static final String TEXT = "alpha beta. gamma delta\n";

    /** Opens a file as the file list does and waits until its text shows. */
    private UxTextEditorActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "read.txt");
        Files.write(file.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        ShadowView.setUseRealViewAnimations(true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, UxTextEditorActivity.class).putExtra("key_filename", file.getPath())
                .putExtra("Doc_open_mode", 0).putExtra("current_path", file.getPath());
        UxTextEditorActivity activity = Robolectric.buildActivity(UxTextEditorActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && !activity.getEditCtrl().getText().toString().contains("alpha"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return activity;
    }

    /** The shown view whose tag is the given one: a ribbon tab's bit, or a unit's command row. */
    private static View tagged(View root, Predicate<Object> tag) {
        if (tag.test(root.getTag()) && root.isShown())
            return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tagged(((ViewGroup) root).getChildAt(i), tag);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * Starts reading from the ribbon's read-aloud unit on its home tab (its choice under the text: from the
     * caret, or the whole text) and lets the engine come up and read to the end.
     */
    private static ShadowTextToSpeech read(UxTextEditorActivity activity, boolean wholeText) {
        View screen = activity.getWindow().getDecorView();
        ((ViewGroup) activity.findViewById(R.id.ribbon_navigation_bar)).getChildAt(0).performClick();
        tagged(screen, Integer.valueOf(1)::equals).performClick();
        tagged(screen, tag -> tag instanceof CommandItem && ((CommandItem) tag).commandEvent == RibbonCommandEvent.TEXT_TO_SPEECH).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(wholeText ? 1 : 0));
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();
        return tts;
    }

    @Test
    public void theWholeTextIsReadSentenceBySentence() throws Exception {
        UxTextEditorActivity activity = open();

        ShadowTextToSpeech tts = read(activity, true);

        assertEquals(Arrays.asList("alpha beta.", " gamma delta\n"), tts.getSpokenTextList());
        // The end of the text ends the read-aloud mode and lets the engine go.
        assertFalse(activity.isTTSMode());
        assertTrue(tts.isShutdown());
    }

    @Test
    public void readingFromTheCaretSkipsTheTextBeforeIt() throws Exception {
        UxTextEditorActivity activity = open();
        activity.getEditCtrl().setSelection(TEXT.indexOf("gamma"));

        ShadowTextToSpeech tts = read(activity, false);

        assertEquals(Arrays.asList("gamma delta\n"), tts.getSpokenTextList());
    }
}
