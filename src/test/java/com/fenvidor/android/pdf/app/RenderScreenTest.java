/*
 * Drives the PDF viewer with PDFs that the test builds as it runs. The launcher receives a view
 * intent and schedules an alarm whose saved intent is the relaunch; that intent, made explicit,
 * opens RenderScreen. The first test pages forward with a simulated fling, then searches for a
 * word on the other page. The second test encrypts a file with a user password and answers the
 * password dialog twice. report writes the test files, and find locates views in the window by
 * their type.
 */
package com.fenvidor.android.pdf.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import com.fenvidor.android.common.app.OfficeLauncherActivity;
import com.fenvidor.android.common.dialog.PasswordDialog;
import com.fenvidor.android.common.app.OfficeLauncherActivityTest;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RenderScreenTest {

    /** A PDF of two pages, a line of text on each. */
    static File report(String... lines) throws Exception {
        // Prepares the PDF library's resource loading with the app context before the built-in
        // Helvetica font is used.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.pdf");
        try (PDDocument pdf = new PDDocument()) {
            // One page per argument, each with its own line of text; every call rewrites the same
            // report.pdf in the files folder.
            for (String line : lines) {
                PDPage page = new PDPage();
                pdf.addPage(page);
                try (PDPageContentStream out = new PDPageContentStream(pdf, page)) {
                    out.beginText();
                    out.setFont(PDType1Font.HELVETICA, 14);
                    // Text starts 72 points, one inch, from the left edge and 700 points up from
                    // the bottom of the default page.
                    out.newLineAtOffset(72, 700);
                    out.showText(line);
                    out.endText();
                }
            }
            pdf.save(file);
        }
        return file;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Checks the view itself before its children, so a match at the root wins; the search is
        // depth first and returns null when nothing in the tree has the type.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop before any
        // cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pdfOpensFromTheLauncherPagesForwardAndFindsAWord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(report("The budget for the spring", "An elephant in the garden")),
                "application/pdf");
        // The launcher's class name must be among those that takers returns for this intent.
        assertTrue(OfficeLauncherActivityTest.takers(view).contains(OfficeLauncherActivity.class.getName()));
        view.setClass(app, OfficeLauncherActivity.class);
        Robolectric.buildActivity(OfficeLauncherActivity.class, view).setup();
        // The relaunch is read from the pending intent of the next scheduled alarm, where the
        // launcher left it.
        Intent relaunch = shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("application/pdf", relaunch.getType());
        boolean toPdfViewer = false;
        // Resolves the relaunch through the manifest's intent filters, so the pdf type must reach
        // RenderScreen without an explicit class.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(relaunch, 0)) {
            toPdfViewer |= info.activityInfo.name.equals(RenderScreen.class.getName());
        }
        assertTrue(toPdfViewer);

        RenderScreen screen = Robolectric.buildActivity(RenderScreen.class, relaunch.setClass(app, RenderScreen.class)).setup().get();
        RenderView pages = find(screen.getWindow().getDecorView(), RenderView.class);
        assertEquals("report.pdf", screen.getTitle().toString());
        assertEquals(2, pages.getRenderState().document.getPageCount());
        // Page indices here start at 1: the first page is 1 and the second is 2.
        assertEquals(1, pages.getRenderState().pageIndex);

        // a fling to the left shows the next page
        long down = SystemClock.uptimeMillis();
        // The three events share one down time and come 10 ms apart, moving from 80% to 20% of the
        // width at mid-height, which is 60% of the width leftward in 20 ms.
        float y = pages.getHeight() / 2f;
        float[] xs = {pages.getWidth() * 0.8f, pages.getWidth() * 0.5f, pages.getWidth() * 0.2f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            pages.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, actions[i], xs[i], y, 0));
        }
        assertEquals(2, pages.getRenderState().pageIndex);

        // the search finds the word on the first page and marks it there
        shadowOf(screen).clickMenuItem(1);
        AutoCompleteTextView field = find(screen.getWindow().getDecorView(), AutoCompleteTextView.class);
        field.setText("budget");
        // Triggers the search as the keyboard's search key would, without a real input method.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Up to 300 rounds of a 10 ms sleep and a main-looper idle, about three seconds, stopping
        // once a find range exists.
        for (int i = 0; i < 300 && pages.getFindRange() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(pages.getFindRange());
        // The word is on the first page, so the match moves the view back from page 2 to page 1.
        assertEquals(1, pages.getRenderState().pageIndex);
        // The field's adapter is expected to hold exactly one entry after this search.
        assertEquals(1, field.getAdapter().getCount());
    }

    @Test
    public void aPasswordPdfOpensAfterItsPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File locked = new File(app.getFilesDir(), "locked.pdf");
        // Reloads a one-page report and protects it: the policy takes the owner password, then the
        // user password needed to open the file, then the permissions.
        try (PDDocument pdf = PDDocument.load(report("The budget for the spring"))) {
            pdf.protect(new StandardProtectionPolicy("owner", "secret", new AccessPermission()));
            pdf.save(locked);
        }
        // Unlike the first test, this intent carries no MIME type, and the relaunch is made
        // explicit before use, so its type is not checked here.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(locked)).setClass(app, OfficeLauncherActivity.class);
        Robolectric.buildActivity(OfficeLauncherActivity.class, view).setup();
        Intent relaunch = shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation).getSavedIntent();
        RenderScreen screen = Robolectric.buildActivity(RenderScreen.class, relaunch.setClass(app, RenderScreen.class)).setup().get();
        RenderView pages = find(screen.getWindow().getDecorView(), RenderView.class);

        // a wrong password asks again; the right one opens the pages
        String[] typed = {"guess", "secret"};
        // Each round expects a showing prompt and no loaded document, so the wrong first password
        // must bring the prompt back for the second round; idling the main looper lets each answer
        // be handled before the next check.
        for (String password : typed) {
            // ShadowDialog returns the most recently shown dialog, so after the wrong password
            // this is the prompt shown again.
            PasswordDialog prompt = (PasswordDialog) ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            assertNull(pages.getRenderState().document);
            prompt.field.setText(password);
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("locked.pdf", screen.getTitle().toString());
        assertEquals(1, pages.getRenderState().document.getPageCount());
    }
}
