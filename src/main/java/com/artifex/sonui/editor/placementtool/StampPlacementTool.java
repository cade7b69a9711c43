/*
 * Places an image stamp where the user taps a PDF page. A StampSelectHandler passes a callback to
 * the selector from Utilities. When a non-null bitmap arrives, the handler encodes it as PNG,
 * wraps the bytes in a MuPDF Image, and posts a runnable that creates the stamp at the tapped
 * point. The handler is not a Thread: onTapped calls run() directly, and the result comes back
 * through OnResult whenever the selector chooses. Drag creation is off, and the tool does not stay
 * in its mode.
 */
package com.artifex.sonui.editor.placementtool;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;

import com.artifex.mupdf.fitz.Image;
import com.artifex.solib.FileUtils;
import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.Utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class StampPlacementTool implements PlacementTool {
    /**
     * Null before the first tap and replaced on each tap, so cancel() reaches only the latest
     * selector.
     */
    private StampSelectHandler handler = null;

    @Override
    public void onCreateWithDrag(DocPdfPageView pageView, PointF touchDown, PointF touchUp) {
    }

    private void createStampAt(DocPdfPageView pageView, PointF location) {
        // Uses the image that gotResult stored before posting this call.
        pageView.createStamp(location.x, location.y, handler.getImage());
    }

    @Override
    public void onTapped(final DocPdfPageView pageView, final PointF location) {
        handler = new StampSelectHandler(
                Utilities.getStampSelector(),
                pageView
        );
        handler.setPostRunnable(() -> createStampAt(pageView, location));
        // run() executes on the calling thread; any waiting is left to the selector, which answers
        // through the callback.
        handler.run();
    }

    @Override
    public boolean stayInMode() {
        return false;
    }

    @Override
    public boolean canCreateWithDrag() {
        return false;
    }

    @Override
    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
    }

    public interface StampSelector {
        /**
         * The result is delivered through onResult rather than returned, so a selector may finish
         * later, on its own terms.
         */
        void doSelectStamp(final DocPdfPageView targetPageView, final OnResult onResult);
        void cancel();

        public interface OnResult {
            /**
             * Receives the selected bitmap; null means nothing was selected.
             * @param bitmap
             */
            public void gotResult(Bitmap bitmap);
        }
    }

    /**
     * A plain class: its run() is an ordinary method that is invoked directly.
     */
    public static class StampSelectHandler {
        private final StampSelector selector;
        private final DocPdfPageView pageView;
        private Runnable postRunnable;
        /**
         * Stays null until a non-null bitmap has been encoded.
         */
        private Image image;

        private StampSelectHandler(StampSelector selector, DocPdfPageView pageView) {
            this.selector = selector;
            this.pageView = pageView;
        }

        public void cancel() {
            if (selector != null) {
                selector.cancel();
            }
        }

        public void setPostRunnable(Runnable runnable) {
            this.postRunnable = runnable;
        }

        public Image getImage() {
            return image;
        }

        public void run() {
            // Without a selector, the callback is never registered and no stamp is created.
            if (selector == null) {
                Log.w("StampTool", "Couldn't select image. because selector didn't set up.");
                return;
            }
            selector.doSelectStamp(
                    pageView,
                    new StampSelector.OnResult() {
                        @Override
                        public void gotResult(Bitmap bitmap) {
                            // A null bitmap means nothing was chosen; no image is built and
                            // nothing is posted.
                            if (bitmap == null) {
                                Log.w("StampTool", "Selected bitmap is null.");
                                return;
                            }
                            ByteArrayOutputStream bos = null;
                            try {
                                bos = new ByteArrayOutputStream();
                                // PNG is lossless, so Android ignores the quality value of 100 for
                                // this format.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                bos.flush();
                                // The bitmap is recycled once encoded, so the selector must not
                                // use it after handing it over.
                                bitmap.recycle();
                            } catch (IOException e) {
                                Log.w("StampTool", "failed to compress bitmap to png", e);
                            } finally {
                                // Closing a ByteArrayOutputStream has no effect on its buffer, so
                                // toByteArray() below still returns the encoded bytes.
                                FileUtils.closeStream(bos);
                            }
                            // The Image is built from the encoded PNG bytes, not from the bitmap's
                            // pixels.
                            image = new Image(bos.toByteArray());
                            if (postRunnable != null) {
                                // Stamp creation is posted to the doc view, whichever thread the
                                // selector called back on.
                                pageView.getDocView().post(postRunnable);
                            }
                        }
                    }
            );
        }
    }
}
