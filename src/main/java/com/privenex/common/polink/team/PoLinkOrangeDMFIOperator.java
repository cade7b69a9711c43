package com.privenex.common.polink.team;

import android.app.Activity;

/**
 * Stand-in for the client of the Orange Pro (DMFI) partner accounts. Partner sign-in is not
 * rebuilt, so no one is signed in with it, there is no single sign-on session to clear and no
 * partner page to open.
 */
public class PoLinkOrangeDMFIOperator {

    private static PoLinkOrangeDMFIOperator sInstance;
    /** The Orange name id that the partner's check gave; kept until a registration clears it. */
    private String mNameId;

    public static synchronized PoLinkOrangeDMFIOperator getInstance() {
        if (sInstance == null)
            sInstance = new PoLinkOrangeDMFIOperator();
        return sInstance;
    }

    /** Orange Pro is offered on Orange's SIM cards; none is known here. */
    public boolean isOrangeSim() {
        return false;
    }

    public String getUserId() {
        return null;
    }

    public void requestOpenOrangeOutPage(Activity activity, String userId, String email) {
    }

    /** Registers an Orange Pro account: the account server registers it, and refuses as it does every request. */
    public void requestOrangeRegist(String userId, com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData data) {
        com.privenex.httpmodule.httpapi.PoLinkHttpInterface.getInstance().IHttpAccountRegist(data);
    }

    public void clearSSOSession() {
    }

    public String getNameId() {
        return mNameId;
    }

    public void setNameId(String nameId) {
        mNameId = nameId;
    }

    /** The partner's e-mail change page: with no Orange sign-in there is no page to offer. */
    public void showOrangeChangeEmailDlg(Activity activity, String nameId, String userId, String email) {
    }

    /** The partner's registration expired: with no Orange sign-in nothing expires. */
    public void showOrangeRegistExpiredDlg(Activity activity, int requestCode) {
    }
}
