package com.privenex.common.service;

import android.app.Activity;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;

/**
 * Account requests that a screen sends on its own (the verification mail, a one-time login), with
 * one listener for their answers. Without a server the answer is OnHttpFail.
 */
public class PoLinkAccountHttpOperator {

    public interface PoLinkAccountHttpOperatorListener {
        void OnAccountResendMailAuth(PoAccountResultData resultInfo);
        void OnAccountCreateOneTimeLogin(String userUrl);
        void OnHttpFail(PoHttpRequestData httpTaskData, int responseCode, String retString);
    }

    private static final PoLinkAccountHttpOperator sInstance = new PoLinkAccountHttpOperator();
    private PoLinkAccountHttpOperatorListener mListener;

    public static PoLinkAccountHttpOperator getInstance() {
        return sInstance;
    }

    public void setPoLinkAccountHttpListener(PoLinkAccountHttpOperatorListener listener) {
        mListener = listener;
    }

    /** The server can't be reached: the listener hears that the request failed. */
    public void requestSendVerifyMail(Activity activity) {
        if (mListener != null) mListener.OnHttpFail(new PoHttpRequestData(), -1, null);
    }

    /** A one-time login link for the web: the server can't be reached, so the request fails. */
    public void requestOneTimeLogin() {
        if (mListener != null) mListener.OnHttpFail(new PoHttpRequestData(), -1, null);
    }
}
