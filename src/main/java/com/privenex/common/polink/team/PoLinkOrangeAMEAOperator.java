package com.privenex.common.polink.team;

import android.app.Activity;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;

/**
 * Stand-in for the client of the Orange (AMEA) partner accounts: their single sign-on, the
 * category and customer-support pages. Partner sign-in is not rebuilt, so no Orange user exists:
 * there is no session to clear and no page to request, and a sign-on fails as when the partner
 * can't be reached.
 */
public class PoLinkOrangeAMEAOperator {

    private static PoLinkOrangeAMEAOperator sInstance;

    /** Set at the home's start: the Orange status is to be checked at the next chance. */
    public boolean needCheckOrangeStatus;

    public static synchronized PoLinkOrangeAMEAOperator getInstance() {
        if (sInstance == null)
            sInstance = new PoLinkOrangeAMEAOperator();
        return sInstance;
    }

    private IOrangeResultListener mListener;

    public void setOrangeResultListener(Activity activity, IOrangeResultListener listener) {
        mListener = listener;
    }

    public void requestSSOLogin(PoAccountResultEmailLoginInfoData loginInfo) {
        if (mListener != null)
            mListener.OnSSOHttpFail(new PoHttpRequestData(), PoLinkHttpInterface.HTTP_NOT_REACHED);
    }

    public void requestUpdateDeviceInfo(Activity activity) {
    }

    public void requestOrangeCategoryPage() {
    }

    public void requestOrangeCSPage() {
    }

    public void clearSSOSession() {
    }
}
