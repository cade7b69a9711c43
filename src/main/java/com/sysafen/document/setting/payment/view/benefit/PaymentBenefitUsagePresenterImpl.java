/*
 * Connects the usage view to its model and turns the model's usage string into the image, title
 * and description resources the view shows.
 */
package com.sysafen.document.setting.payment.view.benefit;

import com.officedocument.word.docx.document.viewer.R;

public class PaymentBenefitUsagePresenterImpl implements PaymentBenefitUsagePresenter {
    private PaymentBenefitUsagePresenter.IPaymentBenefitUsageView mView;
    private PaymentBenefitUsageModel mModel;

    public PaymentBenefitUsagePresenterImpl(IPaymentBenefitUsageView view) {
        mView = view;
        // The model gets this presenter, so its updateUI answers through onUpdateUI below.
        mModel = new PaymentBenefitUsageModel(this);
    }

    @Override
    public void updateUI(String productType) {
        mModel.updateUI(productType);
    }

    @Override
    public void onUpdateUI(String usage) {
        // A non-null usage selects the smart resources with the usage filled in. Null selects the
        // pro resources and sends no usage.
        if (usage != null) {
            mView.onUpdateUI(R.drawable.premium_img1_smart, R.string.details_amount_smart_new, usage, R.string.details_amount_smart_desc_new);
        } else {
            mView.onUpdateUI(R.drawable.premium_img1_pro, R.string.details_amount_pro, null, R.string.details_amount_pro_desc);
        }
    }
}
