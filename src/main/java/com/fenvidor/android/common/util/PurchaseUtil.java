package com.fenvidor.android.common.util;

import android.app.Activity;

/**
 * Gets a purchase ready. The store's purchase flow is not in the tree: a purchase goes through the
 * licence's activation (LicenseUtil.showPurchase), so there is nothing to prepare.
 */
public final class PurchaseUtil {
    private PurchaseUtil() {
    }

    public static void prepare(Activity activity) {
    }
}
