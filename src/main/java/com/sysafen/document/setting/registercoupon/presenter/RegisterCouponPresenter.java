/*
 * Sits between the screen and RegisterCouponAPI. The constructor creates the API and registers
 * itself as its listener, confirm forwards the coupon number, and each API outcome is mapped to
 * one view call. Success passes on only the payment history's productType, and result errors pass
 * on the server code. HTTP failures show the error popup with 0, which the view's message lookup
 * sends to its generic error text.
 */
package com.sysafen.document.setting.registercoupon.presenter;

import androidx.annotation.NonNull;

import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;
import com.sysafen.document.setting.registercoupon.model.RegisterCouponAPI;

/**
 * 쿠폰 등록 페이지 프리젠터(Presenter)
 */
public class RegisterCouponPresenter implements RegisterCouponAPI.OnRegisterCouponListener, IRegisterCouponPresenter {

    @NonNull
    private IRegisterCouponPresenter.RegisterCouponView mRegisterCouponView;

    @NonNull
    private RegisterCouponAPI mRegisterCouponAPI;

    public RegisterCouponPresenter(@NonNull IRegisterCouponPresenter.RegisterCouponView RegisterCouponView) {
        mRegisterCouponView = RegisterCouponView;
        mRegisterCouponAPI = new RegisterCouponAPI();
        mRegisterCouponAPI.setOnRegisterCouponListener(this);
    }

    @Override
    public void registerCouponButtonConfirm(String couponNumber) {
        mRegisterCouponAPI.requestRegisterCoupon(couponNumber);
    }

    @Override
    public void onRegisterCouponSuccess(PoPaymentHistoryData historyData) {
        mRegisterCouponView.showRegisterSuccessPage(historyData.productType);
    }

    @Override
    public void onRegisterCouponResultError(int errorNumber) {
        mRegisterCouponView.showErrorPopup(errorNumber);
    }

    @Override
    public void onRegisterCouponHttpFail() {
        //only show error dialog
        mRegisterCouponView.showErrorPopup(0);
    }
}
