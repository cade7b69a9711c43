package com.sysafen.document.util;

import android.app.Activity;

import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.document.card.data.POCardDocImportCardData;
import com.sysafen.document.card.data.POCardUserActionData;
import com.sysafen.document.card.data.POCardUserStatusData;
import com.sysafen.filemanager.driveapi.utils.PoLinkDriveUtil;

/**
 * Fills the home cards that depend on the account: the premium tip and the document import
 * invitation.
 */
public class CardDataUtil {

    /** The premium tip shows to a signed-in user without premium, on top when no status card shows. */
    public static void updatePremiumTipData(Activity activity, POCardUserActionData data, POCardUserStatusData userStatusData) {
        PoLinkUserInfo user = PoLinkUserInfo.getInstance();
        boolean showTip = user.isLogin() && !user.isPremiumServiceUser() && !user.isSmartServiceUser() && !user.isProServiceUser();
        data.setUserActionStatus(showTip ? POCardUserActionData.UserActionStatus.USER_ACTION_PREMIUM : POCardUserActionData.UserActionStatus.NONE);
        data.setActionCardTop(userStatusData == null || userStatusData.getUserStatus() == POCardUserStatusData.PoLinkUserStatus.NONE);
    }

    /** The import invitation shows while the drive holds no document. */
    public static void updateDocImportData(Activity activity, POCardDocImportCardData data) {
        data.setCardShow(PoLinkDriveUtil.getSynchronizedFileCount(activity) == 0);
    }
}
