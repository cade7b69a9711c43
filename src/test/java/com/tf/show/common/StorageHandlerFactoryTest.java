/*
 * Checks that the image store factory picks in-memory or file-backed storage. Both kinds must keep
 * one contract: equal pictures are stored once, counted by reference and dropped on clear.
 */
package com.tf.show.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.shared.core.ByteSource;
import com.tf.common.imageutil.TFPicture;
import com.tf.show.ShowConfig;
import com.tf.show.common.image.DefaultImageDataManager;
import com.tf.show.common.image.ImageDataManager;
import com.tf.show.common.image.ImageDataStore;

import java.nio.file.Files;

import org.junit.Test;

public class StorageHandlerFactoryTest {

    /**
     * Builds a picture of size bytes, all set to fill, so equal arguments give equal content.
     */
    private static TFPicture picture(int size, int fill) {
        byte[] b = new byte[size];
        java.util.Arrays.fill(b, (byte) fill);
        return new TFPicture(ByteSource.fromBytes(b), 4);
    }

    /** The same picture is kept once and stays until its last reference is released. */
    private static void keepsEachPictureOnce(ImageDataStore store) {
        int first = store.addPicture(picture(300, 1));
        // Adding equal bytes again returns the index of the first copy instead of a new one.
        assertEquals(first, store.addPicture(picture(300, 1)));
        int second = store.addPicture(picture(10, 2));
        assertTrue(second != first);
        assertArrayEquals(picture(10, 2).binary.getBytes(), store.getPicture(second).binary.getBytes());
        // null is refused with -1 rather than an index.
        assertEquals(-1, store.addPicture(null));

        // first was added twice, so the first release leaves one reference and returns false; the
        // second release removes the last one and returns true.
        assertFalse(store.releasePicture(first));
        assertTrue(store.releasePicture(first));
        store.clear();
        assertNull(store.getPicture(second));
    }

    @Test
    public void picturesAreKeptInMemoryOrInAFile() throws Exception {
        String dir = Files.createTempDirectory("show").toString();
        // Without the flag, a directory still gives the in-memory manager.
        ImageDataStore memory = StorageHandlerFactory.createImageDataManager(dir);
        assertTrue(memory instanceof DefaultImageDataManager);
        keepsEachPictureOnce(memory);

        // forceFileStorage is static, so it is reset in finally to keep it from reaching other
        // tests.
        ShowConfig.forceFileStorage = true;
        try {
            // With no directory to write into, even the forced flag falls back to memory.
            assertTrue(StorageHandlerFactory.createImageDataManager(null) instanceof DefaultImageDataManager);
            ImageDataStore file = StorageHandlerFactory.createImageDataManager(dir);
            assertTrue(file instanceof ImageDataManager);
            keepsEachPictureOnce(file);
        } finally {
            ShowConfig.forceFileStorage = false;
        }
    }
}
