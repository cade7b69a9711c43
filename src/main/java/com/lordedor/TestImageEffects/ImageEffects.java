/*
 * Wraps a native image-effects library that turns Android bitmaps into inner and outer shadows,
 * reflections, bevels, soft edges and glows. Each apply method copies the bitmap's pixels into an
 * int array with getPixels, converts EMU sizes to pixel units, calls the matching native routine
 * and builds a new ARGB_8888 bitmap from the pixels it gets back. Effects that enlarge the image
 * first ask a native size function for the output dimensions, allocate a buffer of that size,
 * render into it, and for shadow and glow then draw the source on top with a Canvas. Any Throwable
 * makes a method return the input bitmap, and the shadow and glow methods write the source's
 * placement back into the ArrayIterator they were given. The native methods only work once the
 * library is loaded, which loadNativeLibrary does once and caches.
 */
package com.lordedor.TestImageEffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import ax.bx.cx.Color2;

import com.tf.common.util.FeatureFlags;
import com.tf.drawing.openxml.vml.im.CSS2UnitValue;
import com.fenvidor.android.common.app.DisplayInfo;
import com.fenvidor.android.drawing.image.ArrayIterator;

public class ImageEffects {
    /**
     * Every bitmap this class creates uses this config; ARGB_8888 stores one 32-bit int per pixel,
     * matching the int arrays passed through getPixels, setPixels and the native routines.
     */
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    /**
     * Cached result of the load attempt: null means not tried yet, TRUE loaded, FALSE failed;
     * volatile so a value written inside the lock is seen by threads that read it without taking
     * the lock.
     */
    private static volatile Boolean libraryLoaded;

    /**
     * Gives the width of the buffer OuterShadow fills; applyOuterShadow passes the same skew,
     * stretch, distance and zoom here, to the height query and to OuterShadow, so the array it
     * allocates matches what the native code writes.
     */
    public native int GetOuterShadowWidth(
            int width,
            int height,
            float skewX,
            float skewY,
            float stretchX,
            float stretchY,
            float distance,
            float zoomX,
            float zoomY
    );

    public native int GetOuterShadowHeight(
            int width,
            int height,
            float skewX,
            float skewY,
            float stretchX,
            float stretchY,
            float distance,
            float zoomX,
            float zoomY
    );

    /**
     * Renders the shadow into destPixels, sized from the two size queries; applyOuterShadow reads
     * element 0 and 1 of the returned array as the shadow's x and y relative to the source, and
     * either may be negative.
     */
    public native int[] OuterShadow(
            int[] destPixels,
            int[] srcPixels,
            int width,
            int height,
            byte red,
            byte green,
            byte blue,
            byte alpha,
            float distance,
            float spread,
            float blurSize,
            int direction,
            float skewX,
            float skewY,
            float stretchX,
            float stretchY,
            boolean rotateWithShape,
            int boundsX,
            int boundsY,
            int boundsWidth,
            int boundsHeight,
            float zoomX,
            float zoomY
    );

    /**
     * applyInnerShadow ignores the return value and reads the result back from the pixels array it
     * passed in, so this routine must write in place.
     */
    public native int[] InnerShadow(
            int[] pixels,
            int width,
            int height,
            byte red,
            byte green,
            byte blue,
            byte alpha,
            float blurSize,
            float direction,
            float distance,
            float zoomX,
            float zoomY
    );

    public native int[] Reflection(
            int[] destPixels,
            int[] srcPixels,
            int width,
            int height,
            float distance,
            float direction,
            float blurSize,
            int alignment,
            float startAlpha,
            float startPosition,
            float endAlpha,
            float endPosition,
            float fadeDirection,
            float scaleX,
            float scaleY,
            float skewX,
            float skewY,
            boolean rotateWithShape,
            int boundsX,
            int boundsY,
            int boundsWidth,
            int boundsHeight,
            float zoomX,
            float zoomY
    );

    /**
     * Row count of the Reflection output at the source width; it must be called with the same end
     * position, scale, skew, distance and zoom that Reflection later receives.
     */
    public native int GetReflectionHeight(
            int width,
            int height,
            float endPosition,
            float scaleX,
            float scaleY,
            float skewX,
            float skewY,
            float distance,
            float zoomX,
            float zoomY
    );

    /**
     * Both glow size queries are called with origin 0,0 and the full source size, and their
     * product sizes the destPixels array given to Glow.
     */
    public native int GetGlowWidth(int x, int y, int width, int height, float radius);

    public native int GetGlowHeight(int x, int y, int width, int height, float radius);

    public native int[] Glow(
            int[] destPixels,
            int[] srcPixels,
            int width,
            int height,
            byte red,
            byte green,
            byte blue,
            byte alpha,
            float radius,
            int boundsX,
            int boundsY,
            int boundsWidth,
            int boundsHeight,
            float zoomX,
            float zoomY
    );

    /**
     * Like InnerShadow, Bevel and SoftEdge are used in place: their wrappers ignore the returned
     * array and copy back the array they passed.
     */
    public native int[] Bevel(int[] pixels, int width, int height, int bevelType, float bevelWidth, float bevelHeight);

    public native int[] SoftEdge(int[] pixels, int width, int height, float radius, float zoomX, float zoomY);

    public final Bitmap applyInnerShadow(Bitmap bitmap, float direction, long blurSize, long distance, Color2 color) {
        Bitmap result;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // getPixels with offset 0 and stride width fills the array row by row, so pixel (x, y)
            // sits at y * width + x; setPixels later uses the same layout.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            // EMU values are converted to twips, then to pixels
            CSS2UnitValue.Unit emu = CSS2UnitValue.Unit.emu;
            // toTwips takes its value as text, so the number is turned into a string first; the
            // twips are then multiplied by DisplayInfo.density and divided by 1440, the twips per
            // inch.
            float blur = CSS2UnitValue.toTwips("" + blurSize, emu) * DisplayInfo.density / 1440.0f;
            float offset = CSS2UnitValue.toTwips("" + distance, emu) * DisplayInfo.density / 1440.0f;
            // Each colour channel is narrowed to a byte, alpha after masking its low 8 bits; zoom
            // is fixed at 1 on both axes.
            InnerShadow(pixels, width, height, (byte) color.getRed(), (byte) color.getGreen(), (byte) color.getBlue(),
                    (byte) (color.alpha & 0xff), blur, direction, offset, 1f, 1f);

            result = Bitmap.createBitmap(width, height, this.bitmapConfig);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        catch(Throwable e) {
            e.printStackTrace();
            // Any failure, including an UnsatisfiedLinkError when the library is not loaded,
            // returns the caller's bitmap unchanged.
            result = bitmap;
        }

        return result;
    }

    public final Bitmap applyOuterShadow(Bitmap bitmap, ArrayIterator fxPropertyIterator, int bitmapOffsetY) {
        int width;
        int height;
        int shadowWidth;
        int shadowHeight;
        int[] shadowPixels;
        int[] shadowPosition;
        try {
            Color2 cssColor = fxPropertyIterator.color;
            int fxDirection = fxPropertyIterator.direction;
            CSS2UnitValue.Unit emu = CSS2UnitValue.Unit.emu;
            // Distance goes straight through toPixels, while blur uses the twips-and-density path
            // and is later scaled by zoom / baseZoom.
            float distance = CSS2UnitValue.toPixels((float) fxPropertyIterator.distance + "", emu);
            float scale = fxPropertyIterator.zoom / fxPropertyIterator.baseZoom;
            float spread = fxPropertyIterator.spread;
            float blurSize = CSS2UnitValue.toTwips(fxPropertyIterator.blurSize + "", emu) * DisplayInfo.density / 1440.0f;
            float skewX = fxPropertyIterator.skewX;
            float skewY = fxPropertyIterator.skewY;
            float stretchX = fxPropertyIterator.stretchX;
            float stretchY = fxPropertyIterator.stretchY;

            width = bitmap.getWidth();
            height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            shadowWidth = this.GetOuterShadowWidth(width, height, skewX, skewY, stretchX, stretchY, distance, 1f, 1f);
            shadowHeight = this.GetOuterShadowHeight(width, height, skewX, skewY, stretchX, stretchY, distance, 1f, 1f);
            shadowPixels = new int[shadowWidth * shadowHeight];

            // Blur is scaled by the zoom ratio and raised by 1 before the call; rotateWithShape is
            // false and the bounds cover the whole source.
            shadowPosition = OuterShadow(shadowPixels, pixels, width, height, (byte) cssColor.getRed(),
                    (byte) cssColor.getGreen(), (byte) cssColor.getBlue(), (byte) (cssColor.alpha & 0xff), distance,
                    spread, blurSize * scale + 1f, fxDirection, skewX, skewY, stretchX, stretchY, false, 0, 0,
                    width, height, 1f, 1f);
        }
        catch(Throwable e) {
            e.printStackTrace();
            return bitmap;
        }

        // Enlarge the result so that both the shadow and the original bitmap fit
        int extraWidth;
        // Example: width 100, height 80, shadow at (-5, 10) sized 110 x 90 gives extraWidth 5 +
        // (105 - 100) = 10 and extraHeight 0 + (100 - 80) = 20, so the result is 110 x 100.
        if(shadowPosition[0] < 0) {
            extraWidth = shadowPosition[0] * -1;
        } else if(shadowPosition[0] > width) {
            extraWidth = shadowPosition[0] - width;
        } else {
            extraWidth = 0;
        }
        int extraHeight;
        if(shadowPosition[1] < 0) {
            extraHeight = shadowPosition[1] * -1;
        } else if(shadowPosition[1] > height) {
            extraHeight = shadowPosition[1] - height;
        } else {
            extraHeight = 0;
        }
        if(shadowPosition[0] + shadowWidth > width) {
            extraWidth += shadowPosition[0] + shadowWidth - width;
        }
        if(shadowPosition[1] + shadowHeight > height) {
            extraHeight += shadowPosition[1] + shadowHeight - height;
        }

        try {
            Bitmap shadowBitmap = Bitmap.createBitmap(shadowWidth, shadowHeight, this.bitmapConfig);
            shadowBitmap.setPixels(shadowPixels, 0, shadowWidth, 0, 0, shadowWidth, shadowHeight);
            // The canvas spans the source plus the space the shadow sticks out on each axis.
            Bitmap result = Bitmap.createBitmap(extraWidth + width, height + extraHeight, this.bitmapConfig);
            Canvas canvas = new Canvas();
            canvas.setBitmap(result);
            canvas.save();

            int shadowX;
            int shadowY;
            // With drawShadowAtOrigin the shadow goes at the top-left corner; otherwise a positive
            // position is reduced by bitmapOffsetY on both axes and a negative one becomes 0.
            if(!fxPropertyIterator.drawShadowAtOrigin) {
                shadowX = shadowPosition[0] > 0 ? shadowPosition[0] - bitmapOffsetY : 0;
                shadowY = shadowPosition[1] > 0 ? shadowPosition[1] - bitmapOffsetY : 0;
            } else {
                shadowX = 0;
                shadowY = 0;
            }
            canvas.drawBitmap(shadowBitmap, (float) shadowX, (float) shadowY, null);

            // A negative shadow position shifts the source right or down by that amount, so in the
            // example above the source is drawn at (5, 0) and the shadow at 0 on that axis.
            int imageX = shadowPosition[0] < 0 ? shadowPosition[0] * -1 : 0;
            int imageY = shadowPosition[1] < 0 ? shadowPosition[1] * -1 : 0;
            canvas.drawBitmap(bitmap, (float) imageX, (float) imageY, null);
            canvas.restore();
            // The caller reads these to find where the source sits inside the larger result.
            fxPropertyIterator.resultOffsetX = imageX;
            fxPropertyIterator.resultOffsetY = imageY;
            // The temporary shadow bitmap is not returned, so its pixel memory is freed here.
            shadowBitmap.recycle();
            return result;
        }
        catch(Throwable e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public final Bitmap applyReflection(Bitmap bitmap, float distance, float direction, float blurSize, int alignment, float startAlpha, float startPosition, float endAlpha, float endPosition, float fadeDirection, float skewX, float skewY) {
        Bitmap result;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            CSS2UnitValue.Unit emu = CSS2UnitValue.Unit.emu;
            float blur = CSS2UnitValue.toTwips(blurSize + "", emu) * DisplayInfo.density / 1440f;
            float offset = CSS2UnitValue.toTwips(distance + "", emu) * DisplayInfo.density / 1440f;
            // A non-positive end position yields a 1-pixel-high bitmap of the source width that is
            // never filled; a value above 1 is clamped before the height query so the query and
            // the render agree.
            if(endPosition <= 0f) {
                return Bitmap.createBitmap(width, 1, this.bitmapConfig);
            }
            if(endPosition > 1f) {
                endPosition = 1f;
            }
            // Scale 1 and -1 are passed here and to Reflection alike, keeping the buffer height
            // consistent with what Reflection writes.
            int reflectionHeight = this.GetReflectionHeight(width, height, endPosition, 1f, -1f, skewX, skewY, offset, 1f, 1f);
            result = Bitmap.createBitmap(width, reflectionHeight, this.bitmapConfig);
            int[] reflectionPixels = new int[width * reflectionHeight];
            this.Reflection(reflectionPixels, pixels, width, height, offset, direction, blur, alignment, startAlpha,
                    startPosition, endAlpha, endPosition, fadeDirection, 1f, -1f, skewX, skewY, false, 0, 0,
                    width, height, 1f, 1f);
            result.setPixels(reflectionPixels, 0, width, 0, 0, width, reflectionHeight);
        }
        catch(Throwable e) {
            e.printStackTrace();
            result = bitmap;
        }

        return result;
    }

    public final Bitmap applyBevel(Bitmap bitmap, float bevelWidth, float bevelHeight, int bevelType) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // The result bitmap is created before Bevel runs; if Bevel throws, it is dropped and
            // the source returned.
            Bitmap result = Bitmap.createBitmap(width, height, this.bitmapConfig);
            this.Bevel(pixels, width, height, bevelType, bevelWidth, bevelHeight);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            return result;
        }
        catch(Throwable e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public final Bitmap applySoftEdge(Bitmap bitmap, ArrayIterator softEdge) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            float scale = softEdge.zoom / softEdge.baseZoom;
            // The radius is converted like the others, then multiplied by the zoom ratio zoom /
            // baseZoom.
            this.SoftEdge(pixels, width, height,
                    CSS2UnitValue.toTwips(softEdge.softEdgeRadius + "", CSS2UnitValue.Unit.emu) * DisplayInfo.density / 1440f * scale,
                    1f, 1f);
            Bitmap result = Bitmap.createBitmap(width, height, this.bitmapConfig);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            // The source is replaced only after setPixels succeeds, so a failure anywhere above
            // returns it unchanged.
            bitmap = result;
        }
        catch(Throwable e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public final Bitmap applyGlow(Bitmap bitmap, ArrayIterator glow, boolean isOD) {
        Bitmap result;
        int[] offsets;
        try {
            Color2 glowColor = glow.glowColor;
            float radius = glow.glowRadius;
            float scale = glow.zoom / glow.baseZoom;
            float radiusTwips = CSS2UnitValue.toTwips(radius + "", CSS2UnitValue.Unit.emu);
            // The twips-to-density conversion applies only when isOD is true; otherwise the twips
            // value itself, times the zoom ratio, is used as the radius.
            float glowRadius = (isOD ? radiusTwips * DisplayInfo.density / 1440f : radiusTwips) * scale;

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            int glowWidth = this.GetGlowWidth(0, 0, width, height, glowRadius);
            int glowHeight = this.GetGlowHeight(0, 0, width, height, glowRadius);
            result = Bitmap.createBitmap(glowWidth, glowHeight, this.bitmapConfig);
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] glowPixels = new int[glowWidth * glowHeight];
            // The returned offsets give the source's position relative to the glow; negating them
            // yields where the source is drawn, e.g. offsets (-8, -6) place it at (8, 6) inside
            // the glow bitmap.
            offsets = this.Glow(glowPixels, pixels, width, height, (byte) glowColor.getRed(), (byte) glowColor.getGreen(),
                    (byte) glowColor.getBlue(), (byte) (glowColor.alpha & 0xff), glowRadius, 0, 0, width, height, 1f, 1f);
            result.setPixels(glowPixels, 0, glowWidth, 0, 0, glowWidth, glowHeight);
        }
        catch(Throwable e) {
            e.printStackTrace();
            return bitmap;
        }

        int glowOffsetY = offsets[1] * -1;
        float imageX = offsets[0] * -1;
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(bitmap, imageX, (float) glowOffsetY, null);
            // The vertical placement is stored so the caller can align the larger glow bitmap with
            // the original.
            glow.glowOffset = glowOffsetY;
            return result;
        }
        catch(Throwable e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Loads the native library at most once per outcome: the first caller to see null attempts the
     * load, and later callers get the cached answer without locking.
     */
    public static boolean loadNativeLibrary() {
        Class<ImageEffects> lock = ImageEffects.class;
        if(ImageEffects.libraryLoaded == null) {
            synchronized(lock) {
                try {
                    Boolean loaded = Boolean.TRUE;
                    // A normal return caches TRUE; any Throwable caches FALSE, so a failed load is
                    // not retried on later calls.
                    FeatureFlags.loadLibrary("hncimageEffects", loaded);
                    ImageEffects.libraryLoaded = loaded;
                }
                catch(Throwable e) {
                    e.printStackTrace();
                    ImageEffects.libraryLoaded = Boolean.FALSE;
                }
            }
        }

        return ImageEffects.libraryLoaded.booleanValue();
    }

}
