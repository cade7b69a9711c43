package com.sysafen.officemanager.actioncontrol.fragment.slide.listener;

/** Told when a slide's transition or animation page closes, with the chosen item's position (0 for the preview). */
public interface OnTransitionCloseListener {
    void onTransitionClose(int nTransitionPos);
}
