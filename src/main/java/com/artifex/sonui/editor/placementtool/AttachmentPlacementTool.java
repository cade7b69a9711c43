/*
 * Lets the user attach a file by tapping a PDF page. A tap builds an AttachmentSelectHandler
 * thread around the selector that Utilities supplies. The thread asks that selector for a file
 * URI, which may block, and then posts a runnable to the doc view. That runnable creates the
 * attachment at the tapped point. Drag creation is turned off, the tool does not stay in its mode,
 * and cancel forwards to the selector of the latest handler.
 */
package com.artifex.sonui.editor.placementtool;

import android.graphics.PointF;
import android.net.Uri;
import android.util.Log;

import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.Utilities;

public class AttachmentPlacementTool implements PlacementTool {
    // invoke AttachmentSelectHandler to select a file as attachment.
    private AttachmentSelectHandler handler = null;

    @Override
    public void onCreateWithDrag(DocPdfPageView pageView, PointF touchDown, PointF touchUp) {
    }

    private void createAttachmentAt(DocPdfPageView pageView, PointF location) {
        // Reads the URI that run() stored before it posted this call, and passes an empty string
        // as the last argument.
        pageView.createAttachment(location.x, location.y, handler.getAttachFileUri(), "");
    }

    @Override
    public void onTapped(final DocPdfPageView pageView, final PointF location) {
        // Each tap gets a fresh handler, because a Thread can be started only once.
        handler = new AttachmentSelectHandler(
                Utilities.getAttachmentSelector(),
                pageView
        );
        // The lambda captures the tapped point as given, in the same coordinates onTapped
        // received.
        handler.setPostRunnable(() -> createAttachmentAt(pageView, location));
        // start() runs the selection on a new thread, so a blocking selector does not stall the
        // caller.
        handler.start(); // start select file from user
    }

    @Override
    public boolean canCreateWithDrag() {
        return false;
    }

    @Override
    public boolean stayInMode() {
        return false;
    }

    @Override
    public void cancel() {
        // The check covers cancel() being called before any tap has created a handler.
        if (handler != null) {
            handler.cancel();
        }
    }

    /**
     * doSelectAttachment is called on the handler's background thread and may block until a file
     * is chosen.
     */
    public interface AttachmentSelector {
        Uri doSelectAttachment(DocPdfPageView pageView);
        void cancel();
    }

    public static class AttachmentSelectHandler extends Thread {
        private final AttachmentSelector selector;
        private final DocPdfPageView pageView;
        private Runnable postRunnable;
        private Uri attachFileUri;

        private AttachmentSelectHandler(AttachmentSelector selector, DocPdfPageView pageView) {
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

        public Uri getAttachFileUri() {
            return attachFileUri;
        }

        @Override
        public void run() {
            // Without a selector nothing is posted, so no attachment is created.
            if (selector == null) {
                Log.w("AttachmentTool", "Couldn't select file. because selector didn't set up.");
                return;
            }
            // This blocking call is the reason the handler is a Thread.
            attachFileUri = selector.doSelectAttachment(pageView);
            if (postRunnable != null) {
                // Posting moves attachment creation back onto the doc view's thread instead of
                // this background thread.
                pageView.getDocView().post(postRunnable);
            }
        }
    }
}
