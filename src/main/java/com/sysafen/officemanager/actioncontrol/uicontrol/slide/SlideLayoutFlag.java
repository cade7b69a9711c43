package com.sysafen.officemanager.actioncontrol.uicontrol.slide;

/** Whether the slide layout that is chosen next makes a new slide (true) or changes the current one's. */
public class SlideLayoutFlag {
    public static boolean IS_NEW_SLIDE;
}
