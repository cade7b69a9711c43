/*
 * Sends a coupon serial key through the shared PoLinkHttpInterface singleton and turns its
 * callbacks into three outcomes for one registered listener. requestRegisterCoupon installs this
 * object as the singleton's coupon listener before it issues the apply call. The apply-result
 * callback and the HTTP-failure callback both clear that listener again, so each request holds the
 * slot until its answer arrives. A result code of 0 counts as success and passes on the payment
 * history; any other code is passed on as an error number.
 */
package com.sysafen.document.setting.registercoupon.model;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.coupon.PoCouponApplyResultData;
import com.privenex.httpmodule.resultdata.coupon.PoCouponInfoResultData;
import com.privenex.httpmodule.resultdata.payment.PoPaymentHistoryData;

/**
 * 쿠폰 등록 클라이언트(Model)
 */
public class RegisterCouponAPI implements PoLinkHttpInterface.OnHttpCouponResultListener {
    public interface OnRegisterCouponListener {
        void onRegisterCouponSuccess(PoPaymentHistoryData historyData);
        void onRegisterCouponResultError(int errorNumber);
        void onRegisterCouponHttpFail();
    }

    private OnRegisterCouponListener mOnRegisterCouponListener;

    public void setOnRegisterCouponListener(OnRegisterCouponListener listener) {
        mOnRegisterCouponListener = listener;
    }

    public void requestRegisterCoupon(String serialKey) {
        PoLinkHttpInterface.getInstance().setOnHttpCouponResultLIstener(this);
        PoLinkHttpInterface.getInstance().IHttpCouponApply(serialKey);
    }

    @Override
    public void OnCouponApplyResult(PoCouponApplyResultData resultData) {
        // The singleton listener is cleared before dispatch. If the listener starts a new request
        // from inside its callback, that request's registration is not wiped afterwards.
        PoLinkHttpInterface.getInstance().setOnHttpCouponResultLIstener(null);
        // With no listener set, the result is dropped, but the singleton's listener has still been
        // cleared.
        if (mOnRegisterCouponListener != null) {
            if (resultData.resultCode == 0) {
                mOnRegisterCouponListener.onRegisterCouponSuccess(resultData.paymentHistory);
            } else {
                mOnRegisterCouponListener.onRegisterCouponResultError(resultData.resultCode);
            }
        }
    }



    @Override
    public void OnHttpFail(PoHttpRequestData data, int errCode) {
        PoLinkHttpInterface.getInstance().setOnHttpCouponResultLIstener(null);
        if (mOnRegisterCouponListener != null) {
            mOnRegisterCouponListener.onRegisterCouponHttpFail();
        }
    }


    @Override
    public void OnCouponGetInfoResult(PoCouponInfoResultData resultData) {
        // DO_NOTHING
    }
}
