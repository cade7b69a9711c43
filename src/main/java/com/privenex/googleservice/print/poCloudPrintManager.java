/*
 * Hands the platform print manager an adapter that reports the stored page count at layout and
 * copies the prepared PDF unchanged to the printer's file at write. When the job ends, the
 * adapter's flags pick which listener call is made. pdfPath must be set before doPrint, because
 * onWrite reads it.
 */
package com.privenex.googleservice.print;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints a document's PDF through the platform's print framework; the listener hears whether the
 * PDF went to the printer, failed or was cancelled.
 */
public class poCloudPrintManager {

    public interface OnPrintListener {
        void onPrintSucceed();
        void onPrintFailed();
        void onPrintCancelled();
    }

    private final Activity mActivity;
    private final PoPrintInfo mPrintInfo;
    private final OnPrintListener mListener;

    public poCloudPrintManager(Activity activity, PoPrintInfo printInfo, OnPrintListener listener) {
        mActivity = activity;
        mPrintInfo = printInfo;
        mListener = listener;
    }

    public void doPrint() {
        PrintManager printManager = (PrintManager) mActivity.getSystemService(Context.PRINT_SERVICE);
        // Null attributes leave the choices to the print dialog; the job is named after the file.
        printManager.print(mPrintInfo.fileName, new PdfAdapter(), null);
    }

    private class PdfAdapter extends PrintDocumentAdapter {
        /**
         * Set once a write completes; onFinish checks it first, so a success wins.
         */
        private boolean mWritten;
        /**
         * Set only when copying throws an IOException.
         */
        private boolean mFailed;

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle extras) {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(mPrintInfo.fileName)
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(mPrintInfo.pageCount > 0 ? mPrintInfo.pageCount : PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                    .build();
            // Reports the layout as changed whenever the attributes differ, so the framework asks
            // for a new write.
            callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {
            // Every requested range gets the whole PDF, since the pages argument is not read.
            try (InputStream in = new FileInputStream(mPrintInfo.pdfPath);
                 OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                byte[] buf = new byte[8192];
                int n;
                // Copies in 8 KB chunks: a 20,000-byte PDF takes reads of 8192, 8192 and 3616
                // bytes, then read returns -1 and the loop ends.
                while ((n = in.read(buf)) > 0) {
                    // Cancellation is checked between chunks and leaves both flags false, so
                    // onFinish reports a cancel.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        return;
                    }
                    out.write(buf, 0, n);
                }
                mWritten = true;
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (IOException e) {
                mFailed = true;
                callback.onWriteFailed(e.getMessage());
            }
        }

        @Override
        public void onFinish() {
            // Any job with neither flag set, whether cancelled in layout or in write, ends in
            // onPrintCancelled.
            if (mWritten)
                mListener.onPrintSucceed();
            else if (mFailed)
                mListener.onPrintFailed();
            else
                mListener.onPrintCancelled();
        }
    }
}
