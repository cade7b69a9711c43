package com.fenvidor.android.write.ni.view;

import android.graphics.Canvas;

import com.tf.ni.Position;
import com.fenvidor.android.write.ni.WriteDocument;
import com.fenvidor.android.write.ni.WriteInterface;

/**
 * Renders the document content on the canvas.
 * 
 */
public abstract class AbstractWriteContentRenderer {

    /** The remembered document position. */
    public Position mPosition;

    /** Does the user move the document ? */
    public boolean movedBy;

    /** The interface to the write engine. */
    public WriteInterface writeInterface;

    /** Keeps writing for the rendering. */
    public WriteDocument document;

    /** Message id to draw the cache bitmaps. */
    public static final int MESSAGE_DRAW_FULL_BITMAP = 39030;

    /**
     * The delay of the drawing actions when flinging the page.
     */
    public static final int MESSAGE_MOVE_DELAY = 300; // ms

    /** The delay of tile creation actions when scaling the page. */
    public static final int MESSAGE_SCALE_DELAY = 400; // ms

    /** Do not redraw between start and end point until this distance. */
    public static final int PERMIT_MOVE_DISTANCE = 3;

    /**
     * Constructor.
     */
    public AbstractWriteContentRenderer() {
        // The Position object is created once and filled in place by rememberCurrentPosition, so
        // it is never null.
        mPosition = new Position();
    }

    /**
     * Draw the content on the canvas.
     * 
     * @param canvas
     * @param scrollX
     * @param scrollY
     */
    public abstract void draw(final Canvas canvas, int scrollX, int scrollY);

    /**
     * The boolean value whether the gap is occurred between start and end point.
     * 
     * @param start
     *            start point.
     * @param end
     *            end point.
     * @param gap
     *            target gap.
     * @return whether the gap is occurred between start and end point.
     */
    public boolean isOccurredGap(float start, float end, float gap) {
        // The sign of gap is ignored, so a gap of -3 behaves the same as 3.
        if (gap < 0) {
            gap = -1 * gap;
        }

        // The comparisons are strict, so a distance exactly equal to gap does not count. With
        // start 10 and gap 3, end 13 gives false and end 13.5 gives true. Equal points always give
        // false.
        if (start > end) {
            if (start > end + gap) {
                return true;
            }
        } else if (start < end) {
            if (end > start + gap) {
                return true;
            }
        }

        return false;
    }

    /**
     * Keep the current document position to {@link #mPosition}
     */
    public void rememberCurrentPosition() {
        // Needs setWriteInterface and setDocument to have been called first, because
        // writeInterface is dereferenced directly.
        writeInterface.getPosition(document, mPosition);
    }

    /**
     * Set the WriteDocument.
     * 
     * @param w
     *            document.
     */
    public void setDocument(WriteDocument w) {
        document = w;
    }

    /**
     * Set invalid rect of the document.
     * 
     * @param left
     *            left
     * @param top
     *            top
     * @param right
     *            right
     * @param bottom
     *            bottom
     */
    public abstract void setInvalidRect(int left, int top, int right, int bottom);

    /**
     * Set the WriteInterface.
     * 
     * @param w
     *            interface.
     */
    public void setWriteInterface(WriteInterface w) {
        writeInterface = w;
    }
}
