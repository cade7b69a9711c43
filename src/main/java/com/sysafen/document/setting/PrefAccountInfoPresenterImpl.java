/*
 * Stores each account field in a model that this presenter creates, then passes the new value
 * straight to the view, so the view never reads the model by itself. The getters read back what
 * the setters stored. The account level becomes one of several view callbacks, and an offline
 * guest takes precedence over any level.
 */
package com.sysafen.document.setting;

import com.privenex.common.polink.PoLinkUserInfo;

/**
 * Keeps the account fields in the model and shows each one in the view as it is set; the level
 * goes to the view's callback of that plan.
 */
public class PrefAccountInfoPresenterImpl implements PrefAccountInfoPresenter {

    private final PrefAccountInfoView mView;
    private final PrefAccountInfoModel mModel;

    public PrefAccountInfoPresenterImpl(PrefAccountInfoView view) {
        mView = view;
        mModel = new PrefAccountInfoModel(this);
    }

    @Override
    public void setAccountName(String str) {
        mModel.setUserName(str);
        mView.onSetAccountName(str);
    }

    @Override
    public String getUserName() { return mModel.getUserName(); }

    @Override
    public void setAccountEmail(String str) {
        mModel.setEmail(str);
        mView.onSetAccountEmail(str);
    }

    @Override
    public String getEmail() { return mModel.getEmail(); }

    @Override
    public void setAccountTimeRegist(String str) {
        mModel.setTimeRegist(str);
        // The flag reads the level stored by the last setAccountLevel call. If the level arrives
        // after this call, the view gets the flag for the earlier level.
        mView.onSetAccountTimeRegist(str, mModel.getLevel() == PoLinkUserInfo.LEVEL_SMART);
    }

    @Override
    public String getTimeRegist() { return mModel.getTimeRegist(); }

    @Override
    public void setAccountLevel(int level, boolean issmart) {
        // The level is stored before the offline check, so getLevel and a later
        // setAccountTimeRegist see it even when the view is told only about the offline state.
        mModel.setLevel(level);
        if (PoLinkUserInfo.getInstance().isOfflineGuestUser()) {
            mView.onSetAccountLevelOffline(issmart);
            return;
        }
        switch (level) {
            case PoLinkUserInfo.LEVEL_UNSIGNED: mView.onSetAccountLevelGuest(issmart); break;
            // Premium falls through to the Smart callback, so both levels look the same in the
            // view. Any level not listed, including an unknown number, gets the Basic callback.
            case PoLinkUserInfo.LEVEL_PREMIUM:
            case PoLinkUserInfo.LEVEL_SMART: mView.onSetAccountLevelSmart(issmart); break;
            case PoLinkUserInfo.LEVEL_PRO: mView.onSetAccountLevelPro(issmart); break;
            case PoLinkUserInfo.LEVEL_LG: mView.onSetAccountLevelLGPlan(issmart); break;
            case PoLinkUserInfo.LEVEL_BUSINESS: mView.onSetAccountLevelB2B(issmart); break;
            case PoLinkUserInfo.LEVEL_ORANGE_FREE: mView.onSetAccountLevelOrangeFree(issmart); break;
            case PoLinkUserInfo.LEVEL_ORANGE_PREMIUM: mView.onSetAccountLevelOrangePremium(issmart); break;
            default: mView.onSetAccountLevelBasic(issmart); break;
        }
    }

    @Override
    public int getLevel() { return mModel.getLevel(); }

    @Override
    public void setAccountStorageUsage(String usage, String capacity) {
        // Usage and capacity are stored together, and the view is only told that they changed. It
        // reads them back through getUsage and getCapacity.
        mModel.setUsage(usage);
        mModel.setCapacity(capacity);
        mView.onSetAccountStorageUsage();
    }

    @Override
    public String getUsage() { return mModel.getUsage(); }

    @Override
    public String getCapacity() { return mModel.getCapacity(); }

    @Override
    public void setDataLoadComplete(boolean complete) { mModel.setDataLoadComplete(complete); }

    @Override
    public boolean getDataLoadComplete() { return mModel.getDataLoadComplete(); }
}
