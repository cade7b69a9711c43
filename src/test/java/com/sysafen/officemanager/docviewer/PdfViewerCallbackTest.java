/*
 * Opens an empty PDF file in the PDF viewer and waits until it reports its load complete. It then
 * calls the viewer's engine callback the way the engine reports a tapped link, and checks that a
 * view intent for the link's address is started. The callback sits in a private field of the
 * shared viewer base class, so the test reads it by reflection.
 */
package com.sysafen.officemanager.docviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** The PDF viewer's engine callback: the open goes through it, and a tapped link of the page opens in a browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.sysafen.OfficeApplication.class)
public class PdfViewerCallbackTest {

    @Test
    public void engineLinkOpensInViewIntent() throws Exception {
        // With the choreographer paused, frame callbacks do not run on their own as the clock
        // advances.
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "links.pdf");
        new FileOutputStream(file).close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxPdfViewerActivity.class)
                .putExtra("key_filename", file.getPath()).putExtra("Doc_open_mode", 0)
                .putExtra("current_path", file.getPath()).putExtra("isFromOuter", true);
        UxPdfViewerActivity viewer = Robolectric.buildActivity(UxPdfViewerActivity.class, intent).setup().get();
        UxSurfaceView surface = viewer.findViewById(R.id.surface);
        // The surface gets a 480 x 800 RGBA size before 100 ms of main-looper work are run, and
        // the test expects the load to be complete after that.
        surface.surfaceChanged(surface.getHolder(), PixelFormat.RGBA_8888, 480, 800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(viewer.isTotalLoadCompleted());

        Field field = UxDocViewerBase.class.getDeclaredField("m_oViewerCB");
        field.setAccessible(true);
        ((ICoPdfViewerCB) field.get(viewer)).OnPDFHyperLink("https://example.org/manual", 0, 0, 0, 1);
        // The link's address arrives unchanged as the data of an ACTION_VIEW intent.
        Intent view = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/manual", view.getDataString());
    }
}
