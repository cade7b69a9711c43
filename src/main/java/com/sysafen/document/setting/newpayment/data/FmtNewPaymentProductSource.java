/*
 * Contract for supplying payment feature rows: the caller passes product and tab and gets the list
 * back through a callback.
 */
package com.sysafen.document.setting.newpayment.data;

import android.content.Context;

import java.util.ArrayList;

public interface FmtNewPaymentProductSource {

    interface LoadItemCallback {

        void onItemLoaded(ArrayList<FmtNewPaymentProductItem> itemList);
    }

    void getLoadItems(Context ctx, int type, int tabIndex, LoadItemCallback callback);
}
