package com.fenvidor.android.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import com.tf.common.imageutil.TFPicture;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The image loaders that turn the pictures of documents into drawables: the shared one and an
 * unlimited one that is emptied on its own.
 */
public final class ImageSupport {

    private static final ImageLoader imageLoader = new ImageLoader();
    private static final ImageLoader unlimitedLoader = new ImageLoader();

    private ImageSupport() {}

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static ImageLoader getUnlimitedLoader() {
        return unlimitedLoader;
    }

    /** Decodes each picture once and keeps its drawable until it is cleared. */
    public static final class ImageLoader {

        private final Map<TFPicture, CachedDrawable> drawables = new HashMap<>();

        /** The picture's drawable, or null for no picture or one that does not decode as a bitmap. */
        public synchronized Drawable load(TFPicture picture) {
            if (picture == null || picture.binary == null) {
                return null;
            }
            CachedDrawable drawable = drawables.get(picture);
            if (drawable == null) {
                Bitmap bitmap = null;
                try (InputStream in = picture.binary.openInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap == null) {
                    return null;
                }
                drawable = new CachedDrawable(null, bitmap);
                drawables.put(picture, drawable);
            }
            return drawable;
        }

        public synchronized void clear() {
            drawables.clear();
        }
    }
}
