/*
 * Holds the arguments of the payment container screen and decides which page it opens on,
 * reporting that choice back through the presenter. setArguments must run before setStartPage,
 * because it fills in the status, user level and requested page. setStartPage acts only when the
 * status is 10.
 */
package com.sysafen.document.setting.payment.fragment;

import android.os.Bundle;

import com.privenex.common.CoLog;
import com.privenex.common.polink.PoLinkUserInfo;

public class FmtPaymentContainerModel {
    private static final String TAG = FmtPaymentContainerModel.class.getSimpleName();

    private FmtPaymentContainerPresenter mPresenter;
    private int mUserLevel;
    /**
     * The status defaults to 10, the only value for which setStartPage picks a page. The start
     * page defaults to -1, meaning no page was requested.
     */
    private int mStatus = 10;
    private int mStartPage = -1;

    public FmtPaymentContainerModel(FmtPaymentContainerPresenter presenter) {
        mPresenter = presenter;
    }

    public int getUserLevel() {
        return mUserLevel;
    }

    public void setArguments(Bundle bundle) {
        if (bundle != null) {
            mStatus = bundle.getInt("KEY_STATUS", 10);
            // If the bundle has no user level, the level held by the user-info singleton is used.
            mUserLevel = bundle.getInt("KEY_USERLEVEL", PoLinkUserInfo.getInstance().getUserLevel());
            mStartPage = getStartPage(bundle);
        }
    }

    public void setStartPage() {
        if (mStatus == 10) {
            // A requested page wins. Otherwise the page comes from the user's service flags, and
            // when no flag matches, onSetStartPage is not called at all.
            if (mStartPage >= 0) {
                mPresenter.onSetStartPage(mStartPage);
            } else {
                boolean basicService = PoLinkUserInfo.getInstance().isBasicServiceUser();
                boolean smartNoUseService = PoLinkUserInfo.getInstance().isSmartServiceUser();
                boolean proService = PoLinkUserInfo.getInstance().isProServiceUser();
                boolean lgService = PoLinkUserInfo.getInstance().isLgPlanServiceUser();
                boolean isCouponUser = PoLinkUserInfo.getInstance().isCouponUser();

                if (basicService || lgService || (smartNoUseService && isCouponUser) || proService || (proService && isCouponUser)) {
                    mPresenter.onSetStartPage(1);
                } else if (smartNoUseService) {
                    mPresenter.onSetStartPage(0);
                }
            }
        }
    }

    private int getStartPage(Bundle bundle) {
        int page = -1;
        if (bundle != null) {
            int landingType = PoLinkUserInfo.getInstance().getLandingType();

            // Landing type 0 always takes the requested page. Other types take it only when the
            // forced flag is set. Failing that, type 1 maps to page 0, type 2 to page 1, and any
            // other type leaves -1.
            if (landingType == 0) {
                page = bundle.getInt("KEY_ENTRY_PAGE", -1);
            } else if (bundle.getBoolean("KEY_ENTRY_PAGE_FORCED", false)) {
                page = bundle.getInt("KEY_ENTRY_PAGE", -1);
            } else if (landingType == 1) {
                page = 0;
            } else if (landingType == 2) {
                page = 1;
            }

            CoLog.d(TAG, "[x1210x] initUI() landingType=" + landingType + ", page=" + page);
        }
        return page;
    }
}
