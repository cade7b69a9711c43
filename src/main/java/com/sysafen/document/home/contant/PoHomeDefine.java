/*
 * Holds a shared constant for the home cards: how many entries a card file list takes, five.
 */
package com.sysafen.document.home.contant;

public class PoHomeDefine {
    public static final int HOME_CARD_FILELIST_COUNT = 5;

}
