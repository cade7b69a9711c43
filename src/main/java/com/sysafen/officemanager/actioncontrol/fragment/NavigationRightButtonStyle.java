package com.sysafen.officemanager.actioncontrol.fragment;

/** The button at the right of a ribbon pop-up's navigation bar: none, or one that closes the pop-up. */
public enum NavigationRightButtonStyle {
    NavigationRightButtonStyle_None,
    NavigationRightButtonStyle_Close
}
