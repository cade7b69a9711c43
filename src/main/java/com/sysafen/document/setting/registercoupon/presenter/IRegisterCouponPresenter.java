/*
 * Defines the view callbacks for error and success, and the presenter's confirm entry point.
 */
package com.sysafen.document.setting.registercoupon.presenter;

public interface IRegisterCouponPresenter {

    interface RegisterCouponView {
        void showErrorPopup(int errorNumber);
        void showRegisterSuccessPage(String productType);
    }

    void registerCouponButtonConfirm(String couponNumber);
}
