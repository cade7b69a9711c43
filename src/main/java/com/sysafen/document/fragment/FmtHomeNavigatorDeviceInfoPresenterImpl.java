/*
 * Chooses what the navigator's device row and its PC-install tooltip show, split by whether the
 * model reports a guest or basic user. The model is handed this presenter. The presenter's getters
 * and setters for the login time, the two tooltip show times and the production flag pass straight
 * to the view, so that state lives in the view. updateUI fills the row with the PC and mobile
 * device counts from the shared user info. Opening the navigator shows a tooltip only when the
 * model names one.
 */
package com.sysafen.document.fragment;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.PoLinkUserInfoData;

/**
 * Presenter of the navigator's device row: the model picks the style by the user's plan and which
 * PC-install tooltip is due, the view shows them.
 */
public class FmtHomeNavigatorDeviceInfoPresenterImpl implements FmtHomeNavigatorDeviceInfoPresenter {

    private final FmtHomeNavigatorDeviceInfoView mView;
    private final FmtHomeNavigatorDeviceInfoModel mModel;

    public FmtHomeNavigatorDeviceInfoPresenterImpl(FmtHomeNavigatorDeviceInfoView view) {
        mView = view;
        // mView is assigned first, so any call the model makes back through this presenter reaches
        // a view that is already set.
        mModel = new FmtHomeNavigatorDeviceInfoModel(this);
    }

    @Override
    public void onClickDeviceInfo() {
        // A tap always opens the popup, with NONE as its type, while onNavigatiorOpened skips the
        // popup when the type is NONE.
        showPCInstallPopupWindow(TooltipEventType.NONE);
    }

    @Override
    public long getLoginTime() { return mView.getLoginTime(); }

    @Override
    public long getFirstTooltipShowTime() { return mView.getFirstTooltipShowTime(); }

    @Override
    public void setFirstTooltipShowTime(long time) { mView.setFirstTooltipShowTime(time); }

    @Override
    public long getSecondTooltipShowTime() { return mView.getSecondTooltipShowTime(); }

    @Override
    public void setSecondTooltipShowTime(long time) { mView.setSecondTooltipShowTime(time); }

    @Override
    public boolean isProduction() { return mView.isProduction(); }

    @Override
    public void updateUI() {
        // The device counts come from the shared user info singleton, not from the model; the
        // model only decides which plan style to use.
        PoLinkUserInfoData userData = PoLinkUserInfo.getInstance().getUserData();
        if (mModel.isGuestOrBasicUser())
            mView.updateGuestOrBasic(userData.pcDeviceCount, userData.mobileDeviceCount);
        else
            mView.updateSmartOrPro(userData.pcDeviceCount, userData.mobileDeviceCount);
    }

    @Override
    public void onNavigatiorOpened() {
        TooltipEventType type = mModel.tooltipEventType();
        if (type != TooltipEventType.NONE)
            showPCInstallPopupWindow(type);
    }

    /**
     * Both the tap and the navigator-open path go through here, so the plan split is made in one
     * place.
     */
    private void showPCInstallPopupWindow(TooltipEventType type) {
        if (mModel.isGuestOrBasicUser())
            mView.showPCInstallPopupWindowGuestOrBasic(type);
        else
            mView.showPCInstallPopupWindowSmartOrPro(type);
    }
}
