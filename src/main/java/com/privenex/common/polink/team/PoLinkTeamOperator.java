package com.privenex.common.polink.team;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;

/**
 * The client of the team plan (a company's shared accounts): team info, a file owner's team,
 * team payment and the team's single sign-on. The account server refuses every request (no one is
 * signed in), so each request ends in OnTeamPlanHttpFail. {@link #object} is what the caller
 * asked about (a shared document or share property), kept for the answer.
 */
public class PoLinkTeamOperator {

    private static final int ERROR_NOT_SIGNED_IN = -1;

    private static PoLinkTeamOperator sInstance;

    public Object object;
    private ITeamPlanResultListener mListener;

    public static synchronized PoLinkTeamOperator getInstance() {
        if (sInstance == null)
            sInstance = new PoLinkTeamOperator();
        return sInstance;
    }

    public void setTeamPlanResultListener(ITeamPlanResultListener listener) {
        mListener = listener;
    }

    /** Sets the listener and what it asks about. */
    public void setTeamPlanResultListener(ITeamPlanResultListener listener, Object about) {
        mListener = listener;
        object = about;
    }

    private void fail() {
        if (mListener != null)
            mListener.OnTeamPlanHttpFail(new PoHttpRequestData(), ERROR_NOT_SIGNED_IN);
    }

    public void requestGetTeamInfo(boolean refresh) {
        fail();
    }

    public void requestGetTeamExternalInfo(String fileId, boolean refresh) {
        fail();
    }

    public void requestTeamPaymentInfo() {
        fail();
    }

    public void requestSSOLogin(PoAccountResultEmailLoginInfoData loginInfo) {
        fail();
    }

    public void resetTeamInfo() {
        object = null;
    }

    public void clearSSOSession() {
    }
}
