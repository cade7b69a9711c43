package com.fenvidor.android.common.spopup.v2;

/**
 * The manager of a viewer's tabbed popup (its format and insert panels). The Word viewer shows no
 * such popup: its UI manager hands out none.
 */
public class SPopupManager {
}
