/*
 * Contract between the navigator device fragment and its presenter. The presenter takes view
 * events and also serves the model's tooltip timestamp reads and writes. The view interface
 * mirrors those accessors and adds the redraw and popup calls.
 */
package com.sysafen.document.fragment;

public interface FmtHomeNavigatorDeviceInfoPresenter {
    void onClickDeviceInfo();

    long getLoginTime();
    long getFirstTooltipShowTime();
    void setFirstTooltipShowTime(long time);
    long getSecondTooltipShowTime();
    void setSecondTooltipShowTime(long time);
    boolean isProduction();

    void updateUI();
    void onNavigatiorOpened();

    /**
     * NONE is also passed to the view as a tooltip type, which then shows device-count or
     * not-installed text instead of a setup prompt.
     */
    enum TooltipEventType {
        NONE,
        FIRST_TIME,
        SECOND_TIME
    }

    interface FmtHomeNavigatorDeviceInfoView {
        long getLoginTime();
        long getFirstTooltipShowTime();
        void setFirstTooltipShowTime(long time);
        long getSecondTooltipShowTime();
        void setSecondTooltipShowTime(long time);
        boolean isProduction();

        void updateGuestOrBasic(int pcCount, int mobileCount);
        void updateSmartOrPro(int pcCount, int mobileCount);
        void showPCInstallPopupWindowGuestOrBasic(TooltipEventType tooltipEventType);
        void showPCInstallPopupWindowSmartOrPro(TooltipEventType tooltipEventType);
    }
}
