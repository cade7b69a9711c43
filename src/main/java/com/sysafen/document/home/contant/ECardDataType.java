/*
 * Names the kinds of card data, with UNKNOWN first so its ordinal is 0.
 */
package com.sysafen.document.home.contant;

public enum ECardDataType {
    UNKNOWN,
    RECENT,
    SHARE,
    FAVORITE,
    TIP,
}
