/*
 * Builds the request objects for account login, registration and guest registration. Each builder
 * fills credentials or profile fields, then device details: device id, model, manufacturer and the
 * market name from the abstract getMarketName, which subclasses override to vary only that field.
 * No state is kept between calls, so one generator serves any number of requests.
 */
package com.sysafen.document.login.helper.generator;

import android.content.Context;
import android.os.Build;

import com.privenex.httpmodule.requestdata.account.PoRequestAccountLoginData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.push.PushNotificationManager;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.data.PoLinkLoginSetupData;

public abstract class LoginDataGenerator {

    /**
     * Called by all three builders as their last field; whatever it returns, null included, is
     * copied unchanged into marketName.
     */
    public abstract String getMarketName(Context context);

    /**
     * Return the common request login data, using the registration credentials when isRegist is set
     */
    public PoRequestAccountLoginData getLoginData(Context context, PoLinkLoginSetupData item, boolean isRegist) {
        PoRequestAccountLoginData requestData = new PoRequestAccountLoginData();
        requestData.deviceId = PoLinkServiceUtil.getDeviceId(context);

        // The email is sent untrimmed here, unlike the non-auto branch of getRegistData.
        if(isRegist) {
            requestData.email = item.getRegEmail();
            requestData.password = item.getRegPw();
        }
        else {
            requestData.email = item.getLoginEmail();
            requestData.password = item.getLoginPw();
        }

        requestData.pushId = PushNotificationManager.getInstance().getRegistrationPushId(context);
        // Login requests always ask for auto login, whichever credential pair was chosen.
        requestData.autoLogin = true;
        requestData.deviceName = Build.MODEL;
        requestData.manufacturerId = Build.MANUFACTURER;
        requestData.marketName = getMarketName(context);

        return requestData;
    }

    /**
     * item only picks the branch through isAutoRegist; names, email and password are read from the
     * shared PoLinkLoginSetupData.getInstance(), not from item.
     */
    public PoRequestAccountRegistData getRegistData(Context context, PoLinkLoginSetupData item) {
        PoRequestAccountRegistData requestData = new PoRequestAccountRegistData();

        // Auto-registration sends no password but sets pushId and autoLogin; the other branch
        // sends the trimmed email and the password, leaves pushId unset and sets existPassword.
        if(item.isAutoRegist()) {
            requestData.firstName = PoLinkLoginSetupData.getInstance().getRegFirstName();
            requestData.lastName = PoLinkLoginSetupData.getInstance().getRegLastName();
            requestData.email = PoLinkLoginSetupData.getInstance().getRegEmail();

            requestData.pushId = PushNotificationManager.getInstance().getRegistrationPushId(context);
            requestData.deviceId = PoLinkServiceUtil.getDeviceId(context);

            requestData.autoLogin = true;
        } else {
            requestData.email = PoLinkLoginSetupData.getInstance().getRegEmail().trim();
            requestData.firstName = PoLinkLoginSetupData.getInstance().getRegFirstName();
            requestData.lastName = PoLinkLoginSetupData.getInstance().getRegLastName();
            requestData.password = PoLinkLoginSetupData.getInstance().getRegPw();
            requestData.deviceId = PoLinkServiceUtil.getDeviceId(context);

            requestData.existPassword = true;
        }


        requestData.deviceName = Build.MODEL;
        requestData.manufacturerId = Build.MANUFACTURER;
        requestData.marketName = getMarketName(context);

        return requestData;
    }

    /**
     * Builds a guest request with no email or password; firstGuestLogin passes through as
     * firstRegist, and existPassword is set false explicitly.
     */
    public PoRequestAccountRegistData getGuestRegistData(Context context, boolean firstGuestLogin) {

        PoRequestAccountRegistData requestData = new PoRequestAccountRegistData();
        requestData.guest = true;
        requestData.firstRegist = firstGuestLogin;
        requestData.autoLogin = true;
        requestData.existPassword = false;

        requestData.pushId = PushNotificationManager.getInstance().getRegistrationPushId(context);
        requestData.deviceId = PoLinkServiceUtil.getDeviceId(context);
        requestData.deviceName = Build.MODEL;
        requestData.manufacturerId = Build.MANUFACTURER;
        requestData.marketName = getMarketName(context);
        return requestData;
    }

}
