package com.sysafen.document.card.data;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.filemanager.webstorage.Account;
import com.sysafen.filemanager.webstorage.CloudFileUtil;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiCloudAccountListDialogFragment;

/**
 * Card suggesting Amazon Cloud setup, shown only to qualifying users with no Amazon Cloud account,
 * and hidden for good once swiped or expired.
 */
public class POCardACDGuideData extends POCardData {

    private boolean mIsExpanded = true;

    public POCardACDGuideData(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public IPOCardData.CardViewType getCardViewType() {
        return IPOCardData.CardViewType.AMAZONCLOUD_GUIDE;
    }

    @Override
    public int getCardLayoutId() {
        return IPOCardData.CardViewType.AMAZONCLOUD_GUIDE.getLayoutId();
    }

    @Override
    public boolean isCardSustainable() {

        if (mRecyclerView == null) {
            //RecyclerView가 없다면 View조차 없는 상태이기 때문에 false
            return false;
        }

        int userLevel = PoLinkUserInfo.getInstance().getUserData().level;

        // 쿠폰 사용자가 아닌 프로 이상의 사용자 제외
        if (PoLinkUserInfo.getInstance().isCouponUser() == false && PoLinkUserInfo.getInstance().isPremiumServiceUser()) {
            return false;
        }

        // 오렌지 사용자 및 레벨 0 사용자 제외
        if (PoLinkUserInfo.getInstance().isOrangeUser() || userLevel == 0) {
            return false;
        }

        /*
            포켓오피스 아마존 클라우드 설정여부 확인

            if an Amazon Cloud account is already registered, the card does not appear
         */
        UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter accountAdapter = UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(CommonContext.getApplicationContext());
        // Reloads the account list from the database first, so an account added since the last
        // check hides the card.
        accountAdapter.regenerateAccounts();// [database access] 계정 목록 갱신

        for(Account account : accountAdapter.getAccounts()){
            if(CloudFileUtil.convertPoServiceStorageType(account.getType()).equals(PoServiceStorageType.Amazon_Cloud)){
                return false;
            }
        }

        /*
         * 아마존 클라우드 CARD 가 사용자에 의해 SWIPE 된 여부 체크
         */
        if (isCardRemovedBySwipe()) {
            return false;
        }

		/*
            Dev와 Service 등 서버가 다를 경우 시간 다르게 설정
         */
        long currentTime = System.currentTimeMillis();
        // Display window in milliseconds: 5 days is 432,000,000 on the production server and 1 day
        // is 86,400,000 elsewhere. Both fit in int arithmetic before widening to long.
        long daysTime = PoLinkServiceUtil.isProductionServer() ? 5 * 24 * 60 * 60 * 1000 : 24 * 60 * 60 * 1000;
        // A value of 0 means no show time has been stored yet, so the expiry check below is
        // skipped.
        long getTime = PreferencesUtil.getAppPreferencesLong(CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref", "KEY_ACD_TIME", 0);

        // When the window has passed, the card is marked removed as if swiped, so later checks
        // stop at isCardRemovedBySwipe.
        if (getTime > 0 && ((currentTime - getTime) > daysTime)) {
            //swipe 효과
            PreferencesUtil.setAppPreferencesBool(CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref", getCardRemovedPreferenceKey(), true);

            return false;
        }

        // Stored only when no show time exists yet, so the window counts from the first display.
        if (getTime == 0) {
            PreferencesUtil.setAppPreferencesLong(CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref", "KEY_ACD_TIME", currentTime);
        }

        return true;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return IPOCardData.CardViewType.AMAZONCLOUD_GUIDE.toString();
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void toggle() {
        if (isExpandable()) {
            mIsExpanded = !mIsExpanded;
        }
    }

    public boolean isExpandable() {
        return true;
    }

    /**
     * Reads this card's own preference file rather than the shared one in POCardData, which is the
     * file the expiry step writes to.
     */
    @Override
    public boolean isCardRemovedBySwipe() {
        return PreferencesUtil.getAppPreferencesBool(CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref", getCardRemovedPreferenceKey(), false);
    }
}
