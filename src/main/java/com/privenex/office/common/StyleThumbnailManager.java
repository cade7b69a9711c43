package com.privenex.office.common;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The style previews that the engine draws for the editors' style galleries, kept by the kind of
 * preview and its index until the engine tells that the set is complete.
 */
public class StyleThumbnailManager {

    private static final StyleThumbnailManager sInstance = new StyleThumbnailManager();

    private final Map<Long, Bitmap> mThumbnails = new HashMap<>();
    private boolean mCompleted;

    public static StyleThumbnailManager getInstance() {
        return sInstance;
    }

    /** A preview drawn (null: none could be made, and the one before is dropped). */
    public synchronized void updateThumbnail(int eventType, int index, Bitmap thumbnail) {
        mCompleted = false;
        long key = ((long) eventType << 32) | (index & 0xffffffffL);
        if (thumbnail == null)
            mThumbnails.remove(key);
        else
            mThumbnails.put(key, thumbnail);
    }

    public synchronized void OnBitmapCreateCompleted() {
        mCompleted = true;
    }
}
