/*
 * Picks a metafile reader for WMF-family or EMF-family bytes in load and hands sizing and drawing
 * to it; with no reader, width and height report 200 and render returns null. load swaps the
 * reader and render uses it while holding a lock on this object, while the size getters, recycle
 * and toString read the field without that lock. The static enabled flag and default format are
 * global settings exposed through their getters.
 */
package com.tf.common.imageutil.mf;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import app.shared.core.ByteSource;
import com.tf.common.imageutil.DrawOptions;
import com.tf.common.imageutil.mf.data.MetaPictureFormat;
import com.tf.common.imageutil.reader.ImageReader;
import com.tf.common.imageutil.util.ImageTypeDetector;
import com.fenvidor.android.common.image.PictureBoard;

public final class TFMetaPictureBoard implements PictureBoard {
    private ImageReader<Canvas, Drawable> manager;

    public static boolean enabled;
    public static MetaPictureFormat defaultFormat = MetaPictureFormat.DEFAULT;
    private Boolean cachedValid = null;


    public static boolean isEnabled() {
        return enabled;
    }

    public static MetaPictureFormat getDefaultFormat() {
        return defaultFormat;
    }

    @Override
    public final int getWidth() {
        if (this.manager != null) {
            return this.manager.getWidth();
        } else {
            // The 200 fallback applies both before the first load and after a load of a
            // non-metafile type; toString reports 0 in the same case.
            return 200;
        }
    }

    @Override
    public final Drawable render(int width, int height, DrawOptions options) {
        // The labelled break leaves the lock when there is no reader so the method returns null;
        // otherwise the bounds are set to the requested size before the drawable is returned.
        in_renderer: {
            synchronized (this) {
                if (manager == null) {
                    break in_renderer;
                }
                Drawable renderer = this.manager.render(width, height, options);
                renderer.setBounds(0, 0, width, height);
                return renderer;
            }
        }
        return null;
    }

    @Override
    public final void load(ByteSource twi, int type) {
        try {
            ImageReader<Canvas, Drawable> manager = null;

            // WMF_CLIPBOARD(5), PICT W/O Header(10), BMP_CORE(6) 는 포맷을 다시 판별하지 않는다.
            if (type != 5 && type != 10 && type != 6) {
                type = ImageTypeDetector.detect(twi);
            }

            // WMF(2), WMZ(11), WMF_CLIPBOARD(5) / EMF(7), EMZ(12)
            if (type == 2 || type == 11 || type == 5) {
                manager = new WmfPictureReader(twi, type);
            } else if (type == 7 || type == 12) {
                manager = new EmfPictureReader(twi, type);
            }

            // A type outside the metafile group sets this to null after recycling the old
            // reader. If a reader constructor throws, this line is skipped and the previous reader
            // stays.
            synchronized (this) {
                recycle();
                this.manager = manager;
            }
        } catch (Exception e) {
            // Failures are only printed, so load never throws to its caller.
            e.printStackTrace();
        }
    }

    @Override
    public final int getHeight() {
        if (this.manager != null) {
            return manager.getHeight();
        } else {
            return 200;
        }
    }

    @Override
    public final void recycle() {
        if (this.manager != null) {
            // The reader stays referenced after recycling; load replaces it right after this call.
            this.manager.recycle();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[TFPicture] manager=");
        sb.append(this.manager != null ? this.manager.getClass().getName() : "null");
        sb.append(",width=").append(this.manager != null ? this.manager.getWidth() : 0);
        sb.append(",height=").append(this.manager != null ? this.manager.getHeight() : 0);
        return sb.toString();
    }
}
