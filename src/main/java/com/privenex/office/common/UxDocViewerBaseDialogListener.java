/*
 * Holds a UxDocViewerBase reference and acts as a DialogListener whose click handler takes no
 * action for any dialog item, button or back key; the reward status passed in is not kept.
 */
package com.privenex.office.common;

import com.privenex.common.dialog.DialogListener;
import com.privenex.office.advertisement.PdfExportRewardedAdController;

public final class UxDocViewerBaseDialogListener implements DialogListener {

    private final UxDocViewerBase base;

    public UxDocViewerBaseDialogListener(final UxDocViewerBase base, PdfExportRewardedAdController.PdfExportRewardStatus status) {
        this.base = base;
    }

    @Override
    public final void onClickDialogItem(boolean isChecked, boolean isOnKeyBack, boolean isDlgBtn, int id) {

    }
}
