/*
 * Inserts a copy record through the content resolver, then checks that the provider notified its
 * listener once and reports the row's item type. It also checks that the stored path and type come
 * back by the row's uri, and finally deletes the row.
 */
package com.fenvidor.android.common.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class CopyProviderTest {

    @Test
    public void aCopyIsKeptAndFoundByItsUri() {
        Context app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        // A one-element array lets the lambda count calls, because a captured local must be
        // effectively final.
        int[] told = {0};
        // The listener is registered before the insert, so the count covers that insert alone.
        CopyProvider.addDBUpdateListener(() -> told[0]++);
        ContentValues copy = new ContentValues();
        copy.put("_data", "/sdcard/clip/1.png");
        copy.put("mime_type", "image/png");
        Uri row = resolver.insert(CopyProvider.getContentUri(app), copy);
        assertEquals(1, told[0]);
        assertEquals("vnd.thinkfree.cursor.item/vnd.tf.thinkdroid.copy", resolver.getType(row));
        try (Cursor cursor = resolver.query(row, CopyProvider.READ_COPY_PROJECTION, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // In READ_COPY_PROJECTION, column 1 holds the path and column 2 the type.
            assertEquals("/sdcard/clip/1.png", cursor.getString(1));
            assertEquals("image/png", cursor.getString(2));
        }
        // Deleting by the row's uri removes exactly that one row.
        assertEquals(1, resolver.delete(row, null, null));
    }
}
