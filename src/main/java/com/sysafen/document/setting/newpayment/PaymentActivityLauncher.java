/*
 * Opens the purchase screen by calling LeoAction.actionIntentPurchaseMain on the given activity.
 */
package com.sysafen.document.setting.newpayment;

import android.app.Activity;

import com.sysafen.sub.action.LeoAction;

public class PaymentActivityLauncher {
    public static void startPaymentActivity(Activity activity, int reqCodeMain, int currentNav, String from) {
        LeoAction.actionIntentPurchaseMain(activity);
    }

}
