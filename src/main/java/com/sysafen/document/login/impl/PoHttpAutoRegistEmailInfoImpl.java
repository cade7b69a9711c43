/*
 * Adapts the account HTTP callback interface to a one-method listener. Only the email-login-info
 * callback acts, handing its result to the listener given at construction when that listener is
 * not null. Every other callback, OnHttpFail included, has an empty body, so a failed request
 * produces no call to the listener.
 */
package com.sysafen.document.login.impl;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;

/**
 * 이메일 로그인 정보 조회 결과만 AutoRegistEmailInfoListener 로 전달한다.
 */
public class PoHttpAutoRegistEmailInfoImpl implements PoLinkHttpInterface.OnHttpAccountResultListener {


    /**
     * Invoked synchronously from OnAccountResultEmailLoginInfo, so it runs on the same thread as
     * that callback.
     */
    public interface AutoRegistEmailInfoListener {
        public void OnAutoRegistEmailInfo(PoAccountResultEmailLoginInfoData emailInfo);
    }

    /**
     * Set once by the constructor and never changed; null is allowed and turns every result into a
     * no-op.
     */
    private AutoRegistEmailInfoListener mListener;

    public PoHttpAutoRegistEmailInfoImpl(AutoRegistEmailInfoListener listener) {
        mListener = listener;
    }

    /**
     * These empty callbacks exist only to satisfy the interface; their results are dropped.
     */
    @Override
    public void OnAccountResultDownLoadComplete() {
    }

    @Override
    public void OnAccountResultDeviceList(PoAccountResultDeviceListData deviceListData) {
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist deviceListData) {
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList deviceListData) {
    }

    @Override
    public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData deviceInfoData) {}

    @Override
    public void OnAccountResultDisconnectDeviceInfo(IPoResultData resultData) {
    }

    @Override
    public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData emailInfo) {
        // The result is passed on without checking its result code, so the receiver must handle
        // failure codes itself.
        if (mListener != null) {
            mListener.OnAutoRegistEmailInfo(emailInfo);
        }
    }

    @Override
    public void OnAccountResultPasswordCheck(boolean result) {
    }

    @Override
    public void OnAccountResultUserInfo(PoAccountResultUserInfoData userInfo) {
    }

    @Override
    public void OnAccountResultSecurityKeyGenerate(PoAccountResultData resultData) {
    }

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType resultData) {
    }

    @Override
    public void OnAccountCreateOneTimeLogin(String resultData) {
    }

    @Override
    public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData resultData) {
    }

    @Override
    public void OnAccountResult(PoAccountResultData accountResultData) {
    }

    /**
     * The listener has no failure method, so a caller waiting on OnAutoRegistEmailInfo hears
     * nothing when the request fails.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int errorCode, String errorMsg) {
    }
}
