/*
 * Presenter that turns payment-product data from its model into view updates. It builds the model
 * around itself, then on request refreshes title, image, description and price buttons, or passes
 * hide requests straight to the view. updateDesc prefers a yearly promotion, falls back to a
 * monthly one, and otherwise shows the default description. updateButtons gathers the shown and
 * original prices for both plans before making one view call.
 */
package com.sysafen.document.setting.payment.fragment;

import com.privenex.common.CoLog;
import com.sysafen.document.setting.payment.PaymentInfo;

public class FmtPaymentBasePresenterImpl implements FmtPaymentBasePresenter {
    private static final String TAG = FmtPaymentBasePresenterImpl.class.getSimpleName();

    private FmtPaymentBaseView mView;
    private FmtPaymentBaseModel mModel;

    public FmtPaymentBasePresenterImpl(FmtPaymentBaseView view) {
        mView = view;
        mModel = new FmtPaymentBaseModel(this);
    }

    @Override
    public void updateDesc(PaymentInfo.Type monthlyType, PaymentInfo.Type yearlyType) {
        CoLog.d(TAG, "[x1210x] updateDesc()");

        mView.onUpdateTitle();
        mView.onUpdateImage();

        // A promotion counts only if the model reports it available and also returns a non-null
        // date string. The yearly type is checked first, so when both types qualify, the yearly
        // date is the one used.
        if (!mModel.promotionAvailable(yearlyType) || mModel.getPromotionDateString(yearlyType) == null) {
            if (!mModel.promotionAvailable(monthlyType) || mModel.getPromotionDateString(monthlyType) == null) {
                mView.onUpdateDefaultDesc();
            } else {
                mView.onUpdatePromotionDesc(yearlyType, mModel.getPromotionDateString(monthlyType));
            }
        } else {
            mView.onUpdatePromotionDesc(monthlyType, mModel.getPromotionDateString(yearlyType));
        }
    }

    @Override
    public void updateButtons(PaymentInfo.Type monthlyType, PaymentInfo.Type yearlyType) {
        CoLog.d(TAG, "[x1210x] updateButtons()");

        // All four prices are fetched first, so the view receives them together in a single
        // onUpdateButtons call.
        String monthlyPrice = mModel.getShowPrice(monthlyType);
        String monthlyOriginalPrice = mModel.getOriginalPrice(monthlyType);

        String yearlyPrice = mModel.getShowPrice(yearlyType);
        String yearlyOriginalPrice = mModel.getOriginalPrice(yearlyType);

        mView.onUpdateButtons(monthlyPrice, monthlyOriginalPrice, yearlyPrice, yearlyOriginalPrice);
    }

    @Override
    public void hideProductInfo() {
        mView.onHideProductInfo();
    }

    @Override
    public void hidePaymentButton() {
        mView.onHidePaymentButton();
    }

    @Override
    public void onHideGlobalCNPaymentButton() {
        mView.onHideGlobalCNPaymentButton();
    }
}
