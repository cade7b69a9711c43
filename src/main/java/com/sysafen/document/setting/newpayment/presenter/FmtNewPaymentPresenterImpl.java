/*
 * Presenter that relays the view's requests to a FmtNewPaymentBaseModel it owns. The price and
 * currency getters return the model's answers unchanged, while updateButtons and
 * isEnabledPaymentButtons collect model results and push them to the view.
 */
package com.sysafen.document.setting.newpayment.presenter;

import com.sysafen.document.setting.newpayment.data.FmtNewPaymentBaseModel;
import com.sysafen.document.setting.payment.PaymentInfo;

public class FmtNewPaymentPresenterImpl implements FmtNewPaymentBasePresenter {

    private FmtNewPaymentBaseModel mModel;
    private FmtNewPaymentBaseView mView;

    /**
     * The model is constructed with a reference to this presenter; the view is only stored and is
     * not handed the presenter here.
     */
    public FmtNewPaymentPresenterImpl(FmtNewPaymentBaseView view) {
        mView = view;
        mModel = new FmtNewPaymentBaseModel(this);
    }

    @Override
    public void hidePaymentButton() {

    }

    @Override
    public void hideProductInfo() {

    }

    @Override
    public void updateButtons(PaymentInfo.Type smartType, PaymentInfo.Type proType){
        // Both product types go through the same two model lookups, a shown price and an original
        // price, and the four strings reach the view in smart, smart-origin, pro, pro-origin order
        // to match onUpdateButtons' nullable parameters.
        String smartMonthlyPrice = mModel.getShowPrice(smartType);
        String smartMonthlyOriginPrice = mModel.getOriginalPrice(smartType);
        String proMonthlyPrice = mModel.getShowPrice(proType);
        String proMonthlyOriginPrice = mModel.getOriginalPrice(proType);

        mView.onUpdateButtons(smartMonthlyPrice, smartMonthlyOriginPrice, proMonthlyPrice, proMonthlyOriginPrice);
    }

    @Override
    public void isEnabledPaymentButtons(int target, int cur){
        Boolean result = mModel.isEnabledPaymentButtons(target, cur);
        mView.setEnablePaymentButtons(result);
    }

    @Override
    public float getPromotionOriginPrice(PaymentInfo.Type type){
        return mModel.getPromotionOriginPrice(type);
    }

    @Override
    public float getPromotionPrice(PaymentInfo.Type type){
        return mModel.getPromotionPrice(type);
    }

    @Override
    public float getOriginPrice(PaymentInfo.Type type){
        return mModel.getOriginPrice(type);
    }

    @Override
    public String getCurrency(PaymentInfo.Type type){
        return mModel.getCurrency(type);
    }
}
