package com.sysafen.document.card.selector;

import android.app.Activity;

import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.document.card.data.POCardUserStatusData;
import com.sysafen.document.card.data.POCardUserStatusData.PoLinkUserStatus;

/**
 * Picks what the account status card tells: a temporary or unconfirmed account, the storage used
 * up; nothing (the card hides) for an account in order or when no one is signed in.
 */
public class PoUserStatusCardSelector {

    public PoUserStatusCardSelector(Activity activity) {
    }

    public void selectUserStatusCardData(POCardUserStatusData data) {
        PoLinkUserInfo user = PoLinkUserInfo.getInstance();
        PoLinkUserStatus status = PoLinkUserStatus.NONE;
        if (user.isLogin() && user.isUserStatusTemporary())
            status = PoLinkUserStatus.USERSTATUS_ACCOUNT_TEMPORARY;
        else if (user.isLogin() && user.isUserStatusUnVerified())
            status = PoLinkUserStatus.USERSTATUS_ACCOUNT_NOT_VERIFIED;
        else if (user.isLogin() && user.isContentUsageExceed())
            status = PoLinkUserStatus.USERSTATUS_USAGE_OVERCAPACITY;
        data.setUserStatus(status);
    }
}
