package com.sysafen.document.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.activity.ActNLoginMain;

/**
 * Signs in and registers guests. The build names which kind it uses (setPoLinkGuestLoginOperator);
 * everyone reaches it through getInstance. A guest registered on this device without the account
 * server (an offline guest) uses the app with no account.
 */
public abstract class PoLinkGuestLoginOperator {
    private static final String PREF_GUEST_LOGIN = "GUEST_LOGIN_PREF";
    private static final String KEY_OFFLINE_REGIST_GUEST = "PREF_KEY_OFFLINE_REGIST_GUEST";

    private static PoLinkGuestLoginOperator sInstance;

    public interface GuestRegistListener {
        void OnRegistGuestResult(PoAccountResultData resultData);
        void OnHttpFail(PoHttpRequestData requestData, int result);
    }

    public interface UserInfoLoadListener {
        void OnUserInfoLoad(PoAccountResultUserInfoData resultData);
        void OnHttpFail(PoHttpRequestData requestData, int result);
    }

    /** Hears a guest's switch to a registered account. */
    public interface GuestRegSwitchListener {
        void OnSwitchRegistResult(PoAccountResultData resultData);
        void OnHttpFail(PoHttpRequestData requestData, int result);
    }

    /** Hears a guest's switch to an account of a social sign-in. */
    public interface GuestSnsSwitchListener {
        void OnSwitchGoogleResult(PoAccountResultData resultData);
        void OnSwitchFacebookResult(PoAccountResultData resultData);
        void OnHttpFail(PoHttpRequestData requestData, int result);
    }

    private UserInfoLoadListener mUserInfoLoadListener;
    private GuestRegSwitchListener mGuestRegSwitchListener;
    private GuestSnsSwitchListener mGuestSnsSwitchListener;

    public static void setPoLinkGuestLoginOperator(PoLinkGuestLoginOperator operator) {
        sInstance = operator;
    }

    public static PoLinkGuestLoginOperator getInstance() {
        return sInstance;
    }

    public boolean isOfflineRegistGuest(Context context) {
        return PreferencesUtil.getAppPreferencesBool(context, PREF_GUEST_LOGIN, KEY_OFFLINE_REGIST_GUEST, false);
    }

    /** Registers this device's user as an offline guest. */
    public void registOfflineGuest(Context context) {
        PreferencesUtil.setAppPreferencesBool(context, PREF_GUEST_LOGIN, KEY_OFFLINE_REGIST_GUEST, true);
    }

    public void setUserinfoLoadListener(UserInfoLoadListener listener) {
        mUserInfoLoadListener = listener;
    }

    public void removeUserinfoLoadListener() {
        mUserInfoLoadListener = null;
    }

    /** Asks the account server for the guest's data; with no session the request is not answered. */
    public void requestLoadUserinfoLoad() {
        if (mUserInfoLoadListener != null)
            mUserInfoLoadListener.OnHttpFail(new PoHttpRequestData(), PoLinkHttpInterface.HTTP_NOT_REACHED);
    }

    public void setGuestRegSwitchListener(GuestRegSwitchListener listener) {
        mGuestRegSwitchListener = listener;
    }

    /** Asks the account server to make the signed-in guest a registered account; it refuses (no session). */
    public void doGuestSwitchRegist() {
        if (mGuestRegSwitchListener != null)
            mGuestRegSwitchListener.OnHttpFail(new PoHttpRequestData(), PoLinkHttpInterface.HTTP_NOT_REACHED);
    }

    public void setGuestSnsSwitchListener(GuestSnsSwitchListener listener) {
        mGuestSnsSwitchListener = listener;
    }

    /** Asks the account server to switch the guest to its Facebook account; it refuses (no session). */
    public void doGuestSwitchFacebook(Activity activity) {
        if (mGuestSnsSwitchListener != null)
            mGuestSnsSwitchListener.OnHttpFail(new PoHttpRequestData(), PoLinkHttpInterface.HTTP_NOT_REACHED);
    }

    /** Asks the account server to switch the guest to its Google account; it refuses (no session). */
    public void doGuestSwitchGoogle(Activity activity) {
        if (mGuestSnsSwitchListener != null)
            mGuestSnsSwitchListener.OnHttpFail(new PoHttpRequestData(), PoLinkHttpInterface.HTTP_NOT_REACHED);
    }

    /** Opens the sign-in screen, where a guest switches to an account. */
    public void startSwitchLogin(Activity activity) {
        activity.startActivity(new Intent(activity, ActNLoginMain.class));
    }

    /** Opens the sign-in screen for a result under the given request code. */
    public void startSwitchLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ActNLoginMain.class), requestCode);
    }

    /** Opens the registration of an account, which is the sign-in screen too. */
    public void startRegisterLoadActivity(Activity activity) {
        startSwitchLogin(activity);
    }
}
