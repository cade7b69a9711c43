/*
 * Contract for product info screens: getData takes a position, and the presenter answers either
 * with a list through setContentArrayData or with a single item through setContentData.
 */
package com.sysafen.document.setting.newpayment.presenter;

import android.content.Context;

import com.sysafen.document.setting.newpayment.data.FmtNewPaymentProductItem;

import java.util.ArrayList;

public interface FmtNewPaymentProductInfoPresenter {
    public interface FmtNewPaymentProductInfoView<T>{
        void setContentArrayData(ArrayList<FmtNewPaymentProductItem> result);
        void setContentData(FmtNewPaymentProductItem result);
        void setPresenter(T presenter);
    }
    void getData(Context context, int position);
}
