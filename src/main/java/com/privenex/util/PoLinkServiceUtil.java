/*
 * Static helpers for the app's account, support and notice features, with no instance state except
 * the GDPR dialog reference and values kept in preferences through PreferencesUtil. Network-bound
 * actions first pass checkServiceConnection, and web addresses are built from
 * PoLinkHttpInterface's server URL plus a language code taken from the locale. Install age, device
 * identity and reminder timing come from this package's PackageInfo and stored timestamps. Login,
 * fine keyboard and support-form choices read the PoLinkUserInfo singleton. Many methods use
 * CommonContext's application context or current activity, so that must be set up before they are
 * called.
 */
package com.privenex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import androidx.core.app.NotificationCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.DefaultServiceConstants;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinesis.PoKinesisManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoLinkAccountHttpOperator;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.document.ActLauncher;
import com.sysafen.document.data.RewardedAdData;
import com.sysafen.documentConstants;
import com.sysafen.filemanager.polink.POCloudConfig;
import com.officedocument.word.docx.document.viewer.R;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PoLinkServiceUtil {

    static public final String CLASS_NAME = "com.sysafen.document.ActLauncher";
    static public final String PACKAGE_NAME_POLARIS_SCANNER = "com.privenex.polarisscanner";

    /**
     * These constants make up the broadcast sent by setLauncherBadgeUpdate: the action, plus
     * extras for the package name, the launcher class name and the count.
     */
    public static final String ACTION_INTENT_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE"; //LG / SAMSUNG / etc
    public static final String EXTRA_BADGE_COUNT_PACKAGE_NAME = "badge_count_package_name";
    public static final String EXTRA_BADGE_COUNT_CLASS_NAME = "badge_count_class_name";
    public static final String EXTRA_BADGE_COUNT = "badge_count";

    /**
     * Millisecond durations: 60 × 1000 = 60,000 for a minute and 24 × 60 × 60 × 1000 = 86,400,000
     * for a day, which still fits in int arithmetic. The month value is 30 × 86,400,000, which
     * exceeds the int range and so needs the L suffix.
     */
    public static final long TIME_1_MIN =         60 * 1000;
    public static final long TIME_1_DAYS =        24 * 60 * 60 * 1000;
    public static final long TIME_1_MONTH =       2592000000L;

    /**
     * Holds the GDPR dialog most recently shown by showGDPRDialog so its link span can dismiss it.
     * Each call overwrites it, and the link handler sets it back to null.
     */
    public static Dialog mDlgGDPR;


    /**
     * Returns false on the first failed check, network before service management, so callers can
     * stop before sending any request. The toast or dialog is posted to the UI thread, which lets
     * this run on a worker thread, and it may appear after the method has already returned.
     */
    static public boolean checkServiceConnection(final Activity activity, boolean bNetCheck, boolean bManagementCheck) {

        // 네트워크 상태
        if( bNetCheck && !DeviceUtil.isNetworkEnable( activity.getApplicationContext() ) ) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText( activity.getApplicationContext(), activity.getString(R.string.err_network_connect), Toast.LENGTH_SHORT ).show();
                }
            });
            return false;
        }

        // 서비스 상태 점검
        if( bManagementCheck && PoLinkHttpInterface.getInstance().IHttpStatusIsOnManagement() ) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DlgFactory.createServiceOnManagementDialog( activity ).show();
                }
            });
            return false;
        }

        return true;
    }

    static public boolean isPaymentHistoryMonth(String strProductId) {
        return strProductId.contains("MONTH");
    }

    /**
     * Strips the prefix and then every non-digit, so "PAID1_12MONTH" gives "12MONTH", then "12",
     * then 12. An id with no digits after the prefix leaves an empty string, Integer.valueOf
     * throws NumberFormatException, the exception is caught and the method falls through to -1, as
     * it does for any other prefix.
     */
    static public int getPaymentHistoryPeriod(String strProductId) {
        if(strProductId.startsWith("PAID1_") || strProductId.startsWith("PAID2_")) {
            try {
                // PAID1_ and PAID2_ have the same length, so one substring call serves both
                // prefixes.
                return Integer.valueOf(strProductId.substring("PAID1_".length()).replaceAll("\\D+",""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(strProductId.startsWith("SMART_"))
            try {
                return Integer.valueOf(strProductId.substring("SMART_".length()).replaceAll("\\D+",""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        else if(strProductId.startsWith("PROFESSIONAL_"))
            try {
                return Integer.valueOf(strProductId.substring("PAID1_".length()).replaceAll("\\D+",""));
            } catch (Exception e) {
                e.printStackTrace();
            }

        return -1;
    }

    /**
     * Prefix test only: "SMART_1MONTH" gives "SMART", and anything not starting with SMART or
     * PROFESSIONAL gives an empty string.
     */
    static public String getPaymentHistoryProduct(String strProductId) {
        if(strProductId.startsWith("SMART"))
            return "SMART";
        else if(strProductId.startsWith("PROFESSIONAL"))
            return "PROFESSIONAL";

        return "";
    }

    /**
     * The argument is sent as the badge count extra, together with this package's name and the
     * fixed launcher class name, as an implicit broadcast. Nothing reports whether any receiver
     * handled it. Throws NullPointerException when CommonContext has no application context yet.
     */
    static public void setLauncherBadgeUpdate(int color) {
        Context context = CommonContext.getApplicationContext();
        if (context == null) {
            throw new NullPointerException("ApplicationContext is NULL");
        }
        Intent intent = new Intent(ACTION_INTENT_BADGE_COUNT_UPDATE);
        intent.putExtra(EXTRA_BADGE_COUNT_PACKAGE_NAME, context.getPackageName());
        intent.putExtra(EXTRA_BADGE_COUNT_CLASS_NAME, CLASS_NAME);
        intent.putExtra(EXTRA_BADGE_COUNT, color);
        context.sendBroadcast(intent);
    }

    public static int getPageId() {
        return 4;
    }

    /**
     * 패키지 내부 포감 마켓 URL 반환
     */
    static public String getMarketUrl(Context context) {
        return "market://details?id=" + context.getApplicationContext().getPackageName();
    }

    /**
     * Looks up this package's own PackageInfo. If the lookup fails, the stack trace is printed and
     * an empty string is returned instead of null.
     */
    static public String getPackageVersion( Context context ) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getApplicationScheme(Context context) {
        return context.getString(R.string.polarisoffice_app_scheme);
    }

    static public String getNoticeUrl() {

        if ( POCloudConfig.getServerType(CommonContext.getApplicationContext()).equals(HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER) ||
                POCloudConfig.getServerType(CommonContext.getApplicationContext()).equals(HttpDefine.PoHttpServerType.VERIFY_SERVER) ) {
        }

        return "http://www.google.com";
    }

    /**
     * Null or empty input returns 0, which is not a drawable id. Any other unrecognised string
     * gets the Android phone icon. Matching is exact and case-sensitive: "WEB" and "PC_OFFICE"
     * both map to the Windows PC icon, and "ANDROID_TABLET" returns early.
     */
    public static int getDeviceImage(final String deviceType) {
        int nPopDeviceImgId = 0;
        if(  TextUtils.isEmpty(deviceType)) {
            return nPopDeviceImgId;
        }

        // 알 수 없는 타입은 안드로이드 폰 이미지
        nPopDeviceImgId = R.drawable.pop_device_ico_android_phone;

        if( deviceType.equals("ANDROID_TABLET")) { // 안드로이드 테블릿
            nPopDeviceImgId = R.drawable.pop_device_ico_android_tablet;
            return nPopDeviceImgId;
        }
        if( deviceType.equals("ANDROID_PHONE")) { //  안드로이드 폰
            nPopDeviceImgId = R.drawable.pop_device_ico_android_phone;
        } else if( deviceType.equals("FIRE_TABLET")) { // 아마존 테블릿
            nPopDeviceImgId = R.drawable.pop_device_ico_fire_tablet;
        } else if( deviceType.equals("FIRE_PHONE")) { // 아마존 폰
            nPopDeviceImgId = R.drawable.pop_device_ico_fire_phone;
        } else if( deviceType.equals("APPLE_IPAD")) { //  ipad
            nPopDeviceImgId = R.drawable.pop_device_ico_ipad;
        } else if( deviceType.equals("APPLE_IPHONE")) { // iphone
            nPopDeviceImgId = R.drawable.pop_device_ico_iphone;
        } else if( deviceType.equals("PC_AGENT") ||
                     deviceType.equals("WEB") ||
                     deviceType.equals("MOBILE_WEB") ||
                     deviceType.equals("PC_OFFICE") ) { // pc local
            nPopDeviceImgId = R.drawable.pop_device_ico_pc_window;
        } else if( deviceType.equals("MAC") ) {
            nPopDeviceImgId = R.drawable.pop_device_ico_pc_mac;
        }
        return nPopDeviceImgId;
    }

    /**
     * Selects which support page getCustomerSupportUrl builds; its switch shows how each value
     * combines with the user's plan.
     */
    public enum CUSTOMER_SUPPORT_URL_TYPE {
        CS_URL_DEFAULT,
        CS_URL_FAQ,
        CS_URL_REPORT_BLAME
    }
    /**
     * Resolves the URL with the current activity as the Context, then asks
     * openUrlInExternalBrowser to try the stock browser component first.
     */
    public static void openCustomerSupport(CUSTOMER_SUPPORT_URL_TYPE nUrlType) {

        Activity activity = CommonContext.getLifecycleListener().getCurrentActivity();
        String strCsUrl = getCustomerSupportUrl(activity, nUrlType);
        openUrlInExternalBrowser(strCsUrl, true);
    }

    public static String getCustomerSupportUrl(Context context, CUSTOMER_SUPPORT_URL_TYPE nReqType) {

        // Korean and Japanese locales map to "ko" and "ja". The legacy codes Java reports for
        // Hebrew ("iw") and Indonesian ("in") become "he" and "id". Any other locale uses its
        // lowercased language, so fr_FR gives "fr".
        Locale curLocale = Locale.getDefault();
        String  strLanguage = curLocale.getLanguage().toLowerCase();
        if (curLocale.equals(Locale.KOREA) || curLocale.equals(Locale.KOREAN)) {
            strLanguage = "ko";
        } else if (curLocale.equals(Locale.JAPAN) || curLocale.equals(Locale.JAPANESE)) {
            strLanguage = "ja";
        } else if( curLocale.getLanguage().equals("iw") ) { // old : iw -> new : he
            strLanguage = "he";
        } else if ( curLocale.getLanguage().equals("in") ) {
            strLanguage = "id";
        }

        // strAppName is appended to the device model in the form URLs. Without a Play Store
        // installer it becomes " (No GooglePlay)". The isFlavourAmazon branch assigns rather than
        // appends, so its suffix replaces that text.
        String strAppName = "";
        String strProd = "POLA" ;
        if( !isInstalledByGooglePlay() ) {
            strAppName += " (No GooglePlay)";
        }

        // The product code defaults to POLA. The flavour check comes before the isOrangeProUser
        // check, so a Pro user in that flavour still gets POAM.
        if( isFlavourAmazon() ) {
            strProd = "POAM";
            strAppName = " (Amazon Kindle)";
        } else if( PoLinkUserInfo.getInstance().isOrangeProUser()) {
            strProd = "PORD";
        }

        String strServerUrl = PoLinkHttpInterface.getInstance().getServerUrl();
        String  strUserID = "";
        // Every path returns, so the FAQ case never falls into the default case. REPORT_BLAME
        // always gets the Report form. FAQ gets the Report form only for isOrangeProUser users and
        // otherwise the plain FAQ page. DEFAULT gives Pro users the QnA form and everyone else the
        // request page.
        switch (nReqType) {
            case CS_URL_REPORT_BLAME:
            case CS_URL_FAQ:
                if(nReqType == CUSTOMER_SUPPORT_URL_TYPE.CS_URL_REPORT_BLAME || PoLinkUserInfo.getInstance().isOrangeProUser()) {
                    String strCategory =  "Report";
                    String strUserName = PoLinkUserInfo.getInstance().getUserData().fullName;
                    String strEmail = PoLinkUserInfo.getInstance().getUserEmail();
                    // Guests send an empty email and their user id instead; for other users
                    // user_id stays empty. String.valueOf turns a null name or email into the text
                    // "null" before encoding.
                    if(PoLinkUserInfo.getInstance().isGuestUser()) {
                        strEmail = "";
                        strUserID = PoLinkUserInfo.getInstance().getUserData().userId;
                    }

                    // The name, email, model and suffix are URL-encoded. The version field looks like
                    // "<build number>(<versionName>)".
                    return String.format("http://mcs.vendor.example/%s?code=%s&lang=%s&name=%s&email=%s&path=%s&devicetype=%s&devicemodel=%s&os=%s&osVersion=%s&deviceManufacturer=%s&version=%s&user_id=%s&country=",
                            strCategory,
                            strProd,
                            strLanguage,
                            URLEncoder.encode(String.valueOf(strUserName)),
                            URLEncoder.encode(String.valueOf(strEmail)),
                            "CP01",
                            DeviceUtil.isTablet(context) ? "2" : "1",  // 1:phone, 2:tablet,
                            URLEncoder.encode(Build.MODEL + strAppName),
                            "1", // android
                            Build.VERSION.RELEASE,
                            Build.MANUFACTURER,
                            context.getString(R.string.app_build_version_number) + "(" + getPackageVersion(context) + ")",
                            strUserID
                    );
                } else {
                    // Yields <server URL>/<language>/help/faq-android, for example
                    // .../fr/help/faq-android for a French locale.
                    return String.format("%s/%s/help/faq-android", strServerUrl, strLanguage);
                }
            case CS_URL_DEFAULT:
            default:
                if(PoLinkUserInfo.getInstance().isOrangeProUser()) {
                    String strCategory =  "QnA";
                    String strUserName = PoLinkUserInfo.getInstance().getUserData().fullName;
                    String strEmail = PoLinkUserInfo.getInstance().getUserEmail();
                    if(PoLinkUserInfo.getInstance().isGuestUser()) {
                        strEmail = "";
                        strUserID = PoLinkUserInfo.getInstance().getUserData().userId;
                    }

                    // Same form as the Report case but with category QnA. The single-argument
                    // URLEncoder.encode uses the platform default charset.
                    return String.format("http://mcs.vendor.example/%s?code=%s&lang=%s&name=%s&email=%s&path=%s&devicetype=%s&devicemodel=%s&os=%s&osVersion=%s&deviceManufacturer=%s&version=%s&user_id=%s&country=",
                            strCategory,
                            strProd,
                            strLanguage,
                            URLEncoder.encode(String.valueOf(strUserName)),
                            URLEncoder.encode(String.valueOf(strEmail)),
                            "CP01",
                            DeviceUtil.isTablet(context) ? "2" : "1",  // 1:phone, 2:tablet,
                            URLEncoder.encode(Build.MODEL + strAppName),
                            "1", // android
                            Build.VERSION.RELEASE,
                            Build.MANUFACTURER,
                            context.getString(R.string.app_build_version_number) + "(" + getPackageVersion(context) + ")",
                            strUserID
                    );
                } else {
                    // Non-Pro users get the server's request page with the product code, for
                    // example <server URL>/ja/help/request/detail?OS=ANDROID&prod=POLA.
                    String strUrl = "%s/%s/help/request/detail?OS=ANDROID&prod=%s";
                    return String.format(strUrl, strServerUrl, strLanguage, strProd);
                }
        }
    }

    private static PackageManager getPackageManager() {
        return CommonContext.getApplicationContext().getPackageManager();
    }

    /**
     * getInstallerPackageName returns null when no installer app is recorded, such as for an app
     * pushed over adb, so that case counts as not installed by Google Play. Only the Play Store
     * package name matches.
     */
    public static boolean isInstalledByGooglePlay() {
        String installer = getPackageManager().getInstallerPackageName(CommonContext.getApplicationContext().getPackageName());
        return  installer != null && installer.equals("com.android.vending");
    }

    /**
     * Returns null when the lookup fails. The callers here that read install times check for null
     * and answer false or -1.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return getPackageManager().getPackageInfo(CommonContext.getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Serial values that getDeviceId treats as placeholders rather than real hardware serials; the
     * second one is compared ignoring case.
     */
    public static String ANDROID_DEFAULT_SERIAL = "0123456789ABCDEF";
    public static String ANDROID_DEFAULT_SERIAL_UNKNOWN = "unknown";
    public static String getOldDeviceId() {
        return Build.SERIAL;
    }
    /**
     * Prefers the hardware serial. When the serial is one of the placeholders, it falls back to
     * Settings.Secure.ANDROID_ID. When that is empty or equals one of the two listed values, it
     * falls back again to the advertisement id stored in preferences, which can itself be empty.
     */
    public static String getDeviceId(Context context) {
        String serial = Build.SERIAL;
        if(serial.equals(ANDROID_DEFAULT_SERIAL) || serial.equalsIgnoreCase(ANDROID_DEFAULT_SERIAL_UNKNOWN))
        {
            serial = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            if(TextUtils.isEmpty(serial) || "9774d56d682e549c".equals(serial) || "2d524e306c1020936c325e2cfdd50220".equals(serial)) {
                serial = getAdvertisementID(context);
            }
        }

        return serial;
    }

    /**
     * Generates a random UUID on the first call and stores it, so later calls return the same
     * value until the app's preferences are cleared.
     */
    private static String getDeviceUUId(Context context) {
        String uuid = PreferencesUtil.getAppPreferencesString(context,
                "PoLink_COMMON_pref", "COMMON_DEVICE_UUID");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferencesUtil.setAppPreferencesString(context,
                    "PoLink_COMMON_pref", "COMMON_DEVICE_UUID", uuid);
        }
        return uuid;
    }

    private static String getAdvertisementID(Context context) {
        return PreferencesUtil.getAppPreferencesString(context,
                "PoLink_COMMON_pref", "COMMON_DEVICE_ADVERTISEMENT_ID");
    }

    /**
     * True only when the install was never updated, because an update moves lastUpdateTime past
     * firstInstallTime. False when package info is unavailable.
     */
    public  static boolean isFirstUser() {
        PackageInfo info = getPackageInfo();
        if( info == null ) return false;

        if(info.firstInstallTime == info.lastUpdateTime) {
            return true;
        }

        return false;
    }

    /**
     * Adds seven calendar days to endDatetime and compares. With endDatetime at day 0, the result
     * is false through day 6 and true from day 7 on. A negative time gives false.
     */
    public static boolean checkWithinWeekNewNotify(long endDatetime) {
        long now = System.currentTimeMillis();

        if( endDatetime < 0 ) return false;

        Calendar cal= Calendar.getInstance();
        cal.setTimeInMillis(endDatetime);
        cal.add(Calendar.DATE, 7);

        return now >= cal.getTimeInMillis();
    }

    /**
     * 저장된 시작 시점이 없으면 설치 / 업데이트 시점을 저장하여 사용한다.
     * @return 없으면 -1 반환
     */
    private static long getStartDatetimeOfNoCrashWithinMonth() {
        // 앱 1개월 이내 nocrash 팝업 시점을 초기화 한다.
        long endDatetime = PreferencesUtil.getAppPreferencesLong(CommonContext.getApplicationContext(),
                "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH_STARTTIME", 0);

        // Zero is the preference default, so only a positive stored time counts. Once a time is
        // stored, later app updates no longer move the start.
        if( endDatetime > 0 ) return endDatetime;

        PackageInfo info = getPackageInfo();
        if( info == null ) return -1;

        // When the times differ, lastUpdateTime is chosen; when they are equal, firstInstallTime
        // holds the same value. Either way the stored start is the last update time.
        endDatetime = info.firstInstallTime != info.lastUpdateTime ? info.lastUpdateTime : info.firstInstallTime;
        PreferencesUtil.setAppPreferencesLong(CommonContext.getApplicationContext(),
                "POLink_NOREVIEW_pref", "KEY_NO_CRASH_WITHIN_MONTH_STARTTIME", endDatetime);
        return endDatetime;
    }

    /**
     * 앱 설치 / 업데이트 이후 30일
     */
    public static boolean needsNoCrashWithinMonthPopUpRequired() {
        // 앱 1개월 이내 nocrash 팝업 시점을 초기화 한다.
        long endDatetime = getStartDatetimeOfNoCrashWithinMonth();
        // getStartDatetimeOfNoCrashWithinMonth returns -1 when package info is unavailable; the
        // check below turns that into false.
        long now = System.currentTimeMillis();

        if( endDatetime < 0 ) return false;

        Calendar cal= Calendar.getInstance();
        cal.setTimeInMillis(endDatetime);
        // Production servers wait 30 days after the start time, and other server types wait 30
        // minutes. On production, a start at day 0 gives false until day 30, and after that true
        // only if no crash has been counted.
        if( isProductionServer() ) {
            cal.add(Calendar.DATE, 30);
        } else {
            cal.add(Calendar.MINUTE, 30);
        }

        if( now < cal.getTimeInMillis() ) return false;
        return ErrorReportingUtil.getCrashCount(CommonContext.getApplicationContext(), 0) <= 0; // 크래시 없으면 노리뷰 활성
    }

    /**
     * Both the standard and the China production server types count as production.
     */
    public static boolean isProductionServer() {
        return POCloudConfig.getServerType(CommonContext.getApplicationContext()).equals(HttpDefine.PoHttpServerType.PRODUCTION_SERVER) ||
                POCloudConfig.getServerType(CommonContext.getApplicationContext()).equals(HttpDefine.PoHttpServerType.PRODUCTION_CHINA_SERVER);
    }

    /**
     * The flavour checks compare the build-time documentConstants.type against service types. This
     * one is true for either of its two types.
     */
    public static boolean isFlavourGlobalOrLG() {
        return documentConstants.type.equals(DefaultServiceConstants.Type.GLOBAL) ||
                documentConstants.type.equals(DefaultServiceConstants.Type.LGE);
    }

    public static boolean isFlavourGlobal() {
        return documentConstants.type.equals(DefaultServiceConstants.Type.GLOBAL);
    }


    public static boolean isFlavourLGE() {
        return documentConstants.type.equals(DefaultServiceConstants.Type.LGE);
    }

    public static boolean isFlavourAmazon() {
        return documentConstants.type.equals(DefaultServiceConstants.Type.AMAZON);
    }

    public static boolean isFlavourAcer() {
        return documentConstants.type.equals(DefaultServiceConstants.Type.ACER);
    }


    /**
     * With bBrowser true, the intent is pinned to the stock browser component. If that start
     * throws, for instance because the component is absent, the method calls itself once with
     * bBrowser false so the system picks any handler. A failure in that second attempt is only
     * logged, so the caller is never told the URL did not open.
     */
    public static void openUrlInExternalBrowser(String url, boolean bBrowser) {
        Activity activity = CommonContext.getLifecycleListener().getCurrentActivity();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            if (bBrowser) {
                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            if (bBrowser) {
                openUrlInExternalBrowser(url, false);
            } else {
                e.printStackTrace();
            }
        }
    }

    /**
     * 약관 URL : {서버 URL}/terms?locale=ko_KR
     * 한국, 일본, 중국 외의 국가는 en_US
     */
    static public String getPORuleUrl(Context context) {
        // Only exact ko_KR, ja_JP and zh_CN matches keep their locale. Everything else, including
        // plain ko without a country, becomes en_US, so the query reads for example locale=en_US.
        Locale locale = context.getResources().getConfiguration().locale;
        if( !locale.equals(Locale.KOREA) && !locale.equals(Locale.JAPAN) && !locale.equals(Locale.CHINA)) {
            locale = Locale.US;
        }

        // When isExistMegaStudyApp is true, the terms_m path is used instead of terms; the locale
        // part is the same in both.
        if(!DeviceUtil.isExistMegaStudyApp(context)) {
            return PoLinkHttpInterface.getInstance().getServerUrl()+"/terms?locale="+locale.toString();
        } else {
            return PoLinkHttpInterface.getInstance().getServerUrl()+"/terms_m?locale="+locale.toString();
        }
    }

    static public String getCopyRightUrl(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if( !locale.equals(Locale.KOREA) && !locale.equals(Locale.JAPAN) && !locale.equals(Locale.CHINA)) {
            locale = Locale.US;
        }

        String strUrl = PoLinkHttpInterface.getInstance().getServerUrl()+"/"+locale.getLanguage();
        strUrl += "/copyright";

        return strUrl;
    }

    /**
     *  CHINA Model 구현
     */
    static public boolean needDataUsageConfirm(Context context) {
        // Defaults to false when nothing has been stored.
        return PreferencesUtil.getAppPreferencesBool(context,
                "PoLink_COMMON_pref", "COMMON_CHINA_CTA_DATA_USAGE_CONFIRM", false);
    }

    /**
     * Stores false under the same key that needDataUsageConfirm reads, so it returns false
     * afterwards.
     */
    static public void setDataUsageConfirm(Context context) {
        PreferencesUtil.setAppPreferencesBool(context,
                "PoLink_COMMON_pref", "COMMON_CHINA_CTA_DATA_USAGE_CONFIRM", false);
    }

    /**
     * Kitkat(4.4.x)부터 MicroSD 등의 외장메모리 카드에 문서 저장할 때 사용자 동의를 얻어야 함
     */
    static public void showKitkatLimitationInformDialog(Context context, DialogListener clickListener) {
        // The message depends on the OS level: the KitKat text when DeviceUtil.isKitkat is true,
        // the USB OTG text on API 23 exactly, and an empty message on any other level.
        String strMessage = "";

        if( DeviceUtil.isKitkat() ) { // kitkat
            strMessage = context.getString(R.string.external_sd_save_limitation_on_kitkat_new);
        } else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M) { // marshmallow
            strMessage = context.getString(R.string.otg_usb_save_limitation_over_marshmallow);
        }

        // A single OK button with no title or icon; the boolean argument and clickListener are
        // passed to DlgFactory as given.
        Dialog limitationInformDialog = DlgFactory.createDefaultDialog(context,
                null,
                0,
                strMessage,
                context.getString(R.string.cm_btn_ok),
                null,
                null,
                true,
                clickListener);
        limitationInformDialog.show();
    }

    /**
     * Both payment URLs append a fixed path to whatever server URL PoLinkHttpInterface reports at
     * call time.
     */
    static public String getChinaAlipayWebPaymentUrl() {
        return PoLinkHttpInterface.getInstance().getServerUrl().concat("/view/alipay");
    }

    static public String getChinaAlipayWebPaymentCompleteUrl() {
        return PoLinkHttpInterface.getInstance().getServerUrl().concat("/view/paycomplete");
    }

    static public String getShareTipExtUrl() {
        return "";
    }

    static public String getShareSendanywhereHelpUrl() {
        return "";
    }

    /**
     * Only Korean, matched as ko or kr, gets its own help page. Every other language, including
     * the Japanese and Chinese cases, returns the same address.
     */
    static public String getHelpGrantExtSdcardUrl() {
        Configuration configuration = CommonContext.getApplicationContext().getResources().getConfiguration();
        String language = configuration.locale.getLanguage();
        String strHelpUrl = null;

        switch(language){
            case "ko":
            case "kr":
                strHelpUrl = "http://m.cs.vendor.example/FaQ_View?idx=2049&lang=ko";
                break;
            case "ja":
            case "jp":
                strHelpUrl = "http://www.google.com";
                break;
            case "zh":
            case "cn":
            case "ch":
                strHelpUrl = "http://www.google.com";
                break;
            default:
                strHelpUrl = "http://www.google.com";
                break;
        }

        return strHelpUrl;
    }

    static public String getScannerMarketUrl(Context context) {
        return "";
    }

    static public String getRssUrl(String strGetData) {
        return "";
    }

    /**
     * Returns without a request when checkServiceConnection fails. The listener is set on the
     * shared operator before the request, replacing any earlier one, so the response reaches this
     * caller.
     */
    public static void sendVerifyMail(Activity activity, PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener listener) {
        if( !PoLinkServiceUtil.checkServiceConnection(activity, true, true) )
            return;
        
        PoLinkAccountHttpOperator.getInstance().setPoLinkAccountHttpListener(listener);
        PoLinkAccountHttpOperator.getInstance().requestSendVerifyMail(activity);
    }

    public static void resetLoginData() {
        // 중요함. 로그아웃 처리이므로 모든 알림 및 로그아웃된 Data 배지 모두 제거
        NotificationManager notificationManager = (NotificationManager)CommonContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll clears every notification this app has posted, including the one from
        // sendSilenceNotification.
        notificationManager.cancelAll();

        // 유저 레벨 리셋
        PoLinkUserInfo.getInstance().resetUserLevel();
        
        // kinesis 정보 리셋
        PoKinesisManager.getInstance().changeMode(false);
    }

    /**
     * Counts as having used login if the stored flag is set or a saved email string is non-empty.
     */
    public static boolean isUseLogin(Context context) {
        return PreferencesUtil.getAppPreferencesBool(context, "POLink_USELOGIN_pref",
                       "PREF_KEY_USE_LOGIN", false) ||
               !TextUtils.isEmpty(PreferencesUtil.getAppPreferencesString(context, "POLink_EMAILSAVE_pref", "EMAIL_SAVE_CHECK"));
    }

    /**
     * 로그인 상태가 아니고 한번도 로그인한적이 없을 때 -> 무조건 Guest 가입
     */
    public static boolean needAutoGuestRegist(Context context) {
        // True only when the user is not logged in now and isUseLogin shows no earlier login. A
        // device that has logged in once never auto-registers as a guest again.
        return (!PoLinkUserInfo.getInstance().isLogin() && !isUseLogin(context));
    }

    /**
     * 게스트 사용자가 처음 로그인 시도를 한 경우로 저장함
     */
    public static void saveUseLoginPref(Context context) {
        //처음으로 사용한 로그인 정보를 저장
        if( PoLinkUserInfo.getInstance().isLogin() ) {
            // Written only while a login is active; a call made while logged out does nothing.
            PreferencesUtil.setAppPreferencesBool(context, "POLink_USELOGIN_pref",
                    "PREF_KEY_USE_LOGIN", true);

            // 게스트 계정이면서, 마지막 로그인 정보가 게스트가 아닌경우 또는 PoLinkUserInfo.getInstance().isOfflineGuestUser() == true 인경우 게스트로 사용된적이 있는 경우를 체크
            if (PoLinkUserInfo.getInstance().isGuestUser())
            {
                // For an offline guest, the stored last-login-guest flag is read and written back
                // unchanged, so it keeps whatever an earlier session left. An online guest sets
                // the flag to true.
                if (PoLinkUserInfo.getInstance().isOfflineGuestUser()) {
                    // 게스트 사용한적이 있지만, 인박스 로그후 이 정보가 사라졌을 경우 해당 값은 기존값 그대로 유지
                    boolean isGuestUser = PreferencesUtil.getAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", false);
                    PreferencesUtil.setAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", isGuestUser);
                } else {
                    // 게스트 사용자를 기록함.
                    PreferencesUtil.setAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", true);
                }
            }
        }
    }

    public static boolean isAutoInBoxSync() {
        // True only when the account reports more than one device; a count of 0 or 1 gives false.
        if ( (PoLinkUserInfo.getInstance().getUserData().deviceCount > 1) ) {
            return true;
        }
        return false;
    }

    /**
     * 신규 사용자에게 새로운 공지 팝업의 최초 오픈인지 여부를
     */
    public static boolean isNewNotice(Context context) {

        // True requires the notice to be enabled, a non-positive count, and a last notice time
        // strictly greater than the new notice time. For example, enabled, count 0, last 200 and
        // new 100 gives true, while last 100 and new 100 gives false.
        int nCount = PreferencesUtil.getAppPreferencesInt(context, "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_COUNT", 0);
        boolean bEnableNotice = PreferencesUtil.getAppPreferencesBool(context, "POLink_NEW_NOTICE_PREF", "PREF_NEW_ENABLE_NOTICE", false);
        long lLastNoticeTime = PreferencesUtil.getAppPreferencesInt(context, "POLink_NEW_NOTICE_PREF", "PREF_LAST_NOTICE_TIME", 0);
        int lNewNoticeTime = PreferencesUtil.getAppPreferencesInt(context, "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_TIME", 0);

        if (bEnableNotice && nCount <= 0 && lLastNoticeTime - lNewNoticeTime > 0) {
            return true;
        }

        return false;
    }

    /**
     * Both patterns forbid spaces and non-ASCII characters and require 8 to 20 characters with at
     * least one letter. The Korean-locale rule also needs a digit and one listed symbol, so
     * "abcd1234" fails and "abc!1234" passes. In the other rule, any letter satisfies the second
     * lookahead, so "abcdefgh" passes. A null context uses the non-Korean rule.
     */
    static public boolean isValidPassword(Context context, String strPassword) {
        String strRegExCode = "";
        if(context != null) {
            Locale locale = context.getResources().getConfiguration().locale;
           if( Locale.KOREA.equals(locale) || Locale.KOREAN.equals(locale)) {
               strRegExCode = "^(?=.*\\p{Alpha})(?=.*\\p{Digit})(?=.*[!\"#$%&'\\(\\)\\*+,-./:;<=>\\?@\\[\\\\\\]^_`{|}~])(?!.* )(?!.*[^\\p{ASCII}]).{8,20}$";
            } else {
               strRegExCode = "^(?=.*\\p{Alpha})(?=.*[\\p{Alpha}\\p{Digit}!\"#$%&'\\(\\)\\*+,-./:;<=>\\?@\\[\\\\\\]^_`{|}~])(?!.* )(?!.*[^\\p{ASCII}]).{8,20}$";
           }
        } else {
            strRegExCode = "^(?=.*\\p{Alpha})(?=.*[\\p{Alpha}\\p{Digit}!\"#$%&'\\(\\)\\*+,-./:;<=>\\?@\\[\\\\\\]^_`{|}~])(?!.* )(?!.*[^\\p{ASCII}]).{8,20}$";
        }

        Pattern pSpecial = Pattern.compile(strRegExCode);
        Matcher mSpecial = pSpecial.matcher(strPassword);

        // The pattern is anchored with ^ and $, so find succeeds only when the whole password
        // matches.
        boolean b = mSpecial.find();

        if (!b)
            return false;
        else
            return true;
    }

    /**
     * Checks only the character set: one or more ASCII letters, digits or listed symbols, with no
     * length limit and no spaces allowed. An empty string fails because of the +.
     */
    static public boolean isValidPassword(String strPassword) {

        String strRegExCode = "^[a-zA-Z\\p{Digit}!\"#$%&'\\(\\)\\*+,-./:;<=>\\?@\\[\\\\\\]^_`{|}~]+$";

        Pattern pSpecial = Pattern.compile(strRegExCode);
        Matcher mSpecial = pSpecial.matcher(strPassword);

        boolean b = mSpecial.find();

        if (!b)
            return false;
        else
            return true;
    }

    /**
     * Strictly after: nAfterDay calendar days are added to the base, and now must be later than
     * that. A base of 0 with 3 days is false at exactly 3 days and true one millisecond later.
     */
    public static boolean isAfterTime(long installAfterTime, long now, int nAfterDay) {

        // 기준 일자
        GregorianCalendar gregCalTotail = new GregorianCalendar();
        gregCalTotail.setTimeInMillis(installAfterTime);
        gregCalTotail.add(Calendar.DATE, nAfterDay);

        // 현재 체크 일자
        GregorianCalendar gregCal = new GregorianCalendar();
        gregCal.setTimeInMillis(now);

        // 기준 일자 이후면 true
        return gregCal.after(gregCalTotail);
    }

    /**
     * 앱 설치 3일 경과
     */
    public static boolean isPast3DaysInstall() {

        // False when package info is unavailable. Otherwise true once more than 3 days have passed
        // since first install, ignoring later updates.
        PackageInfo info = getPackageInfo();
        if( info == null ) return false;

        long now = System.currentTimeMillis();

        if( isAfterTime(info.firstInstallTime,now, 3) ) {
            return true;
        }
        return false;
    }

    /**
     * 인스톨 한지 6개월 체크
     */
    public static boolean isInstallWithin6Month() {

        // Counts six months as 180 days from first install. It is true up to and including exactly
        // 180 days later, and false when package info is unavailable.
        PackageInfo info = getPackageInfo();
        if( info == null ) return false;

        long now = System.currentTimeMillis();
        return !isAfterTime(info.firstInstallTime, now, 180);
    }

    /**
     * mega study fine keyboard
     */
    public static boolean isExistUserinfoFinekeyboard() {
        // partnersAds is a semicolon-separated list matched case-insensitively per token.
        // "x;FINE_KEYBOARD" gives true, while "fine_keyboard2" does not.
        String value = PoLinkUserInfo.getInstance().getUserData().partnersAds;
        if(TextUtils.isEmpty(value)) return false;

        String[] token = value.split(";");
        try {
            for(String v : token) {
                if( v.equalsIgnoreCase("fine_keyboard") ) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isShowFineKeyboard(Context context) {
        // Hidden when isExistMegaStudyApp is true. Otherwise shown only for ko_KR or ko locales
        // and for users not flagged by isAdDoNotShowUser.
        if(DeviceUtil.isExistMegaStudyApp(context)) return false;

        Locale locale = context.getResources().getConfiguration().locale;
        boolean isKoreaLanguage = false;
        if(Locale.KOREA.equals(locale) || Locale.KOREAN.equals(locale))
            isKoreaLanguage = true;

        return isKoreaLanguage && !PoLinkUserInfo.getInstance().isAdDoNotShowUser();
    }

    public static boolean isAvailableFineKeyboard(Context context) {
        String value = PoLinkUserInfo.getInstance().getUserData().partnersAds;
        // Returns false before the token scan when partnersAds is empty, when isShowFineKeyboard
        // is false, or when ad-free time remains.
        if(TextUtils.isEmpty(value)
            || !isShowFineKeyboard(context)
                || isRemainAdFreeTime(context) )
            return false;

        String[] token = value.split(";");
        try {
            for(String v : token) {
                if( v.equalsIgnoreCase("fine_keyboard") ) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isRemainAdFreeTime(Context context) {
		// True if either rewarded ad-free slot, identified by the two numbers passed to
		// RewardedAdData, still has time left.
		return (RewardedAdData.remainRemoveAdTime(context, 200)
            || RewardedAdData.remainRemoveAdTime(context, 300));
    }

    /**
     * Same token scan as isExistUserinfoFinekeyboard, without the locale or ad-free checks.
     */
    public static boolean isAvailableFineKeyboardNotUserInfo(Context context) {
        String value = PoLinkUserInfo.getInstance().getUserData().partnersAds;
        if(TextUtils.isEmpty(value)) return false;

        String[] token = value.split(";");
        try {
            for(String v : token) {
                if( v.equalsIgnoreCase("fine_keyboard") ) return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isFineKeyboardProcess(String processName) {
        // Matches any process name that contains this package name followed by :remote.
        if(processName.contains(getPackageInfo().packageName+":remote"))
            return true;

        return false;
    }

    /**
     * Scans the running processes for this pid and returns an empty string when none matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * The default process is named after the package, so only it compares equal. A process such as
     * <package>:remote, or a null from getProcessName, gives false.
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }


    /**
     * Unlike getCurrentProcessName, this returns null when the process list is null or no entry
     * matches.
     */
    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) return null;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info != null && info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    public static boolean IsAgreeGDPR(Context context) {
        // showGDPRDialog writes 1 for agreement and 0 for refusal; -1, the default, means no
        // answer yet.
        int nAgree = PreferencesUtil.getAppPreferencesInt(context, "GDPR_AGREE_PREF", "PREF_KEY_GDPR_AGREE", -1);

        if( nAgree == 1 ) return true;

        return false;
    }

    public static boolean isShowGDPRDialog(Context context) {
        // True once either answer, 0 or 1, has been stored; false before the user has answered.
        int nAgree = PreferencesUtil.getAppPreferencesInt(context, "GDPR_AGREE_PREF", "PREF_KEY_GDPR_AGREE", -1);
        return nAgree != -1;
    }

    public static boolean isGDPRApplies() {
        return false;
    }

    public static void showGDPRDialog(Context context, boolean backkey, DialogListener listener) {
        // Tapping the link closes the current dialog and clears mDlgGDPR before moving on to
        // showGDPRDialog2.
        ClickableSpan firstSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mDlgGDPR.dismiss();
                mDlgGDPR = null;
                showGDPRDialog2(context, backkey);
            }
        };
        String strDesc = context.getString(R.string.gdpr_dlg_desc1);
        SpannableString ss = new SpannableString(strDesc);
        // The span offsets are fixed character positions in the localized gdpr_dlg_desc1 text.
        // Every translation must be at least 436 characters long, or setSpan throws
        // IndexOutOfBoundsException, and edits to the text change what the spans cover.
        ss.setSpan(new AbsoluteSizeSpan(18, true), 85, 140, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 85, 140, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(com.sysafen.sub.R.color.gdpr_dlg_link_color)), 373, 436, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(firstSpan, 373, 436, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mDlgGDPR = DlgFactory.createCustomDialog(context, null,
                R.drawable.pop_bi, ss,
                context.getString(R.string.gdpr_dlg_yes),
                context.getString(R.string.gdpr_dlg_no), null, false, new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bYesOrOK, boolean isCheck1, boolean isCheck2, int nSelect) {
                        // The choice is sent to the server and stored as 1 or 0 before the
                        // caller's listener runs, so IsAgreeGDPR already reflects it inside that
                        // callback. The listener must not be null.
                        if( bYesOrOK ) {
                            PoLinkHttpInterface.getInstance().IHttpAccountAddRelevantAds(true);
                            PreferencesUtil.setAppPreferencesInt(context, "GDPR_AGREE_PREF", "PREF_KEY_GDPR_AGREE", 1);
                        } else {
                            PoLinkHttpInterface.getInstance().IHttpAccountAddRelevantAds(false);
                            PreferencesUtil.setAppPreferencesInt(context, "GDPR_AGREE_PREF", "PREF_KEY_GDPR_AGREE", 0);
                        }

                        listener.onClickDialogItem(bYesOrOK, isCheck1, isCheck2, nSelect);
                    }
                });

        mDlgGDPR.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // While backkey is false, returning true consumes every key event, not only Back.
                // Returning false leaves default handling, so Back can close the dialog.
                if(!backkey) {
                    return true;    //Back Key 막음
                }
                return false;
            }
        });

        mDlgGDPR.show();
    }

    private static void showGDPRDialog2(Context context, boolean backkey) {

    }

    private static void showGDPRDialogAgain(Context context, boolean backkey, boolean bYesOrOK, boolean isCheck1,
                                            boolean isCheck2, int nSelect) {
        // Shows the dialog again only for a positive answer, with a listener that ignores the
        // result.
        if( bYesOrOK ) {
            showGDPRDialog(context, backkey, new DialogListener() {
                @Override
                public void onClickDialogItem(boolean bYesOrOK, boolean isCheck1, boolean isCheck2, int nSelect) {

                }
            });
        }
    }

    public static void openUndergroundFAQDocImport(Context context) {
    }

    public static void sendSilenceNotification(Context ctx) {

        Intent notifyIntent = new Intent(ctx, ActLauncher.class);
        // With CLEAR_TOP, a tap on the notification returns to an existing ActLauncher and clears
        // the activities above it rather than stacking another copy.
        notifyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_UPDATE_CURRENT makes a repeat call with request code 0 update the existing pending
        // intent instead of creating a new one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, SILENCE_CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ico_indicator_logo);

        builder.setContentTitle(ctx.getString(com.privenex.link.R.string.app_name)).
                setContentText("Notice").setPriority(NotificationCompat.PRIORITY_MIN).setContentIntent(resultPendingIntent);

        Notification notification = builder.build();
        if(null != notification) {
            NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android 8.0 on. Creating one with an existing
            // id keeps the user's importance setting, so repeating this on every call is harmless,
            // and the channel exists before notify runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(SILENCE_CHANNEL_ID,
                        SILENCE_CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
                notificationChannel.setDescription("NOTICE");
                manager.createNotificationChannel(notificationChannel);
            }
            // Posting with the fixed id replaces any earlier silence notification instead of
            // adding another one.
            manager.notify(SILENCE_NOTIFICATION_ID, notification);
        }
    }

    public static void cancelSilenceNotification(Context ctx) {

        // Removes the notification by the same id that sendSilenceNotification posted it with;
        // nothing happens if it is not showing.
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(SILENCE_NOTIFICATION_ID);
    }

    public static final int SILENCE_NOTIFICATION_ID = 3347;
    public static final String SILENCE_CHANNEL_ID = "com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.SILENCE";
    public static final String SILENCE_CHANNEL_NAME = "SILENCE";

}
