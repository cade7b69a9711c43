/*
 * Draws the slides panel as a column of slide thumbnails on a zoomable view. onLayoutWithScale
 * sizes each thumbnail from the first slide's paper width and the view's scale, then measures the
 * whole column. drawContent draws only the thumbnails that fall within the clip, frames the
 * current slide, and caches one bitmap per slide index.
 */
package com.fenvidor.android.show.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.fenvidor.android.show.doc.DocumentSession;
import com.fenvidor.android.show.view.SlideBitmapRenderer;
import com.tf.show.doc.Slide;

/**
 * The slides panel: a small picture of each slide one below the other, the current slide framed.
 * A picture is the slide's size on the screen times the view's scale (0.225 at first).
 */
public class PreviewSlideView extends ZoomableView {

    /** Width over height of a slide; the activity sets it from the slide size. */
    public float aspectRatio = 4.0F / 3.0F;
    private int itemWidth;
    private int itemHeight;
    private final int gap;
    /**
     * Each slide index maps to its rendered thumbnail. An entry is rendered again when its size no
     * longer matches the item size after a rescale.
     */
    private final SparseArray<Bitmap> pictures = new SparseArray<>();
    private final Paint framePaint = new Paint();
    private final Rect drawRect = new Rect();

    public PreviewSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gap is 8 dp in pixels and sits around and between the thumbnails. The frame stroke
        // is half of it.
        this.gap = Math.round(8 * this.getResources().getDisplayMetrics().density);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(this.gap / 2f);
        this.framePaint.setColor(Color.rgb(0xF0, 0x80, 0x20));
    }

    private DocumentSession getSession() {
        return this.activity.getSlideState() != null ? this.activity.getSlideState().getDocumentHolder().session : null;
    }

    /**
     * Example: a 10-inch slide at 160 dpi is 1600 pixels wide; at scale 0.225 its picture is 360 x
     * 270 (ratio 4:3), and 3 slides with gap 8 take 376 x 842.
     */
    @Override
    public void onLayoutWithScale(int widthMeasureSpec, int heightMeasureSpec, float scale) {
        DocumentSession session = this.getSession();
        int count = session != null ? session.getSlideCount() : 0;
        Slide first = count > 0 ? session.getSlide(0) : null;
        // Paper width divided by 576, times the dpi, gives pixels: 5760 / 576 × 160 = 1600.
        // Without a slide, the screen width is used instead.
        float slidePixels = first != null
                ? first.getPaperSize().width / 576f * this.getResources().getDisplayMetrics().densityDpi
                : this.getResources().getDisplayMetrics().widthPixels;
        this.itemWidth = Math.round(slidePixels * scale);
        // The height comes from aspectRatio, not from the paper height.
        this.itemHeight = Math.round(this.itemWidth / this.aspectRatio);
        // The width adds a gap on each side. The height is count × (item height + gap) plus the
        // top gap: 3 × (270 + 8) + 8 = 842.
        this.setMeasuredDimension(this.itemWidth + 2 * this.gap, count * (this.itemHeight + this.gap) + this.gap);
    }

    @Override
    public void drawContent(Canvas canvas) {
        DocumentSession session = this.getSession();
        // Nothing is drawn without a session, or before a layout has set a positive item height.
        if (session == null || this.itemHeight <= 0) {
            return;
        }
        Rect clip = canvas.getClipBounds();
        int pitch = this.itemHeight + this.gap;
        int current = this.activity.getSlideState().currentIndex;
        for (int i = 0; i < session.getSlideCount(); i++) {
            int y = this.gap + i * pitch;
            // Thumbnails wholly outside the clip are skipped, so only visible slides are rendered.
            if (y > clip.bottom || y + this.itemHeight < clip.top) {
                continue;
            }
            this.drawRect.set(this.gap, y, this.gap + this.itemWidth, y + this.itemHeight);
            Bitmap picture = this.pictures.get(i);
            // A missing or wrongly sized bitmap is rendered again at the current item size.
            if (picture == null || picture.getWidth() != this.itemWidth || picture.getHeight() != this.itemHeight) {
                Slide slide = session.getSlide(i);
                if (slide == null) {
                    continue;
                }
                picture = SlideBitmapRenderer.render(this.activity.createGraphicsHelper(), slide,
                        this.itemWidth, this.itemHeight, this.getResources().getDisplayMetrics().density);
                this.pictures.put(i, picture);
            }
            canvas.drawBitmap(picture, null, this.drawRect, null);
            // Only the slide at the current index gets the orange frame.
            if (i == current) {
                canvas.drawRect(this.drawRect, this.framePaint);
            }
        }
    }
}
