package com.privenex.common.polink.team;

/**
 * Stand-in for the client of the Orange (AMEA) partner accounts: their single sign-on, the
 * category and customer-support pages. Partner sign-in is not rebuilt, so no Orange user exists:
 * there is no session to clear and no page to request.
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

    public void requestOrangeCategoryPage() {
    }

    public void requestOrangeCSPage() {
    }

    public void clearSSOSession() {
    }
}
