package com.privenex.office.common;

import android.app.Activity;
import android.view.View;

/**
 * The selected object of an open PDF (an annotation): the points that the engine's PDF callback
 * reports, and where the PDF inline pop-up goes.
 */
public class EvPDFObjectProc extends EvViewerObjectProc {

    public EvPDFObjectProc(Activity activity, View surfaceView, int docType) {
        super(activity, surfaceView, docType);
    }
}
