/*
 * Device-count contract: the view calls updateUI, the model answers through an onUpdateUI
 * overload, and the nested view interface receives a string resource plus the counts.
 */
package com.sysafen.document.setting.payment.view.benefit;

import androidx.annotation.StringRes;

public interface PaymentBenefitDeviceCountPresenter {
    void updateUI(String productType);
    void onUpdateUI(int pcCount, int mobileCount);
    void onUpdateUI(int count);

    interface IPaymentBenefitDeviceCountView {
        void onUpdateUI(@StringRes int resId, int count);
        void onUpdateUI(@StringRes int resId, int pcCount, int mobileCount);
    }
}
