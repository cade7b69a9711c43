package com.sysafen.document.login;

/**
 * Signs in and registers guests. The build names which kind it uses (setPoLinkGuestLoginOperator);
 * everyone reaches it through getInstance.
 */
public abstract class PoLinkGuestLoginOperator {
    private static PoLinkGuestLoginOperator sInstance;

    public static void setPoLinkGuestLoginOperator(PoLinkGuestLoginOperator operator) {
        sInstance = operator;
    }

    public static PoLinkGuestLoginOperator getInstance() {
        return sInstance;
    }
}
