package com.fenvidor.android.common.action;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.fenvidor.android.common.app.ParamMap;

import java.util.TreeSet;

/**
 * The print action of the framework's viewers on the platform's print framework (the HWP viewer's
 * com.lordedor.office.AbstractPrintAction): the viewer writes the chosen pages as a PDF, which the
 * print framework prints; a viewer's export may be cancelled.
 */
public abstract class AbstractPrintAction extends com.lordedor.office.AbstractPrintAction {
    public final int printType;

    public AbstractPrintAction(Context context, int printType) {
        super(context);
        this.printType = printType;
    }

    public abstract void exportPdfFile(TreeSet<Integer> pages, String saveFilePath, CancellationSignal signal);

    @Override
    public void exportPdfFile(TreeSet<Integer> pages, String destPath) {
        exportPdfFile(pages, destPath, new CancellationSignal());
    }

    /** Pages are laid out upright unless the viewer says otherwise. */
    @Override
    public boolean isPortrait() {
        return true;
    }

    /** Prints under the document's name that the viewer hands on (as the HWP viewer's print does). */
    public void doIt(ParamMap params) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DOCUMENT_NAME, (String) params.get(KEY_DOCUMENT_NAME));
        doIt(bundle);
    }
}
