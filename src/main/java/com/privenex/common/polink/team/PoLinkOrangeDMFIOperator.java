package com.privenex.common.polink.team;

/**
 * Stand-in for the client of the Orange Pro (DMFI) partner accounts. Partner sign-in is not
 * rebuilt, so there is no single sign-on session to clear.
 */
public class PoLinkOrangeDMFIOperator {

    private static PoLinkOrangeDMFIOperator sInstance;

    public static synchronized PoLinkOrangeDMFIOperator getInstance() {
        if (sInstance == null)
            sInstance = new PoLinkOrangeDMFIOperator();
        return sInstance;
    }

    public void clearSSOSession() {
    }
}
