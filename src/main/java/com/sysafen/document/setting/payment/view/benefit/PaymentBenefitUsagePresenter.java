/*
 * A view contract and a presenter contract for the usage benefit: updateUI goes from the view
 * toward the model, and onUpdateUI comes back with the usage text.
 */
package com.sysafen.document.setting.payment.view.benefit;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface PaymentBenefitUsagePresenter {
    interface IPaymentBenefitUsageView {
        void onUpdateUI(@DrawableRes int resourceId, @StringRes int titleResourceId, String usage, @StringRes int descResourceId);
    }

    void updateUI(String productType);
    void onUpdateUI(String usage);
}
