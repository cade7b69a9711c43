/*
 * Blinks a document's text caret in a WriteView and manages the drag handle drawn under it. start
 * schedules a CaretBlinkTask on a Timer every blinkTime ms; each tick calls blink, which posts a
 * CaretBlinker to the view's UI thread with the current phase, and the task then flips that phase.
 * mUseCaretView selects one of two display paths: toggling a separate caret view's visibility, or
 * telling WriteInterface the blink state and invalidating the caret area. Caret position is read
 * through WriteInterface.getCaretBounds into the shared caretBounds object, which drawing, hit
 * testing and the blinker all overwrite. onDownHandler and releaseCaretHandler bracket a handle
 * drag.
 */
package com.fenvidor.android.write.ni;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;

import android.view.View;
import com.tf.ni.Bounds;
import com.tf.ni.NativeDocument;
import com.fenvidor.android.write.ni.view.WriteView;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

import java.util.Timer;
import java.util.TimerTask;

public class Caret {
    /**
     * Turns on log output in this class and in CaretBlinker.
     */
    static boolean DEBUG = false;
    public static final int DEFAULT_BLINK_TIME = 500;
    private static final String TAG = "Caret";
    /**
     * True from start until stop cancels the timer, and also set by stop(true), which leaves the
     * caret shown with no timer running.
     */
    private boolean active;
    /**
     * Phase given to the next CaretBlinker, true meaning show; CaretBlinkTask flips it after every
     * blink call.
     */
    boolean blink;
    private int blinkTime;
    /**
     * Replaced on each start because a TimerTask that has been cancelled cannot be scheduled
     * again.
     */
    private TimerTask blinkTask;
    Bounds caretBounds;
    /**
     * False by default; blink posts nothing until setEnabled(true) is called, even while the timer
     * runs.
     */
    private boolean enabled;
    NativeDocument document;
    private Drawable mCaretHandlerImg;
    private Paint mCaretPaint;
    /**
     * True while the handle is being dragged, from a hit in onDownHandler until
     * releaseCaretHandler; drawHandler then also draws the caret line.
     */
    private boolean mOnScroll;
    boolean mUseCaretView;
    private Timer timer;
    WriteView view;
    WriteInterface writeInterface;

    /**
     * The view's context must be an AbstractWriteActivity, or the cast throws. The handle image is
     * bounded at the origin with its own size so that drawHandler can place it with a translate
     * alone.
     */
    public Caret(WriteInterface writeInterface, NativeDocument nativeDocument, WriteView writeView, int blinkTime) {
        this.writeInterface = writeInterface;
        this.document = nativeDocument;
        this.view = writeView;
        this.blinkTime = blinkTime;
        this.blinkTask = new CaretBlinkTask(this);
        this.caretBounds = new Bounds();
        AbstractWriteActivity abstractWriteActivity = (AbstractWriteActivity) writeView.getContext();
        this.mCaretHandlerImg = abstractWriteActivity.getCaretHandlerImage();
        this.mCaretHandlerImg.setBounds(0, 0, this.mCaretHandlerImg.getIntrinsicWidth(), this.mCaretHandlerImg.getIntrinsicHeight());
        this.mCaretPaint = new Paint();
        this.mCaretPaint.setAntiAlias(false);
        this.mCaretPaint.setStrokeWidth(2.0f);
        this.mCaretPaint.setColor(writeView.getContext().getResources().getColor(R.color.write_caret));
        this.mUseCaretView = abstractWriteActivity.useCaretView();
    }

    /**
     * Runs on the Timer thread; the phase is read now and carried in the runnable because the task
     * flips it right after this call, before the UI thread runs the post.
     */
    final void blink() {
        if (!isEnabled()) {
            return;
        }
        this.view.post(new CaretBlinker(this, this.blink));
    }

    /**
     * The handle is centred on the caret's midline; for example, left 100 and width 2 give x 101,
     * so a 40 px image is drawn from x 81 with its top at the caret bottom.
     */
    public void drawHandler(Canvas canvas) {
        if (this.writeInterface.isCaretVisible(this.document.getDocType(), this.document.getDocId())) {
            Bounds bounds = this.caretBounds;
            this.writeInterface.getCaretBounds(this.document.getDocType(), this.document.getDocId(), bounds);
            float left = bounds.getLeft();
            float width = (bounds.getWidth() * 0.5f) + left;
            float bottom = bounds.getBottom();
            if (this.mOnScroll) {
                canvas.drawLine(width, bounds.getTop(), width, bounds.getBottom(), this.mCaretPaint);
            }
            canvas.save();
            canvas.translate(width - (this.mCaretHandlerImg.getIntrinsicWidth() * 0.5f), bottom);
            this.mCaretHandlerImg.draw(canvas);
            canvas.restore();
        }
    }

    public int getHandlerHeight() {
        return this.mCaretHandlerImg.getIntrinsicHeight();
    }

    public int getHandlerWidth() {
        return this.mCaretHandlerImg.getIntrinsicWidth();
    }

    /**
     * Shows the caret at once in its visible phase and stops any running blink timer; the timer is
     * not restarted here.
     */
    public void invalidateImmediately() {
        int docType = this.document.getDocType();
        int docId = this.document.getDocId();
        if (this.writeInterface.isCaretVisible(docType, docId)) {
            if (isActive()) {
                stop();
            }
            if (this.mUseCaretView) {
                this.view.getCaretView().setVisibility(View.VISIBLE);
            } else {
                int intrinsicWidth = this.mCaretHandlerImg.getIntrinsicWidth();
                Bounds bounds = this.caretBounds;
                this.writeInterface.getCaretBounds(this.document.getDocType(), this.document.getDocId(), bounds);
                this.writeInterface.setCaretBlink(docType, docId, true);
                // The repaint area is widened by the handle width on every side; for caret x 100
                // to 102 and a 40 px handle, x runs 60 to 142.
                this.view.invalidate(bounds.getLeft() - intrinsicWidth, bounds.getTop() - intrinsicWidth, bounds.getRight() + intrinsicWidth, bounds.getBottom() + intrinsicWidth);
            }
            this.blink = true;
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns true, and starts a drag, only when the caret is visible and the point falls inside
     * the handle image below the caret.
     */
    public boolean onDownHandler(int x, int y) {
        if (this.writeInterface.isCaretVisible(this.document.getDocType(), this.document.getDocId())) {
            Bounds bounds = this.caretBounds;
            this.writeInterface.getCaretBounds(this.document.getDocType(), this.document.getDocId(), bounds);
            int left = bounds.getLeft();
            // Integer halves are used here; for left 100, width 3 and a 41 px image, 100 + 1 - 20
            // gives a hit box from x 81 to 122.
            float width = ((bounds.getWidth() / 2) + left) - (this.mCaretHandlerImg.getIntrinsicWidth() / 2);
            float bottom = bounds.getBottom();
            // Hit test against the handle image drawn below the caret
            if (width <= x && x <= this.mCaretHandlerImg.getIntrinsicWidth() + width && bottom <= y && y <= this.mCaretHandlerImg.getIntrinsicHeight() + bottom) {
                this.mOnScroll = true;
                return true;
            }
        }
        return false;
    }

    public void releaseCaretHandler() {
        this.mOnScroll = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUseCaretView(boolean useCaretView) {
        this.mUseCaretView = useCaretView;
    }

    /**
     * Restarts blinking in the show phase. blink runs once here, and the task, scheduled with zero
     * delay, calls it again right away with the same phase before flipping it.
     */
    public void start() {
        if (DEBUG) {
            Log.d(TAG, "start()");
        }
        // A running timer is cancelled first so at most one blink timer exists.
        if (this.timer != null) {
            stop();
        }
        this.blink = true;
        this.active = true;
        blink();
        this.timer = new Timer("Caret-Timer");
        this.blinkTask = new CaretBlinkTask(this);
        // The timer repeats every blinkTime ms, so one full show-hide cycle takes twice that, 1000
        // ms at the default 500.
        this.timer.schedule(this.blinkTask, 0L, this.blinkTime);
    }

    public void stop() {
        stop(false);
    }

    /**
     * Cancels the timer only if one runs. Caret view visibility is changed only in caret-view
     * mode; in the other mode the last blink state sent to WriteInterface stays as it was.
     */
    public void stop(boolean keepVisible) {
        if (this.timer != null) {
            if (DEBUG) {
                Log.d(TAG, "stop()");
            }
            this.timer.cancel();
            this.blinkTask.cancel();
            this.active = false;
            this.timer = null;
        }
        if (!this.mUseCaretView) {
            return;
        }
        // keepVisible shows the caret view and marks the caret active even though the timer was
        // just cancelled.
        if (keepVisible) {
            this.view.getCaretView().setVisibility(View.VISIBLE);
            this.active = true;
            return;
        }
        this.view.getCaretView().setVisibility(View.INVISIBLE);
    }
}
