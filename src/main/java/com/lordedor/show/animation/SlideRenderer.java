package com.lordedor.show.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lordedor.animation.AnimationEngine;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeRange;
import com.tf.show.doc.Slide;
import com.fenvidor.android.show.ShowActivity;

import java.util.List;

/**
 * Draws the slide show's frame: the current slide's picture (slideBitmap, the whole paper in
 * pixels) fitted into bounds on black. The show view sets the slide and fits the bounds; the render
 * thread draws a frame under this renderer's lock. engine stays null: the native animation library
 * is absent, so every slide shows without its animations.
 */
public class SlideRenderer {
    /** The copies of the animated slide's shapes that the animation scene moves. */
    public static final ShapeRange shapeGroup = new ShapeRange();

    public final ShowActivity activity;
    public final SlideDrawer slideDrawer = new SlideDrawer(this);
    public final Rect bounds = new Rect();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public AnimationEngine engine = null;
    public volatile boolean ready = false;
    public volatile boolean paused = false;
    public boolean animated = false;
    public Slide slide;
    public List<IShape> shapes;
    public int offsetX;
    public int offsetY;
    public int renderWidth;
    public int renderHeight;
    public float scale = 0.0F;
    public boolean scaleChanged = false;
    /** A picture shown instead of the slide's own (setBitmap); null shows the slide. */
    public Bitmap displayBitmap;
    public Bitmap backBitmap;
    public Bitmap slideBitmap;

    public SlideRenderer(ShowActivity activity) {
        this.activity = activity;
    }

    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /** A frame-sized bitmap; null for an empty size. */
    public static Bitmap createBitmap(int width, int height) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public void setBitmap(Bitmap bitmap) {
        this.displayBitmap = bitmap;
    }

    /** Draws one frame: black, then the slide's picture in bounds (drawn again when the slide or the scale changed). */
    public void draw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (!this.ready || this.slide == null) {
            return;
        }
        Bitmap picture = this.displayBitmap;
        if (picture == null) {
            if (this.slideBitmap == null) {
                return;
            }
            if (this.slideDrawer.drawnSlide != this.slide || this.scaleChanged) {
                this.slideDrawer.prepare(this.slide);
                this.scaleChanged = false;
            }
            picture = this.slideBitmap;
        }
        canvas.drawBitmap(picture, null, this.bounds, this.paint);
    }

    /** The slide area of the current frame as a new bitmap; null before the view is fitted. */
    public Bitmap captureBitmap() {
        Bitmap bitmap = createBitmap(this.renderWidth, this.renderHeight);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            canvas.translate(-this.offsetX, -this.offsetY);
            this.draw(canvas);
        }
        return bitmap;
    }
}
