/*
 * Turns a document into an Android print job. doIt reads a name and a session from a Bundle, picks
 * starting print attributes and hands PrintManager an adapter whose callbacks subclasses answer
 * through the abstract methods. The adapter's onLayout turns the media to the document's
 * orientation, asks for a page count and stores the attributes in currentPrintAttribute, which
 * onWrite then reads, so layout must run before write. onWrite gathers the requested pages and
 * then does one of two things: it copies a PDF that the subclass exports to a temporary file, or
 * it draws each page onto a PdfDocument. Either way the result is streamed to the print
 * framework's descriptor.
 */
package com.lordedor.office;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfDocument.PageInfo;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintAttributes.MediaSize;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.util.Log;

import app.core.util.StringHelper;

import com.rensanor.io.DocumentSession;
import com.tf.base.DebugLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;

public abstract class AbstractPrintAction {

    private static final String TAG = AbstractPrintAction.class.getSimpleName();

    public Context         context;
    /**
     * Set by each successful onLayout and read by onWrite for the page count, media size and
     * drawing; null until the first layout finishes.
     */
    public PrintAttributes currentPrintAttribute;

    /**
     * Bundle keys that doIt reads. The name is used for the job and the document info; the
     * DocumentSession is used only to create the temporary file when the subclass exports its own
     * PDF.
     */
    public static String KEY_DOCUMENT_SESSION = "document_session";
    public static String KEY_DOCUMENT_NAME    = "document_name";

    public AbstractPrintAction(Context context) {
        this.context = context;
    }

    /**
     * Orientation of the document: onLayout turns the chosen media to match it, and doIt picks a
     * portrait or landscape default paper from it.
     */
    public abstract boolean isPortrait();

    /**
     * Asked per page by createPageInfo; returning false swaps that page's width and height, so one
     * page can run across the media.
     */
    public abstract boolean isSameDirectionWithMedia(int page, boolean isPrintAttributePortrait);

    /**
     * Called in onLayout for the count the print dialog shows, and again in onWrite when the
     * ALL_PAGES range is requested; both pass the media size from the current attributes.
     */
    public abstract int getTotalPage(MediaSize mediaSize);

    /**
     * Draws one zero-based page onto a canvas sized by createPageInfo; used only when canExportPdf
     * returns false.
     */
    public abstract void draw(int page, Canvas canvas, PrintAttributes printAttributes);

    /**
     * Must write a complete PDF of the listed pages to destPath, which onWrite then copies byte
     * for byte to the print output.
     */
    public abstract void exportPdfFile(TreeSet<Integer> pageRangeSet, String destPath);

    public abstract MediaSize getPreparedMediaSize();

    public abstract boolean canExportPdf();

    /**
     * Null means no minimum margins are preset, so the print dialog keeps its own.
     */
    public PrintAttributes.Margins getPreparedMinMargins() {
        return null;
    }

    /**
     * -1 means no preset color mode; any other value is passed to the attribute builder as is.
     */
    public int getPreparedColorModel() {
        return -1;
    }

    public void doIt(Bundle bundle) {
        // Both values are cast straight from the bundle, so the caller must store a String and a
        // DocumentSession under these keys.
        final String    docName = (String) bundle.get(KEY_DOCUMENT_NAME);
        final DocumentSession session = (DocumentSession) bundle.get(KEY_DOCUMENT_SESSION);
        PrintDocumentAdapter pda     = new PrintDocumentAdapter() {
            @Override
            public void onFinish() {
                if (DebugLog.isDebug()) {
                    Log.d(TAG, "Finish print adapter");
                }
                super.onFinish();
            }

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes printAttribute,
                CancellationSignal cancellationSignal, LayoutResultCallback callback,
                Bundle metadata) {
                if (DebugLog.isDebug()) {
                    Log.d(AbstractPrintAction.class.getName(), "start print layout");
                }

                // Only orientation is corrected, so portrait A4 chosen for a landscape document
                // becomes landscape A4. Color mode, margins and resolution are copied over so the
                // rebuilt attributes keep the user's other choices.
                MediaSize oldMediaSize = printAttribute.getMediaSize();
                PrintAttributes.Builder builder = new PrintAttributes.Builder();
                if (oldMediaSize.isPortrait() != isPortrait()) {
                    builder.setMediaSize(
                            isPortrait() ? oldMediaSize.asPortrait()
                                         : oldMediaSize.asLandscape());
                    builder.setColorMode(printAttribute.getColorMode());
                    builder.setMinMargins(printAttribute.getMinMargins());
                    builder.setResolution(printAttribute.getResolution());
                    printAttribute = builder.build();

                }
                try {
                    // The page count is computed before the cancellation check, so a slow count is
                    // not interrupted, but its result is dropped if the user cancelled meanwhile.
                    int totalPage = getTotalPage(printAttribute.getMediaSize());

                    if (cancellationSignal.isCanceled()) {
                        if (DebugLog.isDebug()) {
                            Log.d(AbstractPrintAction.class.getName(),
                                "cancel print layout");
                        }
                        callback.onLayoutCancelled();
                        return;
                    }

                    PrintDocumentInfo.Builder pdiBuilder = new PrintDocumentInfo.Builder(
                            docName);
                    pdiBuilder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT);
                    pdiBuilder.setPageCount(totalPage);

                    PrintDocumentInfo pdi = pdiBuilder.build();
                    // Stored only on success, so a failed or cancelled layout leaves the previous
                    // attributes for onWrite.
                    currentPrintAttribute = printAttribute;
                    // Passing true reports the layout as changed on every call, so the framework
                    // asks for a fresh write even when nothing differs.
                    callback.onLayoutFinished(pdi, true);

                    if (DebugLog.isDebug()) {
                        Log.d(AbstractPrintAction.class.getName(), "end print layout");
                    }

                } catch (Throwable e) {
                    if (DebugLog.isDebug()) {
                        Log.d(AbstractPrintAction.class.getName(), e.getMessage(), e);
                    }

                    // Any error, including one from getTotalPage, is reported as a failed layout
                    // carrying the exception message, which may be null.
                    callback.onLayoutFailed(e.getMessage());
                }
            }

            @Override
            public void onStart() {
                if (DebugLog.isDebug()) {
                    Log.d(TAG, "Start print adapter");
                }
                super.onStart();
            }

            @Override
            public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination,
                CancellationSignal cancellationSignal, WriteResultCallback callback) {
                if (DebugLog.isDebug()) {
                    Log.d(AbstractPrintAction.class.getName(), "start print write");
                }

                PdfDocument pd = new PdfDocument();
                FileOutputStream fos = null;
                BufferedOutputStream bos = null;
                // while a page is started but not finished, the document is not closed on failure
                boolean pageStarted = false;
                boolean written = false;

                try {
                    // The sorted set merges overlapping ranges and orders the pages: ranges 0-2,
                    // 1-3 and 5 give 0,1,2,3,5. ALL_PAGES adds 0 up to the page count minus one.
                    TreeSet<Integer> pageRangeSet = new TreeSet<Integer>();
                    for (int i = 0; i < pageRanges.length; i++) {
                        PageRange pageRange = pageRanges[i];
                        if (!PageRange.ALL_PAGES.equals(pageRange)) {
                            for (int j = pageRange.getStart(); j <= pageRange.getEnd(); j++) {
                                pageRangeSet.add(j);
                            }
                        } else {
                            int totalPage = getTotalPage(currentPrintAttribute.getMediaSize());
                            for (int j = 0; j < totalPage; j++) {
                                pageRangeSet.add(j);
                            }
                        }
                    }
                    final MediaSize mediaSize = currentPrintAttribute.getMediaSize();

                    // In this branch cancellation is not checked and pd stays empty; the
                    // subclass's exported file is the whole output.
                    if (canExportPdf()) {
                        File tempFile = session.createTempFile("TFM_PDF_", ".pdf");
                        String docName = tempFile.getAbsolutePath();
                        exportPdfFile(pageRangeSet, docName);

                        fos = new FileOutputStream(destination.getFileDescriptor());
                        bos = new BufferedOutputStream(fos);

                        FileInputStream fis = new FileInputStream(docName);
                        BufferedInputStream bis = new BufferedInputStream(fis);
                        // Copies the exported file through a 100 KB buffer; flush pushes the
                        // buffered bytes into the descriptor before the stream is closed below.
                        byte[] buffer = new byte[1024 * 100];
                        int readLength = 0;

                        while((readLength = bis.read(buffer)) != -1) {
                            bos.write(buffer, 0, readLength);
                        }
                        bis.close();
                        bos.flush();

                    } else {
                        // Pages are drawn in ascending order, each as its own PdfDocument page.
                        // Cancellation is checked before each page, so a cancel takes effect
                        // before the next page is drawn.
                        Iterator<Integer> iterator = pageRangeSet.iterator();
                        while (iterator.hasNext()) {
                            final int page = iterator.next();
                            if (cancellationSignal.isCanceled()) {
                                if (DebugLog.isDebug()) {
                                    Log.d(AbstractPrintAction.class.getName(),
                                        "cancel at page : " + page);
                                }

                                callback.onWriteCancelled();
                                pd.close();
                                return;
                            }

                            // The page keeps its own index as the PDF page number, so page 5 of a
                            // 0,1,2,3,5 selection is written with page number 5.
                            final PdfDocument.Page pdPage = pd.startPage(createPageInfo(page, mediaSize));
                            pageStarted = true;
                            Canvas canvas = pdPage.getCanvas();

                            if (DebugLog.isDebug()) {
                                Log.d(AbstractPrintAction.class.getName(),
                                    "start draw at : " + page);
                            }
                            // If draw throws, pageStarted stays true, and the catch blocks leave
                            // pd open as the earlier comment states.
                            draw(page, canvas, currentPrintAttribute);

                            if (DebugLog.isDebug()) {
                                Log.d(AbstractPrintAction.class.getName(),
                                    "end draw at : " + page);
                            }
                            pd.finishPage(pdPage);
                            pageStarted = false;
                        }

                        fos = new FileOutputStream(destination.getFileDescriptor());
                        bos = new BufferedOutputStream(fos);

                        // The PDF is serialized only after every selected page is finished, since
                        // writeTo needs no page left open.
                        pd.writeTo(bos);
                    }
                    // From here on the output is in place, and any later failure still ends in
                    // onWriteFinished instead of onWriteFailed.
                    written = true;

                    // With debug on, the same PdfDocument is also written to a fixed file;
                    // failures there are printed and ignored, so they do not affect the print job.
                    if (DebugLog.isDebug()) {
                        try {
                            Log.d(AbstractPrintAction.class.getName(),
                                "create pdf file for debug at /mnt/sdcard/out.pdf");
                            FileOutputStream fos2 = new FileOutputStream("/mnt/sdcard/out.pdf");
                            BufferedOutputStream bos2 = new BufferedOutputStream(fos2);
                            pd.writeTo(bos2);
                            bos2.close();
                            fos2.close();
                            Log.d(AbstractPrintAction.class.getName(), "pdf file : OK");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    pd.close();

                    // Each stream is closed in its own try, so a failure closing one does not skip
                    // the other or reach the outer catch.
                    try {
                        bos.close();
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();
                    }
                    try {
                        fos.close();
                    } catch (Throwable ignored) {
                        ignored.printStackTrace();
                    }
                } catch (FileNotFoundException e) {
                    // Each catch below does the same cleanup. It closes pd unless a page is open
                    // and closes whichever streams were opened. If nothing was written yet, it
                    // reports onWriteFailed with the message and returns.
                    if (!pageStarted) {
                        pd.close();
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }

                    if (!written) {
                        if (DebugLog.isDebug()) {
                            Log.d(AbstractPrintAction.class.getName(), e.getMessage(), e);
                            callback.onWriteFailed(e.getMessage());
                        } else {
                            callback.onWriteFailed(e.getMessage());
                        }
                        if (DebugLog.isDebug()) {
                            Log.d(AbstractPrintAction.class.getName(), "end print write");
                        }
                        return;
                    }
                } catch (IOException e) {
                    // An IOException, such as a failed read of the exported file or a failed write
                    // to the descriptor, gets the same cleanup and reporting.
                    if (!pageStarted) {
                        pd.close();
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }

                    if (!written) {
                        if (DebugLog.isDebug()) {
                            Log.d(AbstractPrintAction.class.getName(), e.getMessage(), e);
                            callback.onWriteFailed(e.getMessage());
                        } else {
                            callback.onWriteFailed(e.getMessage());
                        }
                        if (DebugLog.isDebug()) {
                            Log.d(AbstractPrintAction.class.getName(), "end print write");
                        }
                        return;
                    }
                } catch (Throwable e) {
                    // Any other error, including a runtime exception from draw or exportPdfFile,
                    // is handled the same way.
                    if (!pageStarted) {
                        pd.close();
                    }
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Throwable ignored) {
                            ignored.printStackTrace();
                        }
                    }

                    if (!written) {
                        if (DebugLog.isDebug()) {
                            Log.d(AbstractPrintAction.class.getName(), e.getMessage(), e);
                            callback.onWriteFailed(e.getMessage());
                        } else {
                            callback.onWriteFailed(e.getMessage());
                        }
                        if (DebugLog.isDebug()) {
                            Log.d(AbstractPrintAction.class.getName(), "end print write");
                        }
                        return;
                    }
                }

                // Reports the requested ranges as written, not the collected page set, so
                // ALL_PAGES is echoed back unchanged.
                callback.onWriteFinished(pageRanges);

                if (DebugLog.isDebug()) {
                    Log.d(AbstractPrintAction.class.getName(), "end print write");
                }
            }
        };

        //create a new PrintJob
        PrintManager printMgr = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        // The job name is the document name with a fixed prefix.
        final String jobName = StringHelper.concat("TFM - ", docName);

        PrintAttributes.Builder attrBuilder = new PrintAttributes.Builder();
        // A media size prepared by the subclass wins; otherwise a default is chosen by exact match
        // on the default locale.
        MediaSize mediaSize = getPreparedMediaSize();
        if (mediaSize == null) {
            // Default paper selecting
            if (isPortrait()) {
                // Locale equality is exact. Only plain English with no country matches here, not
                // en_US; Korea matches only ko_KR, and the Japanese branch matches ja or ja_JP.
                // Any other locale sets no media size, which leaves the choice to the print
                // dialog.
                if (Locale.getDefault().equals(Locale.ENGLISH)) {
                    mediaSize = MediaSize.NA_LETTER;
                    attrBuilder.setMediaSize(mediaSize);
                } else if (Locale.getDefault().equals(Locale.KOREA)) {
                    mediaSize = MediaSize.ISO_A4;
                    attrBuilder.setMediaSize(mediaSize);
                } else if (Locale.getDefault().equals(Locale.JAPANESE)
                        || Locale.getDefault().equals(Locale.JAPAN)) {
                    mediaSize = MediaSize.JIS_B5;
                    attrBuilder.setMediaSize(mediaSize);
                }
            } else {
                if (Locale.getDefault().equals(Locale.ENGLISH)) {
                    // Same defaults as the portrait branch, turned to landscape for a landscape
                    // document.
                    mediaSize = MediaSize.NA_LETTER.asLandscape();
                    attrBuilder.setMediaSize(mediaSize);
                } else if (Locale.getDefault().equals(Locale.KOREA)) {
                    mediaSize = MediaSize.ISO_A4.asLandscape();
                    attrBuilder.setMediaSize(mediaSize);
                } else if (Locale.getDefault().equals(Locale.JAPANESE)
                        || Locale.getDefault().equals(Locale.JAPAN)) {
                    mediaSize = MediaSize.JIS_B5.asLandscape();
                    attrBuilder.setMediaSize(mediaSize);
                }
            }
        } else {
            attrBuilder.setMediaSize(mediaSize);
        }
        // The sentinels -1 and null leave color mode and margins unset, so the dialog uses its own
        // defaults.
        int colorMode = getPreparedColorModel();
        if (colorMode != -1) {
            attrBuilder.setColorMode(colorMode);
        }
        if (getPreparedMinMargins() != null) {
            attrBuilder.setMinMargins(getPreparedMinMargins());
        }

        // Returns once the job is handed over; layout and write run later through the adapter
        // callbacks.
        printMgr.print(jobName, pda, attrBuilder.build());
    }

    /**
     * Converts the media size from thousandths of an inch to PDF points: US Letter, 8500 by 11000
     * mils, gives 612 by 792. The cast truncates, so A4 at 8268 by 11693 mils gives 595 by 841.
     */
    final PageInfo createPageInfo(int page, MediaSize mediaSize) {
        // mils to points at 72 dpi
        int w = (int) (mediaSize.getWidthMils() * 72f / 1000f);
        int h = (int) (mediaSize.getHeightMils() * 72f / 1000f);

        // When the page's direction differs from the media's, width and height swap, so 612 by 792
        // becomes 792 by 612.
        if (!isSameDirectionWithMedia(page, mediaSize.isPortrait())) {
            int temp = w;
            w = h;
            h = temp;
        }
        return new PageInfo.Builder(w, h, page).create();
    }
}
