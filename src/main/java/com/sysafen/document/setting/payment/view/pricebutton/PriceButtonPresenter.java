/*
 * Contract between the price button and its presenter: the view asks with a type and promotion
 * flag, and the presenter answers with resources through one of two callbacks.
 */
package com.sysafen.document.setting.payment.view.pricebutton;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.sysafen.document.setting.payment.PaymentInfo;

public interface PriceButtonPresenter {
    interface PriceButtonView {
        void onUpdateNormalUI(@StringRes int periodRes, @DrawableRes int backgroundRes);
        void onUpdateUIPromotionUI(@DrawableRes int trialBackgroundRes, @StringRes int periodRes, @DrawableRes int priceBackgroundRes);
    }

    void updateUI(PaymentInfo.Type type, boolean showPromotion);
}
