package com.sysafen.document.data;

import com.sysafen.document.login.PoLinkGuestLoginOperator;

/**
 * The guest sign-in of the global and LG builds.
 */
public class PoLinkGuestLoginGlobalorLgOperator extends PoLinkGuestLoginOperator {
}
