package com.fenvidor.android.show;

import android.content.Context;
import android.util.DisplayMetrics;

import com.fenvidor.android.show.doc.DocumentSession;

import common.image.size.ImageSize;

/**
 * The sizes the viewer draws the open presentation's slides at: a slide at the screen's
 * resolution and a thumbnail (the page scaled so its longer side is the screen's shorter side, at
 * most 800 pixels, as the thumbnail service makes them). Null before a presentation is read.
 */
public final class ScreenDimensions {

    /** The scale of a slide picture drawn at slideSize. */
    public static final float defaultScale = 1.0f;

    private static ScreenDimensions instance;

    public final ImageSize slideSize;
    public final ImageSize thumbnailSize;

    private ScreenDimensions(ImageSize slideSize, ImageSize thumbnailSize) {
        this.slideSize = slideSize;
        this.thumbnailSize = thumbnailSize;
    }

    public static ScreenDimensions getInstance() {
        return instance;
    }

    /** Takes the sizes of the session's slides on the context's screen. */
    public static ScreenDimensions init(Context context, DocumentSession session) {
        ImageSize slideSize = session.getPageSize(defaultScale);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenMin = Math.min(Math.min(metrics.widthPixels, metrics.heightPixels), 800);
        int maxSide = Math.max(slideSize.width, slideSize.height);
        float scale = (float) screenMin / maxSide;
        ImageSize thumbnailSize = new ImageSize(Math.round(slideSize.width * scale), Math.round(slideSize.height * scale));
        instance = new ScreenDimensions(slideSize, thumbnailSize);
        return instance;
    }

    /** Forgets the sizes when the viewer closes. */
    public void release() {
        if (instance == this) {
            instance = null;
        }
    }
}
