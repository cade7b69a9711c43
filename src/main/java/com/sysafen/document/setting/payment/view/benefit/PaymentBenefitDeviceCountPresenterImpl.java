/*
 * Connects the device-count row to its model and chooses the description string for each result:
 * two counts use one string resource, and a single count uses another.
 */
package com.sysafen.document.setting.payment.view.benefit;

import com.officedocument.word.docx.document.viewer.R;

public class PaymentBenefitDeviceCountPresenterImpl implements PaymentBenefitDeviceCountPresenter {
    private PaymentBenefitDeviceCountPresenter.IPaymentBenefitDeviceCountView mView;
    private PaymentBenefitDeviceCountModel mModel;

    public PaymentBenefitDeviceCountPresenterImpl(PaymentBenefitDeviceCountPresenter.IPaymentBenefitDeviceCountView view) {
        mView = view;
        mModel = new PaymentBenefitDeviceCountModel(this);
    }

    @Override
    public void updateUI(String productType) {
        mModel.updateUI(productType);
    }

    @Override
    public void onUpdateUI(int pcCount, int mobileCount) {
        // The string resource is chosen here rather than in the view, so the view only formats
        // what it receives.
        mView.onUpdateUI(R.string.payment_max_device_new,  pcCount, mobileCount);
    }

    @Override
    public void onUpdateUI(int count) {
        mView.onUpdateUI(R.string.paymentBenefit2Description, count);
    }
}
