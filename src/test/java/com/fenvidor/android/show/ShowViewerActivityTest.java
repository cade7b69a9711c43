/*
 * Opens a one-slide .ppt written by the test, first by the launcher's route and then directly. On
 * the launcher's route an alarm carries the relaunch intent, which must resolve to
 * ShowViewerActivity. The first test checks the loaded session, that the screen layout's first
 * child shows slide 0, and that drawing that slide paints dark pixels. The second test starts the
 * slide show from the options menu and ends it with Escape. opened waits for the background load
 * to show a slide before any check runs.
 */
package com.fenvidor.android.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import com.fenvidor.android.common.app.OfficeLauncherActivity;
import com.fenvidor.android.show.common.R;
import com.fenvidor.android.show.doc.DocumentSession;
import com.fenvidor.android.show.widget.SlideView;
import com.tf.show.filter.binary.PptReaderTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import word.alldocument.edit.App;

/**
 * Native graphics mode makes Canvas drawing fill real pixels, which the dark-pixel count relies
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowViewerActivityTest {

    /** A .ppt of one slide made by the test, in a folder that the app may read. */
    private static File ppt(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage permissions before each file is written, so the viewer may read it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(app.getFilesDir(), name);
        // The file's bytes come from the .ppt reader test's helper.
        Files.write(file.toPath(), PptReaderTest.ppt(true));
        return file;
    }

    @Test
    public void pptOpensFromTheLauncherToItsSlideOnTheShowScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File ppt = ppt("quarterly.ppt");
        // a file manager hands the presentation to the launcher, which sends it on by its type
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(ppt)).setClass(app, OfficeLauncherActivity.class);
        Robolectric.buildActivity(OfficeLauncherActivity.class, view).setup();
        Intent relaunch = shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm().operation).getSavedIntent();
        // The relaunch names the legacy presentation type, and the manifest must route that type
        // to the show viewer.
        assertEquals("application/vnd.ms-powerpoint", relaunch.getType());
        boolean toShowViewer = false;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(relaunch, 0)) {
            toShowViewer |= info.activityInfo.name.equals(ShowViewerActivity.class.getName());
        }
        assertTrue(toShowViewer);

        ShowViewerActivity viewer = opened(relaunch.setClass(app, ShowViewerActivity.class));
        DocumentSession session = viewer.getSlideState().getDocumentHolder().session;
        assertEquals(1, session.getSlideCount());
        // Once opened has returned, the first child of screenLayout is expected to be a SlideView.
        SlideView shown = (SlideView) viewer.screenLayout.getChildAt(0);
        // The view must hold the session's own slide object, not an equal copy.
        assertSame(session.getSlide(0), shown.getSlide());
        assertEquals("Title", PptReaderTest.text(shown.getSlide(), 0));
        assertEquals("quarterly.ppt", viewer.getTitle().toString());

        // 576 by 324 is 16:9; the view is laid out to the bitmap's size so it draws across the
        // whole picture.
        Bitmap picture = Bitmap.createBitmap(576, 324, Bitmap.Config.ARGB_8888);
        shown.layout(0, 0, picture.getWidth(), picture.getHeight());
        shown.draw(new Canvas(picture));
        int dark = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                // Counts pixels whose red channel is below 128; more than 50 of them means
                // something dark, the slide's text, was drawn.
                dark += Color.red(picture.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        assertTrue("the slide's text is drawn", dark > 50);
    }

    /** The viewer of the intent, once its loader read the file and the first slide shows. */
    private static ShowViewerActivity opened(Intent intent) throws Exception {
        ShowViewerActivity viewer = Robolectric.buildActivity(ShowViewerActivity.class, intent).setup().get();
        // Up to 300 rounds of a 10 ms sleep and a main-looper idle, about three seconds; after
        // that the viewer is returned even if empty, and the caller's checks fail.
        for (int i = 0; i < 300 && viewer.screenLayout.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return viewer;
    }

    @Test
    public void theSlideShowStartsFromTheMenuAndEscapeEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShowViewerActivity viewer = opened(new Intent(Intent.ACTION_VIEW, Uri.fromFile(ppt("show.ppt"))).setClass(app, ShowViewerActivity.class));
        // The menu is a RoboMenu built here, so the test calls create, prepare and select itself,
        // in the order the framework would.
        Menu menu = new RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        viewer.onPrepareOptionsMenu(menu);
        viewer.onOptionsItemSelected(menu.findItem(R.id.show_action_slideshow_play));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(viewer.getDisplayState().isSlideShowMode());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.show_ui_slide_show).getVisibility());
        // The show starts at slide index 0.
        assertEquals(0, viewer.getSlideState().currentIndex);

        // onKeyUp is called directly with an Escape key-up, without going through key dispatch.
        viewer.onKeyUp(KeyEvent.KEYCODE_ESCAPE, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ESCAPE));
        assertTrue(viewer.getDisplayState().isNormalMode());
        assertEquals(View.GONE, viewer.findViewById(R.id.show_ui_slide_show).getVisibility());
    }
}
