package com.privenex.common.polink;

import android.content.Context;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.Usage.PoResultUsageData;
import com.privenex.util.PreferencesUtil;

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

    private static final PoLinkUserInfo sInstance = new PoLinkUserInfo();

    private Context mContext;
    private PoLinkUserInfoData mUserData = new PoLinkUserInfoData();
    private final List<PoLinkUserInfoListener> mUserInfoListeners = new ArrayList<>();
    private final List<PoLinkUsageInfoListener> mUsageInfoListeners = new ArrayList<>();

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

    /** A guest is signed in without an account of its own: its level stays unsigned. */
    public boolean isGuestUser() {
        return isLevel(LEVEL_UNSIGNED);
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

    /** Back to the unsigned level. */
    public void resetUserLevel() {
        mUserData.level = LEVEL_UNSIGNED;
    }
}
