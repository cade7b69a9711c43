/*
 * Creates link annotations on a PDF page, or retargets an existing one. A drag, or a tap that
 * misses every annotation, defines a rectangle in screen coordinates, which is converted to page
 * coordinates. A LinkSelectHandler thread then asks a selector for a destination string. Its
 * post-runnable, queued on the doc view, creates the link, scrolls to the page, and queues a
 * worker task that selects the newest link annotation. updateLinkDestination uses the same handler
 * flow to change an existing annotation's target on the worker. The tool stays in its mode and
 * refuses drags while a selection thread is inside run().
 */
package com.artifex.sonui.editor.placementtool;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.artifex.solib.MuPDFAnnotation;
import com.artifex.solib.MuPDFDoc;
import com.artifex.solib.MuPDFPage;
import com.artifex.solib.Worker;
import com.artifex.sonui.editor.DocMuPdfPageView;
import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.Utilities;

public class LinkPlacementTool implements PlacementTool {
    /**
     * The latest handler, shared by drags, taps and updates; the post-runnables read the URI
     * through this field when they run.
     */
    private LinkSelectHandler handler = null;

    @Override
    public boolean stayInMode() {
        return true;
    }

    @Override
    public void onCreateWithDrag(DocPdfPageView pageView, PointF touchDown, PointF touchUp) {
        Log.d("LinkPlacementTool", "begin create to link.");
        // The rectangle is built from the raw touch points without sorting, so its corners follow
        // the direction of the drag.
        final RectF fromSelectPageFrame = pageView.screenToPage(
                new RectF(touchDown.x, touchDown.y, touchUp.x, touchUp.y));
        handler = new LinkSelectHandler(
                Utilities.getLinkSelector(),
                pageView
        );
        handler.setPostRunnable(new Runnable() {
            @Override
            public void run() {
                // A null URI means the selector returned nothing, so no link is created.
                if (handler.getUri() == null) {
                    return;
                }
                pageView.createLink(fromSelectPageFrame, handler.getUri());
                pageView.getDocView().scrollToPage(pageView.getPageNumber(), true);
                ((MuPDFDoc) pageView.getDoc()).getWorker().add(new Worker.Task() {

                    // work() is empty, so the task exists only to call selectLastLinkAnnot from
                    // its run() callback, after createLink has already been called.
                    @Override
                    public void work() {
                    }

                    @Override
                    public void run() {
                        ((MuPDFPage) pageView.getPage()).selectLastLinkAnnot();
                    }
                });
            }
        });
        handler.start(); // start select link from user
    }

    private void lambdaUpdateLinkDestination(DocPdfPageView docPdfPageView, MuPDFAnnotation muPDFAnnotation) {
        // A null URI leaves the annotation's destination unchanged.
        if (handler.getUri() == null) {
            return;
        }
        docPdfPageView.getDocView().scrollToPage(docPdfPageView.getPageNumber(), true);
        ((MuPDFDoc) docPdfPageView.getDoc()).getWorker().add(new Worker.Task() {

            @Override
            public void work() {
                // The new destination is applied inside the worker's work() step, reading the
                // handler field at that moment.
                muPDFAnnotation.updateLinkDestination(handler.getUri());
            }

            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onTapped(DocPdfPageView targetPageView, PointF location) {
        // A tap on an existing annotation selects it and creates nothing; the cast requires a
        // DocMuPdfPageView.
        if (((DocMuPdfPageView) targetPageView).selectAnnotation((int) location.x, (int) location.y)) {
            return;
        }
        Log.d("LinkPlacementTool", "begin create to link.");
        // top left: location
        // size: 100 x 60, scaled by the zoom
        final Rect screenRect = targetPageView.screenRect();
        // For example, a tap at (50, 80) with zoom 2 gives the rectangle (50, 80, 250, 200).
        final RectF linkWhere = new RectF(location.x,
                location.y,
                location.x + (float)(100 * targetPageView.getZoomScale()),
                location.y + (float)(60 * targetPageView.getZoomScale()));
        // For example, a screen right edge of 1000 and a rectangle right edge of 1030 give a
        // deltaX of -30. The rectangle shifts left and keeps its width. Only the right and bottom
        // edges are clamped.
        if (screenRect.right < linkWhere.right) {
            // move back inside the screen
            final float deltaX = screenRect.right - linkWhere.right;
            linkWhere.offset(deltaX, 0);
        }
        if (screenRect.bottom < linkWhere.bottom) {
            final float deltaY = screenRect.bottom - linkWhere.bottom;
            linkWhere.offset(0, deltaY);
        }
        final RectF fromSelectPageFrame = targetPageView.screenToPage(
                linkWhere);
        handler = new LinkSelectHandler(
                Utilities.getLinkSelector(),
                targetPageView
        );
        // Same completion steps as the drag path, using the tap-derived rectangle.
        handler.setPostRunnable(new Runnable() {
            @Override
            public void run() {
                if (handler.getUri() == null) {
                    return;
                }
                targetPageView.createLink(fromSelectPageFrame, handler.getUri());
                targetPageView.getDocView().scrollToPage(targetPageView.getPageNumber(), true);
                final MuPDFDoc doc = (MuPDFDoc) targetPageView.getDoc();
                doc.getWorker().add(new Worker.Task() {

                    @Override
                    public void work() {
                    }

                    @Override
                    public void run() {
                        ((MuPDFPage) targetPageView.getPage()).selectLastLinkAnnot();
                    }
                });
            }
        });
        handler.start(); // start select link from user
    }

    @Override
    public boolean canCreateWithDrag() {
        // Drags are refused while a handler thread is between the start and end of run().
        if (handler != null) {
            return !handler.isRunning();
        } else {
            // Before any handler exists, drags are always allowed.
            return true;
        }
    }

    @Override
    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
    }

    // Update Link's destination.
    public void updateLinkDestination(DocPdfPageView pageView, MuPDFAnnotation annotation) {
        // Replaces the shared handler, so a later cancel() reaches this selection.
        handler = new LinkSelectHandler(
                Utilities.getLinkSelector(),
                pageView
        );
        handler.setPostRunnable(() -> lambdaUpdateLinkDestination(pageView, annotation));
        handler.start();
    }

    public interface LinkSelector {
        /**
         * Called on the handler's background thread; a null return means no destination was
         * chosen.
         */
        String doSelectLink(DocPdfPageView pageView);
        void cancel();
    }

    public static class LinkSelectHandler extends Thread {
        private final LinkSelector selector;
        private final DocPdfPageView pageView;
        private Runnable postRunnable;
        /**
         * Volatile because run() writes it on the handler thread while isRunning() is read from
         * another thread.
         */
        private volatile boolean ran;
        private String uri;

        private LinkSelectHandler(LinkSelector selector, DocPdfPageView pageView) {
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

        public String getUri() {
            return uri;
        }

        public boolean isRunning() {
            return ran;
        }

        @Override
        public void run() {
            // Set before the selector call and cleared on both exits from run().
            ran = true;
            if (selector == null) {
                Log.w("LinkTool", "Couldn't select link. because selector didn't set up.");
                ran = false;
                return;
            }
            // A blocking call that waits for the selector's result.
            uri = selector.doSelectLink(pageView);
            if (postRunnable != null) {
                pageView.getDocView().post(postRunnable);
            }
            // Cleared only after the post, so the runnable may already be queued when isRunning()
            // turns false.
            ran = false;
        }
    }
}
