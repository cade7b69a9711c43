/*
 * Blocks the caller until a content pick of any MIME type returns a Uri. doSelectAttachment clears
 * the shared reference, starts the picker with onUriPicked as its callback, then waits on this
 * object's monitor until that callback stores the Uri and notifies.
 */
package com.artifex.sonui.editor.placementtool.selector;

import android.net.Uri;
import android.util.Log;

import com.artifex.sonui.editor.DocPdfPageView;
import com.artifex.sonui.editor.Utilities;
import com.artifex.sonui.editor.placementtool.AttachmentPlacementTool;

import java.util.concurrent.atomic.AtomicReference;

public class DefaultAttachmentSelector implements AttachmentPlacementTool.AttachmentSelector {
    private final AtomicReference<Uri> uriRef = new AtomicReference<>();

    private void onUriPicked(Uri uri) {
        synchronized (this) {
            uriRef.set(uri);
            this.notify();
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public synchronized Uri doSelectAttachment(DocPdfPageView pageView) {
        uriRef.set(null);
        Utilities.launchGetContents("*/*", this::onUriPicked);

        // Block until the content picker reports a result.
        try {
            // wait releases the monitor held by this synchronized method, so onUriPicked can enter
            // its block. On interrupt, whatever Uri is stored, possibly null, is returned.
            this.wait();
        } catch (InterruptedException exception) {
            Log.e("AttachmentSelector", "Interrupt", exception);
        }

        return uriRef.get();
    }
}
