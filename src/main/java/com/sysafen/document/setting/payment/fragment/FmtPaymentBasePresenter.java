/*
 * Pairs a presenter that decides what a payment product page shows with the view that draws it.
 * The presenter's calls take a plan's monthly and yearly PaymentInfo types, and the view receives
 * strings ready to show.
 */
package com.sysafen.document.setting.payment.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sysafen.document.setting.payment.PaymentInfo;

/**
 * Contract between a payment product page and its presenter: the page's description and its
 * monthly and yearly price buttons.
 */
public interface FmtPaymentBasePresenter {
    void updateDesc(PaymentInfo.Type monthlyType, PaymentInfo.Type yearlyType);
    void updateButtons(PaymentInfo.Type monthlyType, PaymentInfo.Type yearlyType);
    void hideProductInfo();
    void hidePaymentButton();
    void onHideGlobalCNPaymentButton();

    interface FmtPaymentBaseView {
        void onHideProductInfo();
        void onUpdateTitle();
        void onUpdateImage();
        void onUpdatePromotionDesc(PaymentInfo.Type type, @NonNull String promotionPrice);
        void onUpdateChinaDesc();
        void onUpdateDefaultDesc();
        void onHidePaymentButton();
        void onHideGlobalCNPaymentButton();
        /**
         * Regular prices are non-null and each promotion price is nullable, so a plan without a
         * promotion passes null in its promotion slot.
         */
        void onUpdateButtons(@NonNull String monthlyPrice, @Nullable String monthlyPromotionPrice, @NonNull String yearlyPrice, @Nullable String yearlyPromotionPrice);
    }
}
