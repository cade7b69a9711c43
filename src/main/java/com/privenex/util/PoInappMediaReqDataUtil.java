package com.privenex.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * The values that in-app media requests carry: the device type (1 phone, 2 tablet), the
 * language and the app's version.
 */
public class PoInappMediaReqDataUtil {

    public static int getDeviceType(Context context) {
        return DeviceUtil.isTablet(context) ? 2 : 1;
    }

    public static String getServerLanguageType(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

    public static String getappVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
