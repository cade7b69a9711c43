/*
 * Decides whether the navigator should show a PC setup tooltip, and classifies users as guest or
 * basic. tooltipEventType reads the login and tooltip timestamps through the presenter and
 * compares them with the clock and the user's device counts. When it returns FIRST_TIME or
 * SECOND_TIME it also writes the current time back through the presenter, so each call can change
 * the next result. User data is read from the PoLinkUserInfo singleton on every call.
 */
package com.sysafen.document.fragment;

import com.privenex.common.CoLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;

public class FmtHomeNavigatorDeviceInfoModel {
    private static final String TAG = FmtHomeNavigatorDeviceInfoModel.class.getSimpleName();

    private FmtHomeNavigatorDeviceInfoPresenter mFmtHomeNavigatorDeviceInfoPresenter;

    public FmtHomeNavigatorDeviceInfoModel(FmtHomeNavigatorDeviceInfoPresenter presenter) {
        mFmtHomeNavigatorDeviceInfoPresenter = presenter;
    }

    public boolean isGuestOrBasicUser() {
        PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();
        // Negative counts are clamped to 0 for the log line; the result below uses only guest
        // status and level.
        int mobileDeviceCount = userData.mobileDeviceCount >= 0 ? userData.mobileDeviceCount : 0;
        int pcDeviceCount = userData.pcDeviceCount >= 0 ? userData.pcDeviceCount : 0;

        CoLog.d(TAG, "[x1210x] updateUI() mobileDeviceCount = " + mobileDeviceCount + "/" + userData.limitedMobileDeviceCount
                     + ", pcDeviceCount = " + pcDeviceCount + "/" + userData.limitedPCDeviceCount);

        // Guests and levels 1, 3 and 6 return true; any other level returns false.
        return PoLinkUserInfo.getInstance().isGuestUser() || userData.level == 1 ||
               userData.level == 3 || userData.level == 6;
    }

    public boolean isPremiumUser() {
        return PoLinkUserInfo.getInstance().isPremiumServiceUser();
    }

    public FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType tooltipEventType() {
        CoLog.d(TAG, "[x1210x] tooltipEventType() START ==============================");

        FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType result = FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.NONE;

        long loginTime = mFmtHomeNavigatorDeviceInfoPresenter.getLoginTime();
        long firstTooltipShowTime = mFmtHomeNavigatorDeviceInfoPresenter.getFirstTooltipShowTime();
        long secondTooltipShowTime = mFmtHomeNavigatorDeviceInfoPresenter.getSecondTooltipShowTime();
        long currentTime = System.currentTimeMillis();
        boolean isProduction = mFmtHomeNavigatorDeviceInfoPresenter.isProduction();

        int mobileDeviceCount = PoLinkUserInfo.getInstance().getUserData().mobileDeviceCount;
        int pcDeviceCount = PoLinkUserInfo.getInstance().getUserData().pcDeviceCount;
        CoLog.d(TAG, "[x1210x] tooltipEventType() currentTime = " + currentTime);
        CoLog.d(TAG, "[x1210x] tooltipEventType() loginTime = " + loginTime);
        CoLog.d(TAG, "[x1210x] tooltipEventType() firstTooltipShowTime = " + firstTooltipShowTime);
        CoLog.d(TAG, "[x1210x] tooltipEventType() secondTooltipShowTime = " + secondTooltipShowTime);
        CoLog.d(TAG, "[x1210x] tooltipEventType() mobileDeviceCount = " + mobileDeviceCount);
        CoLog.d(TAG, "[x1210x] tooltipEventType() pcDeviceCount = " + pcDeviceCount);

        // Intervals in milliseconds: defaultTime 60,000 (one minute), basicTime 3,600,000 (one
        // hour), weekTime 60,000 × 60 × 24 × 7 = 604,800,000 (seven days).
        long defaultTime = 1 * 1 * 60 * 1000;
        long basicTime = 1 * 1 * 60 * 60 * 1000;
        long weekTime = defaultTime * 60 * 24 * 7;

        // First tooltip requires more than an hour since login in production (a minute elsewhere),
        // no tooltip shown yet, at least two mobiles and no PC; e.g. login at T and a check at T +
        // 65 minutes with 2 mobiles and 0 PCs returns FIRST_TIME and stores the check time.
        if (currentTime - loginTime > (isProduction ? basicTime : defaultTime)
            && firstTooltipShowTime == 0
            && secondTooltipShowTime == 0
            && mobileDeviceCount >= 2 && pcDeviceCount == 0) {
            mFmtHomeNavigatorDeviceInfoPresenter.setFirstTooltipShowTime(currentTime);
            CoLog.d(TAG, "[x1210x] tooltipEventType() Show tooltip first time.");
            result = FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.FIRST_TIME;
        } else if (firstTooltipShowTime > 0
                   && currentTime - firstTooltipShowTime > (isProduction ? weekTime : defaultTime)
                   && secondTooltipShowTime == 0
                   && mobileDeviceCount >= 2 && pcDeviceCount == 0) {
            // Storing the time here stops the second tooltip from repeating; e.g. first shown at
            // F, a production check at F + 8 days with the device condition still met returns
            // SECOND_TIME.
            mFmtHomeNavigatorDeviceInfoPresenter.setSecondTooltipShowTime(currentTime);
            CoLog.d(TAG, "[x1210x] tooltipEventType() Show tooltip second time.");
            result = FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.SECOND_TIME;
        } else if (secondTooltipShowTime > 0) {
            CoLog.d(TAG, "[x1210x] tooltipEventType() Don't show tooltip");
            result = FmtHomeNavigatorDeviceInfoPresenter.TooltipEventType.NONE;
        }

        CoLog.d(TAG, "[x1210x] tooltipEventType() END ==============================");

        return result;
    }
}
