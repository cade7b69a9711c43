package com.fenvidor.android.show;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.fenvidor.android.show.doc.DocumentSession;
import com.tf.common.font.FontManager;
import com.tf.drawing.IShape;
import com.tf.drawing.IShapeList;
import com.tf.drawing.RectConvertible;
import com.tf.show.doc.Slide;
import com.tf.show.doc.drawingmodel.ShowClientTextbox;

import common.image.size.ImageSize;
import office.common.types.IntRect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A document's slide cache: the slide count and size ("slideinfo") and a thumbnail picture of each
 * slide, drawn from the slide model (white paper, each shape's text in its place).
 */
public final class SlideUtils {

    public static final String SLIDE_INFO = "slideinfo";

    private static final SlideUtils INSTANCE = new SlideUtils();

    /** The open presentation whose slide pictures are made into its cache folder; null while none is. */
    public DocumentSession manager;
    /** Whether the picture of each slide of the manager is made, by index. */
    public boolean[] loaded = new boolean[0];

    private SlideUtils() {
    }

    public static SlideUtils getInstance() {
        return INSTANCE;
    }

    /** The name of the next slide picture to make: the first slide's that is not made; null when all are. */
    public String getNextName() {
        for (int i = 0; i < loaded.length; i++) {
            if (!loaded[i]) {
                return getThumbnailName(i);
            }
        }
        return null;
    }

    /** Makes the named slide picture at the thumbnail size of the screen. */
    public void loadSlide(String name) throws IOException {
        for (int i = 0; name != null && i < loaded.length; i++) {
            if (name.equals(getThumbnailName(i))) {
                ImageSize size = ScreenDimensions.getInstance().thumbnailSize;
                loadSlideAt(null, name, i, size.width, size.height);
            }
        }
    }

    /** Draws the slide of the index at the size into the manager's cache folder under the name. */
    public void loadSlideAt(Context context, String name, int index, int width, int height) throws IOException {
        savePicture(manager.getSlide(index), new File(manager.cacheInfo.getCachePath(), name), width, height);
        loaded[index] = true;
    }

    /** Lets the open presentation go: its pictures are made again once one is set. */
    public void release() {
        manager = null;
        loaded = new boolean[0];
    }

    public static String getThumbnailName(int index) {
        return "thumbnail_" + index + ".png";
    }

    /** Writes the slide count and the slide size (master units) into the folder's slide info. */
    public static void saveSlideInfo(int slideCount, ImageSize paperSize, String folder) throws IOException {
        Properties info = new Properties();
        info.setProperty("count", String.valueOf(slideCount));
        info.setProperty("width", String.valueOf(paperSize.width));
        info.setProperty("height", String.valueOf(paperSize.height));
        try (OutputStream out = new FileOutputStream(new File(folder, SLIDE_INFO))) {
            info.store(out, null);
        }
    }

    /** Draws the slide at the size and writes it as the folder's PNG of the index. */
    public static void saveThumbnail(Context context, Slide slide, int index, String folder, int width, int height)
            throws IOException {
        savePicture(slide, new File(folder, getThumbnailName(index)), width, height);
    }

    private static void savePicture(Slide slide, File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawSlide(new Canvas(bitmap), slide, width, height);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * White paper, then the text of each shape: in the shape's bounds when it has them, else the
     * first text as the title at the top and the others below it.
     */
    public static void drawSlide(Canvas canvas, Slide slide, int width, int height) {
        canvas.drawColor(Color.WHITE);
        ImageSize paper = slide.doc.getDocumentInfo()._paperSize;
        float scale = (float) width / paper.width;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        FontManager fonts = FontManager.getFontManager();
        float nextTop = height / 12f;
        IShapeList shapes = slide.getShapes();
        for (int i = 0, texts = 0; i < shapes.getShapeCount(); i++) {
            IShape shape = shapes.getShape(i);
            if (!(shape.getClientTextbox() instanceof ShowClientTextbox)) {
                continue;
            }
            String text = ((ShowClientTextbox) shape.getClientTextbox()).textDoc.getText();
            boolean title = texts++ == 0;
            float size = height / (title ? 10f : 16f);
            paint.setTextSize(size);
            paint.setTypeface(fonts != null ? (Typeface) fonts.getTypeface(null, title) : null);
            float left = width / 12f;
            float top = nextTop;
            if (shape.getBounds() instanceof RectConvertible) {
                IntRect rect = ((RectConvertible) shape.getBounds()).toRect(shape);
                left = rect.x * scale;
                top = rect.y * scale;
            }
            float y = top + size;
            for (String line : text.split("[\r\n\u000b]")) {
                canvas.drawText(line, left, y, paint);
                y += size * 1.2f;
            }
            nextTop = Math.max(nextTop, y);
        }
    }
}
