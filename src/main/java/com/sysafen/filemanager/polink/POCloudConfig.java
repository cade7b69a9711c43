/*
 * Reads and writes app-wide settings kept in the single preference store "POLink_AppConfig_pref":
 * the chosen server type, a custom server URL, a launch counter and a UI mode string. The server
 * type is saved as the enum constant's toString text and read back by comparing the stored text
 * against each constant's toString, so setServerType and getServerType must agree on that text.
 * The test and KT checks build on getServerType, while isGDServerTypeTest looks only at the
 * build-time default. Every method is static, so callers share state only through the preference
 * store.
 */
package com.sysafen.filemanager.polink;

import android.content.Context;
import android.text.TextUtils;

import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.util.PreferencesUtil;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.BuildConfig;

public class POCloudConfig
{
	private static final String PREF_NAME = "POLink_AppConfig_pref";

	static private final String SERVER_TYPE                              = "SERVER_TYPE";
	static private final String TEST_SERVER_TYPE                         = "TEST_SERVER_TYPE";
	static private final String CUSTOM_SERVER_URL                        = "CUSTOM_SERVER_URL";
	static private final String LAUNCH_COUNT                             = "LAUNCH_COUNT";

	static private final String APP_UI_MODE = "APP_UI_MODE";

	public static HttpDefine.PoHttpServerType getServerType(Context context)
	{
		String strServerType = PreferencesUtil.getAppPreferencesString(context, PREF_NAME, SERVER_TYPE);
		// A missing or empty value falls back to the build's DEFAULT_SERVER_TYPE, so a fresh
		// install uses that server until setServerType is called.
		if(strServerType == null || strServerType.equals(""))			return BuildConfig.DEFAULT_SERVER_TYPE;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.DEV_SERVER.toString()))					return HttpDefine.PoHttpServerType.DEV_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.STAGING_SERVER.toString()))				return HttpDefine.PoHttpServerType.STAGING_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER.toString()))				return HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.VERIFY_SERVER.toString()))					return HttpDefine.PoHttpServerType.VERIFY_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.VERIFY_CHINA_SERVER.toString()))					return HttpDefine.PoHttpServerType.VERIFY_CHINA_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.PRODUCTION_SERVER.toString()))				return HttpDefine.PoHttpServerType.PRODUCTION_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.PRE_PRODUCTION_SERVER.toString()))				return HttpDefine.PoHttpServerType.PRE_PRODUCTION_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.PRODUCTION_CHINA_SERVER.toString()))				return HttpDefine.PoHttpServerType.PRODUCTION_CHINA_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.CUSTOM_SERVER.toString()))					return HttpDefine.PoHttpServerType.CUSTOM_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.INHOUSE_SERVER.toString()))				return HttpDefine.PoHttpServerType.INHOUSE_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.VERIFY_KT_SERVER.toString()))				return HttpDefine.PoHttpServerType.VERIFY_KT_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.STAGING_KT_SERVER.toString()))				return HttpDefine.PoHttpServerType.STAGING_KT_SERVER;
		else if(strServerType.equals(HttpDefine.PoHttpServerType.PRODUCTION_KT_SERVER.toString()))			return HttpDefine.PoHttpServerType.PRODUCTION_KT_SERVER;
		// Any stored text matching none of the constants above resolves here rather than to the
		// build default. TESTBED_SERVER has no branch of its own, so a stored "TESTBED_SERVER"
		// also ends up here.
		return HttpDefine.PoHttpServerType.TESTBED_SERVER;
	}

	/**
	 * True only for the three KT types. The TESTBED_SERVER fallback counts as false.
	 */
	public static boolean isKtServerType(Context context) {
		HttpDefine.PoHttpServerType type = getServerType(context);
		if (type.equals(HttpDefine.PoHttpServerType.VERIFY_KT_SERVER)) {
			return true;
		} else if (type.equals(HttpDefine.PoHttpServerType.STAGING_KT_SERVER)) {
			return true;
		} else if (type.equals(HttpDefine.PoHttpServerType.PRODUCTION_KT_SERVER)) {
			return true;
		}
		return false;
	}

	/**
	 * The four production types (PRODUCTION, PRE_PRODUCTION, PRODUCTION_CHINA, PRODUCTION_KT) give
	 * false. Because unrecognised stored text becomes TESTBED_SERVER, such text counts as a test
	 * server.
	 */
	public static boolean isTestServerType(Context context)
	{
		HttpDefine.PoHttpServerType type = getServerType(context);
		return type.equals(HttpDefine.PoHttpServerType.DEV_SERVER) ||
				type.equals(HttpDefine.PoHttpServerType.STAGING_SERVER) ||
				type.equals(HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER) ||
				type.equals(HttpDefine.PoHttpServerType.VERIFY_SERVER) ||
				type.equals(HttpDefine.PoHttpServerType.VERIFY_CHINA_SERVER) ||
				type.equals(HttpDefine.PoHttpServerType.CUSTOM_SERVER) ||
				type.equals(HttpDefine.PoHttpServerType.INHOUSE_SERVER) ||
				type.equals(HttpDefine.PoHttpServerType.TESTBED_SERVER) ||
				type.equals(HttpDefine.PoHttpServerType.STAGING_KT_SERVER) ||
				type.equals(HttpDefine.PoHttpServerType.VERIFY_KT_SERVER);
	}

	/**
	 * Uses the same set of types as isTestServerType but checks the compiled-in default and
	 * ignores any saved choice. For that reason it needs no Context.
	 */
	public static boolean isGDServerTypeTest()
	{
		if (BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.DEV_SERVER) ||
				BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.STAGING_SERVER) ||
				BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER) ||
				BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.VERIFY_SERVER) ||
				BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.VERIFY_CHINA_SERVER) ||
				BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.CUSTOM_SERVER) ||
				BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.INHOUSE_SERVER) ||
				BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.TESTBED_SERVER) ||
				BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.STAGING_KT_SERVER) ||
				BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.VERIFY_KT_SERVER))
			return true;

		return false;
	}

	/**
	 * The stored text must be exactly what getServerType compares against. A null type throws
	 * NullPointerException at toString.
	 */
	public static void setServerType(Context context, HttpDefine.PoHttpServerType type)
	{
		PreferencesUtil.setAppPreferencesString(context, PREF_NAME, SERVER_TYPE, type.toString());
	}

	/**
	 * No fallback is applied here: the caller gets whatever PreferencesUtil returns for a key that
	 * was never set.
	 */
	public static String getCustomServerUrl(Context context)
	{
		return PreferencesUtil.getAppPreferencesString(context, PREF_NAME, CUSTOM_SERVER_URL);
	}

	public static void setCustomServerUrl(Context context, String url)
	{
		PreferencesUtil.setAppPreferencesString(context, PREF_NAME, CUSTOM_SERVER_URL, url);
	}

	public static int getLaunchCount(Context context)
	{
		return PreferencesUtil.getAppPreferencesInt(context, PREF_NAME, LAUNCH_COUNT, 0);
	}

	/**
	 * This is a read-then-write. Starting from the default 0, the first call stores 1 and the next
	 * stores 2.
	 */
	public static void addLaunchCount(Context context)
	{
		int nCount = getLaunchCount(context) + 1;
		PreferencesUtil.setAppPreferencesInt(context, PREF_NAME, LAUNCH_COUNT, nCount);
	}

	public static boolean isAppUIModeDefault(Context _context) {

		// A missing or empty value counts as default mode. The comparison ignores case, so
		// "mode_default" also returns true.
		String str = PreferencesUtil.getAppPreferencesString(_context, PREF_NAME, APP_UI_MODE);
		if (TextUtils.isEmpty(str) || (str.toString()).equalsIgnoreCase("MODE_DEFAULT") ) {
			return true;
		}

		// Any other stored text, including "MODE_MATERIAL" written by setAppUIModeMaterial,
		// reports non-default.
		return false;
	}

	public static void setAppUIModeDefault(Context _context) {
		PreferencesUtil.setAppPreferencesString(_context, PREF_NAME, APP_UI_MODE, "MODE_DEFAULT");
	}

	public static void setAppUIModeMaterial(Context _context) {
		PreferencesUtil.setAppPreferencesString(_context, PREF_NAME, APP_UI_MODE, "MODE_MATERIAL");
	}

}
