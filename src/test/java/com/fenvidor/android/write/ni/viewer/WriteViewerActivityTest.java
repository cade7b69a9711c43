/*
 * Drives the Word viewer under Robolectric against a two-page .docx that the test builds itself.
 * One test opens the file through the launcher's relaunch alarm; the others use the options menu
 * for zoom, properties, save-as and find. Each test writes the document with report() and starts
 * the viewer through opened(), which waits until the engine reports a document id. It then acts on
 * the items that menuOf() creates. Several steps finish on background threads, so the tests repeat
 * a 10 ms sleep and a main-looper idle up to 300 times, about three seconds, until the expected
 * state appears.
 */
package com.fenvidor.android.write.ni.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvidor.android.common.activity.FilePropertiesActivity;
import com.fenvidor.android.common.activity.SaveAsActivity;
import com.fenvidor.android.common.app.OfficeLauncherActivity;
import com.fenvidor.android.common.widget.FinderView;
import com.fenvidor.android.common.app.OfficeLauncherActivityTest;
import com.fenvidor.android.write.ni.R;
import com.tf.ni.Range;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WriteViewerActivityTest {

    /**
     * Namespace bound to the w: prefix in document.xml; each w: element and attribute below
     * resolves against it.
     */
    private static final String W = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";

    /** A .docx of two pages: a paragraph, a page break, a paragraph. */
    private static File report() throws Exception {
        // Pairs of entry name and entry content: even indexes are zip paths, odd indexes their
        // XML, which is why the loop below steps by two. The page break sits in a run at the end
        // of the first paragraph.
        String[] parts = {
            "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                + "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>",
            "word/document.xml", "<w:document xmlns:w=\"" + W + "\"><w:body>"
                + "<w:p><w:r><w:t>Hello &amp; welcome</w:t></w:r><w:r><w:br w:type=\"page\"/></w:r></w:p>"
                + "<w:p><w:r><w:t>Second page</w:t></w:r></w:p>"
                + "<w:sectPr><w:pgSz w:w=\"11906\" w:h=\"16838\"/></w:sectPr></w:body></w:document>",
        };
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Try-with-resources closes the zip before toByteArray is read; closing writes the
        // archive's central directory, and without it the bytes would not be a readable zip.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < parts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(parts[i]));
                // The XML keeps "&amp;" escaped; the engine decodes it to a single "&", which the
                // text check in the launcher test relies on.
                zip.write(parts[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        // A fixed name, so every test overwrites the same file; the title, properties and save-as
        // checks all expect "report.docx" and its base name "report".
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.docx");
        Files.write(file.toPath(), bytes.toByteArray());
        return file;
    }

    @Test
    public void docxOpensFromTheLauncherToItsPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before any screen is built, as opened(File) does
        // for the other tests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a file manager hands the document to the launcher, which sends it on by its type
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(report()),
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        // The launcher must be among the activities that the helper collects for a VIEW intent of
        // the docx MIME type.
        assertTrue(OfficeLauncherActivityTest.takers(view).contains(OfficeLauncherActivity.class.getName()));
        view.setClass(app, OfficeLauncherActivity.class);
        // setup runs create, start and resume. The launcher does not start the viewer directly; it
        // schedules an alarm whose PendingIntent carries the relaunch intent read below.
        Robolectric.buildActivity(OfficeLauncherActivity.class, view).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The shadowed PendingIntent exposes the Intent it was created with, so the test can
        // inspect and reuse it.
        Intent relaunch = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        // The relaunch keeps the MIME type, and it is that type, not a component, that must route
        // it to the Word viewer.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", relaunch.getType());
        boolean toWordViewer = false;
        // Collects every manifest activity that resolves the relaunch. The flag is OR-ed, so the
        // order of the matches and any other matches do not matter.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(relaunch, 0)) {
            toWordViewer |= info.activityInfo.name.equals(AbstractWriteActivity.class.getName());
        }
        assertTrue(toWordViewer);

        // setClass pins the component, while the data and type from the relaunch stay in place.
        AbstractWriteActivity viewer = opened(relaunch.setClass(app, AbstractWriteActivity.class));
        // Two pages, because the page break in the first paragraph pushes "Second page" onto a new
        // page.
        assertEquals(2, viewer.getTotalPageCount());
        assertEquals("report.docx", viewer.getTitle().toString());
        // Reads positions 0 to 15. "Hello & welcome" is exactly 15 characters, which shows the
        // entity was decoded to one character.
        assertEquals("Hello & welcome", viewer.getWriteInterface().getText(viewer.getDocId(), 0, 15));
        assertEquals("report.docx", viewer.getDocumentSessionManager().getFilename());
    }

    /** The viewer of the intent, once the engine opened its file on the loader's thread and the viewer showed it. */
    private static AbstractWriteActivity opened(Intent intent) throws Exception {
        // setup returns after resume, but the engine opens the file on another thread, so getDocId
        // stays at 0 or below until that finishes.
        AbstractWriteActivity viewer = Robolectric.buildActivity(AbstractWriteActivity.class, intent).setup().get();
        // Up to 300 rounds of 10 ms, about three seconds. Each idle runs what the loader thread
        // posted to the main looper. If the file never opens, the viewer is returned anyway and
        // the caller's assertions fail.
        for (int i = 0; i < 300 && viewer.getDocId() <= 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewer;
    }

    /** The viewer of the file, as a file manager's VIEW intent starts it with storage access. */
    private static AbstractWriteActivity opened(File file) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The intent carries only the file Uri with no MIME type, unlike the relaunch in the
        // launcher test.
        return opened(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(RuntimeEnvironment.getApplication(), AbstractWriteActivity.class));
    }

    /** The platform's options menu, as the window makes it. */
    private static Menu menuOf(AbstractWriteActivity viewer) {
        // RoboMenu is Robolectric's in-memory Menu. Calling create and then prepare follows the
        // framework's order, so any enabled state set during prepare is what the tests see.
        Menu menu = new RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        viewer.onPrepareOptionsMenu(menu);
        return menu;
    }

    @Test
    public void zoomFromTheMenuZoomsThePages() throws Exception {
        AbstractWriteActivity viewer = opened(report());
        MenuItem item = menuOf(viewer).findItem(R.id.action_zoom);
        assertTrue(item.isEnabled());
        viewer.onOptionsItemSelected(item);
        // The zoom item shows a list dialog, which is the latest dialog once onOptionsItemSelected
        // returns.
        AlertDialog zoom = (AlertDialog) ShadowDialog.getLatestDialog();
        // Entry 5 of the list is "200%"; tapping that entry must set the engine's zoom to 2.0.
        assertEquals("200%", zoom.getListView().getAdapter().getItem(5));
        shadowOf(zoom).clickOnItem(5);
        assertEquals(2.0f, viewer.getWriteInterface().getZoom(viewer), 0.001f);
    }

    @Test
    public void propertiesFromTheMenuShowTheFile() throws Exception {
        File file = report();
        AbstractWriteActivity viewer = opened(file);
        viewer.onOptionsItemSelected(menuOf(viewer).findItem(R.id.action_properties));
        // Robolectric only records startActivity, so the properties screen is built by hand from
        // the recorded intent.
        Intent shown = shadowOf(viewer).getNextStartedActivity();
        FilePropertiesActivity properties = Robolectric.buildActivity(FilePropertiesActivity.class, shown).setup().get();
        // the properties are read on the loader's thread and shown on the UI thread
        for (int i = 0; i < 300 && properties.findPreference("pref_size").getSummary() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Formats with the activity as context, so the expected string uses the same locale and
        // units as the screen's summary.
        assertEquals(Formatter.formatFileSize(properties, file.length()), properties.findPreference("pref_size").getSummary());
        // The location shown is the parent directory, the app's files directory where report()
        // wrote the file.
        assertEquals(file.getParent(), properties.findPreference("pref_location").getSummary());
        assertEquals("Properties - report.docx", properties.getTitle().toString());
    }

    @Test
    public void saveAsWritesTheCopyAtTheChosenPathInTheChosenFormat() throws Exception {
        File file = report();
        AbstractWriteActivity viewer = opened(file);
        viewer.onOptionsItemSelected(menuOf(viewer).findItem(R.id.action_save_as));
        // Save As is started for a result. The request intent is kept so the result can be
        // delivered back to that same request.
        Intent chooser = shadowOf(viewer).getNextStartedActivityForResult().intent;
        SaveAsActivity saveAs = Robolectric.buildActivity(SaveAsActivity.class, chooser).setup().get();
        assertEquals("report", ((EditText) saveAs.findViewById(R.id.file_name_enter_text)).getText().toString());
        ((RadioButton) saveAs.findViewById(182)).performClick();
        // After the radio button is clicked, the extension label switches to ".txt".
        assertEquals(".txt", ((TextView) saveAs.findViewById(R.id.manager_file_extension)).getText().toString());
        SystemClock.sleep(600);
        saveAs.findViewById(R.id.btn_save_as_ok).performClick();
        // Reads what the screen passed to setResult; the screen does not need to be finishing for
        // this.
        Intent result = shadowOf(saveAs).getResultIntent();
        File copy = new File(file.getParent(), "report.txt");
        // Despite its key, "selected_dir" carries the full target path including name and
        // extension, not just the directory.
        assertEquals(copy.getPath(), result.getStringExtra("selected_dir"));
        // The chosen radio button's id is returned unchanged; a missing extra would read as the
        // default 0.
        assertEquals(182, result.getIntExtra("selected_radio_item_id", 0));

        // the viewer saves the copy there once the user accepts the text file's warning
        shadowOf(viewer).receiveResult(chooser, Activity.RESULT_OK, result);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The copy is written off the main thread, so the test polls for the file to exist.
        for (int i = 0; i < 300 && !copy.exists(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The plain-text export puts each paragraph on its own line, joined by "\n". The page
        // break adds no character, and there is no trailing newline.
        assertEquals("Hello & welcome\nSecond page", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    /** The window's top row where the found words' mark is drawn (its light yellow on the white page), or -1. */
    private static int markTop(Activity activity) {
        // Draws the whole decor view into a bitmap; real pixels are produced only under native
        // graphics mode, which the find test declares.
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // Scans row by row from the top and returns the first row with an exact colour match.
        // Anti-aliased edge pixels that differ slightly are not counted.
        for (int y = 0; y < screen.getHeight(); y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                if (screen.getPixel(x, y) == Color.rgb(255, 239, 153)) {
                    return y;
                }
            }
        }
        return -1;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void findFromTheMenuMovesThroughTheHits() throws Exception {
        AbstractWriteActivity viewer = opened(report());
        viewer.onOptionsItemSelected(menuOf(viewer).findItem(9999003));
        FinderView finder = viewer.getWriteUIManager().getFinderView();
        // Choosing the menu item makes the find bar visible.
        assertEquals(View.VISIBLE, finder.getVisibility());
        ((EditText) ((ViewGroup) finder.getChildAt(0)).getChildAt(0)).setText("co");

        // "co" is in "welcome" on the first page and in "Second" on the second; Next goes round
        int[][] hits = {{11, 0}, {18, 1}, {11, 0}};
        // Offsets are the engine's character positions. "co" starts at 11 in "welcome" and at 18
        // in "Second", which puts the second paragraph's first letter at 16. The third Next press
        // wraps back to 11 on the first page.
        for (int[] hit : hits) {
            Range range = new Range();
            finder.findViewById(R.id.findAction_NextButton).performClick();
            // Polls until the selection starts at the expected hit. getRange fills the Range from
            // the engine's current selection after each idle.
            for (int i = 0; i < 300 && range.mStart != hit[0]; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                viewer.getWriteInterface().getRange(viewer.getDocId(), range);
            }
            // The end is exclusive: the start plus the two characters of "co".
            assertEquals(hit[0] + 2, range.mEnd);
            // Pages are counted from zero: 0 is the first page, 1 the second.
            assertEquals(hit[1], viewer.getWriteInterface().getCurrentPage(viewer.getDocId()));
            // the match is drawn on the screen below the find bar, not under it
            int[] bar = new int[2];
            // The y coordinate in the window plus the bar's height gives the first row below the
            // bar.
            finder.getLocationInWindow(bar);
            // If markTop finds no highlight it returns -1 and this fails, so the mark must be both
            // drawn and below the bar.
            assertTrue(markTop(viewer) >= bar[1] + finder.getHeight());
        }
        // The find context stays enabled after moving through the hits.
        assertTrue(viewer.getWriteActionManager().getFindContext().isEnabled());

        // closing the find bar drops the match
        ((ViewGroup) finder.getChildAt(0)).getChildAt(4).performClick();
        // Child 4 of the bar's first row is its close control; closing it must clear the engine's
        // selection.
        assertFalse(viewer.getWriteInterface().hasSelection(viewer.getDocId()));
    }
}
