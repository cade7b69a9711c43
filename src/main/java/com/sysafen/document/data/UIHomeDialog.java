package com.sysafen.document.data;

import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.sysafen.filemanager.polink.announce.UIAnnounceData;

import java.util.ArrayList;

/**
 * A dialog of the home screen held back while a tutorial shows: a notice, a reward, an expired
 * coupon, a review request or a crash report, with what it shows.
 */
public class UIHomeDialog {
    public enum Type { CRASH, ANNOUNCEMENT, COUPON_EXPIRED, REWARD, REVIEW }

    public final Type mDialogType;
    public ArrayList<UIAnnounceData> mAnnounceList;
    public PoAccountResultPremiumExpiryData mAccountResultPremiumExpireData;
    public String mClickType;
    public String mRewardContent;

    public UIHomeDialog(ArrayList<UIAnnounceData> announceList) {
        mDialogType = Type.ANNOUNCEMENT;
        mAnnounceList = announceList;
    }

    public UIHomeDialog(String clickType, String rewardContent) {
        mDialogType = Type.REWARD;
        mClickType = clickType;
        mRewardContent = rewardContent;
    }

    public UIHomeDialog(PoAccountResultPremiumExpiryData data) {
        mDialogType = Type.COUPON_EXPIRED;
        mAccountResultPremiumExpireData = data;
    }
}
