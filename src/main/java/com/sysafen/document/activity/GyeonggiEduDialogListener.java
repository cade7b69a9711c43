/*
 * Handles the press on the dialog that GyeonggiEduDialogRunnable shows when no access token came
 * back: a first-item press opens customer support at its default URL, and any other press does
 * nothing.
 */
package com.sysafen.document.activity;

import com.privenex.common.dialog.DialogListener;
import com.privenex.util.PoLinkServiceUtil;

class GyeonggiEduDialogListener implements DialogListener {
    final GyeonggiEduDialogRunnable runnable;

    GyeonggiEduDialogListener(GyeonggiEduDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClickDialogItem(boolean isCheckBoxChecked, boolean isFirstItemClick, boolean isSecondItemClick, int settedValue) {
        if (isFirstItemClick) {
            PoLinkServiceUtil.openCustomerSupport(PoLinkServiceUtil.CUSTOMER_SUPPORT_URL_TYPE.CS_URL_DEFAULT);
        }
    }
}
