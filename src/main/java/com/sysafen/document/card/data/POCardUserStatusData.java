package com.sysafen.document.card.data;

import com.privenex.util.DeviceUtil;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The home card that tells the user about the account: an unverified or temporary account, an
 * expired plan, storage running low or full. NONE hides the card.
 */
public class POCardUserStatusData extends POCardData {

    public enum PoLinkUserStatus {
        NONE, USERSTATUS_ACCOUNT_INVITED_NOT_VERIFIED, USERSTATUS_ACCOUNT_NOT_VERIFIED,
        USERSTATUS_ACCOUNT_TEMPORARY, USERSTATUS_EXPIRED_COUPON, USERSTATUS_EXPIRED_LGPLAN,
        USERSTATUS_EXPIRED_PREMIUM, USERSTATUS_EXPIRED_PRO, USERSTATUS_EXPIRED_SMART,
        USERSTATUS_EXPIRED_TEAM, USERSTATUS_HAS_NO_PASSWORD, USERSTATUS_UPGRADED_ACCOUNT_PRO,
        USERSTATUS_UPGRADED_ACCOUNT_SMART, USERSTATUS_USAGE_LOWCAPACITY_FREE,
        USERSTATUS_USAGE_LOWCAPACITY_ORAGNE, USERSTATUS_USAGE_LOWCAPACITY_ORAGNE_FREE,
        USERSTATUS_USAGE_LOWCAPACITY_ORAGNE_PREMIUM, USERSTATUS_USAGE_LOWCAPACITY_PREMIUM,
        USERSTATUS_USAGE_OVERCAPACITY, USERSTATUS_USAGE_OVERCAPACITY_BASIC,
        USERSTATUS_USAGE_OVERCAPACITY_FREE, USERSTATUS_USAGE_OVERCAPACITY_LG,
        USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_BASIC,
        USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_LGPLAN,
        USERSTATUS_USAGE_OVERCAPACITY_OFFLINE_OVER_RESETTIME_SMART,
        USERSTATUS_USAGE_OVERCAPACITY_ORAGNE, USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_FREE,
        USERSTATUS_USAGE_OVERCAPACITY_ORAGNE_PREMIUM, USERSTATUS_USAGE_OVERCAPACITY_PREMIUM,
        USERSTATUS_USAGE_OVERCAPACITY_SMART, USERSTATUS_USAGE_PAID_SERVICE_ENDED,
        USERSTATUS_USAGE_PRO_SERVICE_BEFORE_ENDED, USERSTATUS_USAGE_SMART_SERVICE_BEFORE_ENDED
    }

    private PoLinkUserStatus mUserStatus = PoLinkUserStatus.NONE;
    private boolean mProgress;
    private boolean mExpanded;

    public POCardUserStatusData(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public PoLinkUserStatus getUserStatus() { return mUserStatus; }

    public void setUserStatus(PoLinkUserStatus status) { mUserStatus = status; }

    /** Whether the card shows its progress while a request for it runs. */
    public boolean isProgress() { return mProgress; }

    public void setProgress(boolean progress) { mProgress = progress; }

    public boolean isExpanded() { return mExpanded; }

    /** Whether the device is online, for the card's buttons that need the server. */
    public boolean isNetworkEnabled() { return DeviceUtil.isNetworkEnable(getRecyclerView().getContext()); }

    public void setExpanded(boolean expanded) { mExpanded = expanded; }

    @Override
    public IPOCardData.CardViewType getCardViewType() {
        return IPOCardData.CardViewType.USER_STATUS;
    }

    @Override
    public int getCardLayoutId() {
        return IPOCardData.CardViewType.USER_STATUS.getLayoutId();
    }

    @Override
    public boolean isCardSustainable() {
        return mUserStatus != PoLinkUserStatus.NONE;
    }

    /** The key includes the status, so that swiping one status away hides no later one. */
    @Override
    public String getCardRemovedPreferenceKey() {
        return IPOCardData.CardViewType.USER_STATUS + "_" + mUserStatus;
    }
}
