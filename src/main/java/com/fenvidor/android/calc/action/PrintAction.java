/*
 * Prints through the platform PrintManager. The job is named after the document's file name.
 * Layout reports a document of unknown page count. Each write renders all shown sheets as PDF,
 * with default export settings, straight into the file descriptor the print framework supplies.
 */
package com.fenvidor.android.calc.action;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;
import com.fenvidor.android.pdf.export.PdfExportSettings;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prints the workbook's shown sheets through the platform's print framework, as the PDF pages
 * that the PDF export makes.
 */
public class PrintAction extends ActivityAction {
    public final CalcViewerActivity activity;

    public PrintAction(CalcViewerActivity activity, int actionID) {
        super(activity, actionID);
        this.activity = activity;
    }

    @Override
    public void action(ActionData data) {
        // The job's name is the file name taken from the intent's uri, or the fallback name when
        // the uri has none.
        final String name = new ExportHelper(this.activity).getFileName();
        PrintManager printManager = (PrintManager) this.activity.getSystemService(Context.PRINT_SERVICE);
        printManager.print(name, new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                // No page count is set; the boolean true tells the framework the layout changed,
                // so it asks for a new write.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(name)
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal, WriteResultCallback callback) {
                // The stream writes into the descriptor owned by the print framework and is closed
                // when writing ends.
                try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    // The pages argument is not used, so the whole document is written every time;
                    // true includes every shown sheet, not just the active one.
                    PdfExportTask.writePdf(PrintAction.this.activity, PrintAction.this.activity.getWorkbook(), true,
                            new PdfExportSettings(), out);
                    // ALL_PAGES matches what was written, since the whole document is always
                    // produced.
                    callback.onWriteFinished(new PageRange[] { PageRange.ALL_PAGES });
                } catch (IOException e) {
                    // The exception's message, which may be null, is passed to the framework as
                    // the failure reason.
                    callback.onWriteFailed(e.getMessage());
                }
            }
        }, null);
    }
}
