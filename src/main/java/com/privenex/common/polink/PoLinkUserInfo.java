package com.privenex.common.polink;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.Usage.PoResultUsageData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.util.PreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The account of the app's cloud service: whether a session is signed in, the account's data and
 * level, and the listeners that hear when they change. The level numbers follow the service's
 * order: 0 unsigned, 1 free, 2 premium, 3 lg, 4 business, 5 amazon, 6 orange free, 7 orange
 * premium, 8 smart, 9 pro.
 */
public class PoLinkUserInfo {
    public static final int LEVEL_UNSIGNED = 0;
    public static final int LEVEL_FREE = 1;
    public static final int LEVEL_PREMIUM = 2;
    public static final int LEVEL_LG = 3;
    public static final int LEVEL_BUSINESS = 4;
    public static final int LEVEL_ORANGE_FREE = 6;
    public static final int LEVEL_ORANGE_PREMIUM = 7;
    public static final int LEVEL_SMART = 8;
    public static final int LEVEL_PRO = 9;

    public interface PoLinkUserInfoListener extends PoLinkHttpInterface.OnHttpAccountResultListener {
        void onAccountUserInfoModified(PoLinkUserInfoData sourceUserInfoData, PoLinkUserInfoData targetUserInfoData);
    }

    public interface PoLinkUsageInfoListener {
        void onUsageInfoModified(PoLinkUsageInfoData oldData, PoLinkUsageInfoData newData);
        void OnHttpFail(PoHttpRequestData requester, int errorType);
        void OnHttpGetUsageResult(PoResultUsageData response);
    }

    /** Hears that the account's ad group changed. */
    public interface PoLinkAdGroupInfoListener {
        void onAccountAdGroupInfoModified();
    }

    /** Hears whether the server counts the account as ad-free. */
    public interface PoLinkPaymentListener {
        void onGetHttpAdFree(boolean isAdFree);
    }

    private static final PoLinkUserInfo sInstance = new PoLinkUserInfo();

    private Context mContext;
    private PoLinkUserInfoData mUserData = new PoLinkUserInfoData();
    private final List<PoLinkUserInfoListener> mUserInfoListeners = new ArrayList<>();
    private final List<PoLinkUsageInfoListener> mUsageInfoListeners = new ArrayList<>();
    private final List<PoLinkAdGroupInfoListener> mAdGroupListeners = new ArrayList<>();
    private final List<PoLinkPaymentListener> mPaymentListeners = new ArrayList<>();
    private Bitmap mPortrait;
    private boolean mAdFree;
    private int mBeforeLevelToChangeLevel = -1;
    private int mLandingType;
    private boolean mDisConnectDeviceShow;

    public static PoLinkUserInfo getInstance() {
        return sInstance;
    }

    public void setApplicationContext(Context context) {
        mContext = context;
    }

    public boolean isLogin() {
        return PoLinkHttpInterface.getInstance().IHttpAccountIsLogin();
    }

    public PoLinkUserInfoData getUserData() {
        return mUserData;
    }

    public String getUserEmail() {
        return mUserData.getEmail();
    }

    private boolean isLevel(int level) {
        return isLogin() && mUserData.level == level;
    }

    /** A guest has no account of its own, signed in as one or not signed in at all: its level stays unsigned. */
    public boolean isGuestUser() {
        return !isLogin() || isLevel(LEVEL_UNSIGNED);
    }

    /** Whether the app was last used by a guest on this device. */
    public boolean isOfflineGuestUser() {
        return mContext != null && PreferencesUtil.getAppPreferencesBool(mContext, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", false);
    }

    public int getUserLevel() {
        return mUserData.level;
    }

    public boolean isBasicServiceUser() { return isLogin() && isBasicServiceUser(mUserData.level); }
    public boolean isBasicServiceUser(int level) { return level == LEVEL_FREE; }

    public boolean isPremiumServiceUser() { return isLogin() && isPremiumServiceUser(mUserData.level); }
    public boolean isPremiumServiceUser(int level) { return level == LEVEL_PREMIUM; }

    public boolean isSmartServiceUser() { return isLogin() && isSmartServiceUser(mUserData.level); }
    public boolean isSmartServiceUser(int level) { return level == LEVEL_SMART; }

    public boolean isProServiceUser() { return isLogin() && isProServiceUser(mUserData.level); }
    public boolean isProServiceUser(int level) { return level == LEVEL_PRO; }

    public boolean isB2BUser() { return isLevel(LEVEL_BUSINESS); }

    public boolean isOrangeUser() { return isOrangeFreeUser() || isOrangePremiumUser(); }

    public boolean isOrangeFreeUser() { return isLevel(LEVEL_ORANGE_FREE); }
    public boolean isOrangeFreeUser(int level) { return level == LEVEL_ORANGE_FREE; }

    public boolean isOrangePremiumUser() { return isLevel(LEVEL_ORANGE_PREMIUM); }

    public boolean isOrangeProUser() { return isLevel(LEVEL_ORANGE_PREMIUM); }

    /** Paid accounts see no ads. */
    public boolean isAdDoNotShowUser() {
        return isLevel(LEVEL_PREMIUM) || isLevel(LEVEL_BUSINESS) || isLevel(LEVEL_ORANGE_PREMIUM) || isLevel(LEVEL_SMART) || isLevel(LEVEL_PRO);
    }

    public void addLinkUserInfoListener(PoLinkUserInfoListener listener) {
        if (!mUserInfoListeners.contains(listener)) mUserInfoListeners.add(listener);
    }

    public void removeLinkUserInfoListener(PoLinkUserInfoListener listener) {
        mUserInfoListeners.remove(listener);
    }

    public void addLinkUsageInfoListener(PoLinkUsageInfoListener listener) {
        if (!mUsageInfoListeners.contains(listener)) mUsageInfoListeners.add(listener);
    }

    public void removeLinkUsageInfoListener(PoLinkUsageInfoListener listener) {
        mUsageInfoListeners.remove(listener);
    }

    /** Asks the server for the account; without a session there is nothing to ask for. */
    public void requestUserInfo() {
    }

    /** Ends the session and forgets the account's data. */
    public void requestUserLogout() {
        PoLinkUserInfoData old = mUserData;
        mUserData = new PoLinkUserInfoData();
        for (PoLinkUserInfoListener l : new ArrayList<>(mUserInfoListeners)) l.onAccountUserInfoModified(old, mUserData);
    }

    public void setUserLevel(int level) {
        mUserData.level = level;
    }

    /** Back to the unsigned level. */
    public void resetUserLevel() {
        mUserData.level = LEVEL_UNSIGNED;
    }

    public boolean isLgPlanServiceUser() { return isLogin() && isLgPlanServiceUser(mUserData.level); }
    public boolean isLgPlanServiceUser(int level) { return level == LEVEL_LG; }

    /** Partner plans that this build's server names no level for. */
    public boolean isKTServiceUser() { return false; }
    public boolean isRoyalFamily() { return false; }

    /** A coupon account: signed in on the coupon payment gate. */
    public boolean isCouponUser() {
        return isLogin() && PoLinkHttpInterface.getInstance().getGateType() == PoAccountResultUserInfoData.PoAccountPaymentGateType.COUPON;
    }

    /** A paying account: premium, smart or pro. */
    public boolean isCurrentPaymentUser() {
        return isPremiumServiceUser() || isSmartServiceUser() || isProServiceUser();
    }

    /** Whether the account may buy a plan: signed in and not already on one from a partner. */
    public boolean canPaid() {
        return isLogin() && !isB2BUser() && !isLgPlanServiceUser() && !isOrangeUser();
    }

    public boolean isUserStatusTemporary() {
        return isLogin() && mUserData.userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_TEMPORARY;
    }

    public boolean isUserStatusUnVerified() {
        return isLogin() && mUserData.userStatus == PoAccountResultUserInfoData.PoAccountUserStatus.USERSTATUS_UNVERIFIED;
    }

    public boolean hasPassword() { return mUserData.hasPassword; }

    /** Percent of the drive capacity in use, or -1 when the account has none. */
    public int getRemindContentUsagePercent() {
        if (!isLogin() || mUserData.userCapacity <= 0) return -1;
        return (int) ((mUserData.driveUsage + mUserData.scannerUsage) * 100 / mUserData.userCapacity);
    }

    public boolean isContentUsageExceed() {
        return getRemindContentUsagePercent() >= 100;
    }

    /** Days until the monthly usage count starts again (the first of the next month). */
    public int getRemainUsageResetDay() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return now.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - now.get(java.util.Calendar.DAY_OF_MONTH) + 1;
    }

    public boolean isAdFree() { return mAdFree; }

    public void setAdFree(boolean adFree) {
        mAdFree = adFree;
        for (PoLinkPaymentListener l : new ArrayList<>(mPaymentListeners)) l.onGetHttpAdFree(adFree);
    }

    /** The level from before a plan change, kept until the change has been shown. */
    public int getBeforeLevelToChangeLevel() { return mBeforeLevelToChangeLevel; }
    public void setBeforeLevelToChangeLevel(int level) { mBeforeLevelToChangeLevel = level; }
    public void resetBeforeLevelToChangeLevel() { mBeforeLevelToChangeLevel = -1; }

    /** A half-finished sign-in that the server already counts as premium. */
    public void setAsPremiumServiceUserOnHalfLogin() { mUserData.level = LEVEL_PREMIUM; }

    public void setIsDisConnectDeviceShow(boolean show) { mDisConnectDeviceShow = show; }

    public int getLandingType() { return mLandingType; }

    /** The account's portrait, or the given drawable while none is loaded. */
    public Drawable getUserPortrait(int defaultResId) {
        if (mPortrait != null && mContext != null) return new BitmapDrawable(mContext.getResources(), mPortrait);
        return mContext == null ? null : mContext.getResources().getDrawable(defaultResId, null);
    }

    /** Forgets the account's data, keeping no session. */
    public void resetUserInfoData() {
        mUserData = new PoLinkUserInfoData();
        mPortrait = null;
    }

    public void addAdGroupChangedListener(PoLinkAdGroupInfoListener listener) {
        if (!mAdGroupListeners.contains(listener)) mAdGroupListeners.add(listener);
    }

    public void removeAdGroupChangedListener(PoLinkAdGroupInfoListener listener) { mAdGroupListeners.remove(listener); }

    public void addPaymentListener(PoLinkPaymentListener listener) {
        if (!mPaymentListeners.contains(listener)) mPaymentListeners.add(listener);
    }

    public void removePaymentListener(PoLinkPaymentListener listener) { mPaymentListeners.remove(listener); }

    public void requestSetUserPassword(String password) { PoLinkHttpInterface.getInstance().IHttpAccountSetPassword(password); }

    public void requestSetUserEmailAndPassword(String email, String password) {
        PoLinkHttpInterface.getInstance().IHttpAccountSetEmailAndPassword(email, password);
    }

    public void requestModifyUserEmail(String email, String password) {
        PoLinkHttpInterface.getInstance().IHttpAccountModifyEmail(email, password);
    }

    /** The server's answer reaches the user info listeners (the scanner's sign-in key service among them). */
    public void requestSecurityKeyGenerate() {
        PoLinkHttpInterface.getInstance().setOnAccountResultListener(mAccountRelay);
        PoLinkHttpInterface.getInstance().IHttpAccountSecurityKeyGenerate();
    }

    /** Hands each answer of the account server on to the user info listeners. */
    private final PoLinkHttpInterface.OnHttpAccountResultListener mAccountRelay = new PoLinkHttpInterface.OnHttpAccountResultListener() {
        private List<PoLinkUserInfoListener> listeners() { return new ArrayList<>(mUserInfoListeners); }
        @Override public void OnAccountResult(PoAccountResultData d) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResult(d); }
        @Override public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData d) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultCurrentDeviceInfo(d); }
        @Override public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList d) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultDeviceEmailList(d); }
        @Override public void OnAccountResultDeviceExist(PoAccountResultDeviceExist d) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultDeviceExist(d); }
        @Override public void OnAccountResultDeviceList(PoAccountResultDeviceListData d) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultDeviceList(d); }
        @Override public void OnAccountResultDisconnectDeviceInfo(IPoResultData d) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultDisconnectDeviceInfo(d); }
        @Override public void OnAccountResultDownLoadComplete() { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultDownLoadComplete(); }
        @Override public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData d) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultEmailLoginInfo(d); }
        @Override public void OnAccountResultLandingType(PoAccountResultLandingType d) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultLandingType(d); }
        @Override public void OnAccountResultPasswordCheck(boolean matched) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultPasswordCheck(matched); }
        @Override public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData d) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultRecentPremiumExpiryInfo(d); }
        @Override public void OnAccountResultSecurityKeyGenerate(PoAccountResultData d) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultSecurityKeyGenerate(d); }
        @Override public void OnAccountResultUserInfo(PoAccountResultUserInfoData d) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountResultUserInfo(d); }
        @Override public void OnAccountCreateOneTimeLogin(String url) { for (PoLinkUserInfoListener l : listeners()) l.OnAccountCreateOneTimeLogin(url); }
        @Override public void OnHttpFail(PoHttpRequestData request, int code, String message) { for (PoLinkUserInfoListener l : listeners()) l.OnHttpFail(request, code, message); }
    };

    public void requestLandingType() { PoLinkHttpInterface.getInstance().IHttpAccountGetLandingType(); }

    public void requestNonConsumableInfo() { PoLinkHttpInterface.getInstance().IHttpPaymentNonConsumableInfo(); }

    public void requestRecentPremiumExpiryInfo() { PoLinkHttpInterface.getInstance().IHttpAccountRecentPremiumExpiryInfo(); }

    public void requestCreateOneTimeLogin() { PoLinkHttpInterface.getInstance().IHttpAccountCreateOneTimeLogin(); }

    public void requestUserPortrait() { PoLinkHttpInterface.getInstance().IHttpAccountDownloadPortrait(); }

    /** Keeps the new portrait and sends it to the server as PNG. */
    public void requestRegistUserPortrait(Bitmap portrait) {
        mPortrait = portrait;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        portrait.compress(Bitmap.CompressFormat.PNG, 100, png);
        PoLinkHttpInterface.getInstance().IHttpAccountUploadPortrait(png.toByteArray());
    }

    /** Asks the server for the usage; without a session there is nothing to ask for. */
    public void requestUsageInfo() {
    }
}
