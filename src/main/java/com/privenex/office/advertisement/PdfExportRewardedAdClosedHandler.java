/*
 * Tells the controller's listener that the PDF export reward succeeded, but only when the
 * controller's stored reward flag is set. An IllegalStateException during the check or the
 * callback is logged and shown to the user as a short toast.
 */
package com.privenex.office.advertisement;

import android.widget.Toast;

import com.officedocument.word.docx.document.viewer.R;

class PdfExportRewardedAdClosedHandler {

    private final PdfExportRewardedAdController controller;

    PdfExportRewardedAdClosedHandler(PdfExportRewardedAdController controller) {
        this.controller = controller;
    }

    /**
     * Returns early unless the stored flag is true, so success fires only after a reward was
     * obtained; a null listener is skipped.
     */
    private static void notifySuccess(PdfExportRewardedAdClosedHandler handler, Long tick) {
        try {
            if (!handler.controller.isObtainAdRewarded()) { return; }
            if (handler.controller.mOnPdfExportRewardedAdListener != null) {
                handler.controller.mOnPdfExportRewardedAdListener.OnPdfExportRewardedSuccess();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(handler.controller.mContext, R.string.string_premium_update_dialog_pdf_export, Toast.LENGTH_SHORT).show();
        }
    }
}
