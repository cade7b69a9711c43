/*
 * Runs the cache service on .ppt files written by the test and reads what it leaves in each
 * document's cache folder. AppPathUtil derives that folder from the file's uri. The first test
 * queues one file and checks its slide info properties and first thumbnail. The second queues one
 * file, then sends a list naming only another, and expects the first file's folder to be removed.
 * thumbnail polls for up to ten seconds because the service works in the background.
 */
package com.fenvidor.android.show.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.show.SlideUtils;
import com.tf.show.filter.binary.PptReaderTest;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TFCacheServiceTest {

    private static File ppt(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), PptReaderTest.ppt(true));
        return file;
    }

    private static File cacheOf(File document) {
        // Builds the cache folder from the document's file uri, so each document has its own
        // folder.
        return new File(AppPathUtil.getFilePath(RuntimeEnvironment.getApplication(),
                Uri.parse(document.toURI().toString())));
    }

    /** The first slide's picture once it is written whole; null after ten seconds. */
    private static Bitmap thumbnail(File document) throws InterruptedException {
        File file = new File(cacheOf(document), SlideUtils.getThumbnailName(0));
        Bitmap picture = null;
        for (int i = 0; i < 200 && picture == null; i++) {
            Thread.sleep(50);
            // decodeFile gives null for a file that cannot be decoded yet, so a half-written
            // picture keeps the loop going; 200 rounds of 50 ms make ten seconds.
            picture = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
        }
        return picture;
    }

    @Test
    public void aQueuedPresentationGetsItsSlideInfoAndAThumbnailWithItsText() throws Exception {
        File ppt = ppt("quarterly.ppt");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TFCacheService.class)
                .putExtra("TYPE", (byte) 2).putExtra("PATH", ppt.getPath());
        // Starts the command with flags 0 and start id 1.
        Robolectric.buildService(TFCacheService.class, intent).create().startCommand(0, 1);

        // Waits for the thumbnail first, so the slide info is read only afterwards and must
        // already be on disk by then.
        Bitmap picture = thumbnail(ppt);
        Properties info = new Properties();
        try (FileInputStream in = new FileInputStream(new File(cacheOf(ppt), SlideUtils.SLIDE_INFO))) {
            info.load(in);
        }
        assertEquals("1", info.getProperty("count"));
        // The picture keeps the slide's shape: 5760 over 3240 is about 1.78, and the picture's
        // width over height must match within 0.01.
        assertEquals("5760", info.getProperty("width"));
        assertEquals(5760f / 3240f, (float) picture.getWidth() / picture.getHeight(), 0.01f);
        int dark = 0;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                dark += Color.red(picture.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        assertTrue("the slide's text is drawn", dark > 50);
        // The bottom-right corner stays white, so the dark text does not cover the whole slide.
        assertEquals(Color.WHITE, picture.getPixel(picture.getWidth() - 1, picture.getHeight() - 1));
    }

    @Test
    public void aNewListOfDocumentsDropsTheCacheOfThoseNoLongerListed() throws Exception {
        File old = ppt("old.ppt");
        File kept = ppt("kept.ppt");
        ServiceController<TFCacheService> service = Robolectric.buildService(TFCacheService.class,
                new Intent().putExtra("TYPE", (byte) 2).putExtra("PATH", old.getPath())).create();
        service.startCommand(0, 1);
        assertTrue(thumbnail(old) != null);

        // Reuses the same service with a new intent and start id 2; this list names only kept.ppt.
        service.withIntent(new Intent().putExtra("TYPE", (byte) 1).putExtra("PATH", new String[] {kept.getPath()}))
                .startCommand(0, 2);

        assertTrue(thumbnail(kept) != null);
        // The old file's whole cache folder must be gone, not just its thumbnail.
        assertFalse(cacheOf(old).exists());
    }
}
