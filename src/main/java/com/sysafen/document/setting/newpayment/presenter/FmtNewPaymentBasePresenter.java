/*
 * Contract between the payment screen's presenter and view: the presenter answers price and
 * currency queries per product type, and pushes formatted monthly prices and the buttons' enabled
 * state to the view through onUpdateButtons and setEnablePaymentButtons.
 */
package com.sysafen.document.setting.newpayment.presenter;

import androidx.annotation.Nullable;

import com.sysafen.document.setting.payment.PaymentInfo;

public interface FmtNewPaymentBasePresenter {

    public interface FmtNewPaymentBaseView<T> {
        void onUpdateButtons(@Nullable String smartMonthlyPrice, @Nullable String smartMonthlyOriginPrice, @Nullable String proMonthlyPrice, @Nullable String proMonthlyOriginPrice);
        void setEnablePaymentButtons(boolean isEnabled);
        void showProgressButton();
        void removeArgsUserLevel();
        void setPresenter(T presenter);
        void updateButtons();
    }

    void hidePaymentButton();
    void hideProductInfo();
    void updateButtons(PaymentInfo.Type smartType, PaymentInfo.Type proType);
    /**
     * Takes two int levels, target and cur; the implementation hands both to the model, which
     * decides whether the buttons are enabled.
     */
    void isEnabledPaymentButtons(int target, int cur);
    float getPromotionOriginPrice(PaymentInfo.Type type);
    float getPromotionPrice(PaymentInfo.Type type);
    float getOriginPrice(PaymentInfo.Type type);
    String getCurrency(PaymentInfo.Type type);
}
