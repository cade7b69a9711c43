/*
 * Keeps small app settings in Android SharedPreferences, addressed by a preferences file name and
 * a key inside that file. The nested classes only hold string constants: PREF_NAME lists file
 * names, and the other classes list keys. The typed setters open the named private file, write one
 * value and commit it synchronously. The getters read one value with a fallback and swallow
 * ClassCastException when the stored type differs. A separate pair of methods keeps Uris as
 * strings in the app's default preferences file and writes them with apply instead of commit.
 */
package com.privenex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import androidx.annotation.Nullable;

/**
 * Only static members, so callers use it without an instance; every method takes the Context it
 * needs and keeps no state between calls.
 */
public class PreferencesUtil {

	//////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//	Inner Class
	//
	//////////////////////////////////////////////////////////////////////////////////////////////////

	public static class PREF_NAME	{
		/**
		 * Each value here is the name of a separate preferences file passed as prefName; the same
		 * key string stored in two of these files holds two independent values, and changing a
		 * string here orphans whatever was stored under the old name.
		 */
		public static final String APP_PREF		= "POLink_AppConfig_pref";
		public static final String DOCSAVE_PREF = "POLink_DOCSAVE_pref";
		public static final String EMAIL_SAVE_PREF = "POLink_EMAILSAVE_pref";
		public static final String NEW_DOC_GUIDE_PREF = "POLink_NEWDOC_pref";
		public static final String NO_REVIEW_PREF = "POLink_NOREVIEW_pref";
		public static final String ANNOUNCE_PREF = "POLink_ANNOUNCE_pref";
		public static final String UCLOUD_NOTI1_PREF = "POLink_UCLOID_NOTI1_pref";
		public static final String UCLOUD_NOTI2_PREF = "POLink_UCLOID_NOTI2_pref";
		public static final String MESSAGE_BUTTON_POS = "POLink_MESSAGE_BUTTON_POS_pref";
		public static final String USE_LOGIN = "POLink_USELOGIN_pref";
		public static final String COMMON_PREF = "PoLink_COMMON_pref";
		public static final String NOTICE_ANNOUNCE_PREF = "POLink_NOTICE_ANNOUNCE_pref";
		public static final String PO_NEW_NOTICE_PREF = "POLink_NEW_NOTICE_PREF";
		public static final String PO_SYNC_AUTO_SEND_MAIL_PREF = "PO_SYNC_AUTO_SEND_MAIL_PREF";
		public static final String PO_USER_CONDITION_PREF = "POlink_user_conditions_pref";
		public static final String PO_RSS_NOTICE_PREF = "POLink_ADMINCENTER_NOTICE_NOTICE_pref";
		public static final String NOTICE_FINE_KEYBOARD_PREF = "NOTICE_FINE_KEYBOARD_PREF";
		public static final String PO_EXT_SDCARD_PREF = "PO_EXT_SDCARD_PREF";
		public static final String PDF_TO_OFFICE_PREF = "PDF_TO_OFFICE_PREF";
		public static final String PO_AMAZON_CLOUD_PREF = "PO_Amazon_Cloud_Pref";
		public static final String PO_HOME_CARD_REMOVE_PREF = "PO_HOME_CARD_REMOVE_PREF";
		public static final String PO_COUPON_EXPIRED_DATE_PREF = "PO_COUPON_EXPIRED_DATE_pref";
		public static final String PO_DOWNLOAD_PORTRAIT_TIME = "PO_Download_Portrait_Pref";
		public static final String PO_TOOLTIP_PREF = "PO_TOOLTIP_PREF";
		public static final String PO_TUTORIAL_PREF = "PO_LINK_TUTORIAL";
		public static final String PO_OTG_PREF = "PO_OTG_PREF";
		public static final String VOICE_MEMO_PREF = "VOICE_MEMO_PREF";
		public static final String VOICE_MEMO_PERMISSION_PREF = "VOICE_MEMO_PERMISSION_PREF";
		public static final String EDITOR_ADVERTISEMENT_PREF = "EDITOR_ADVERTISEMENT_PREF";
		public static final String EDITOR_BANNER_PREF = "EDITOR_BANNER_PREF";
		public static final String LOGIN_USER_AGREE_PREF = "LOGIN_USER_AGREE_PREF";
		public static final String AIR_BRIDGE_PREF = "AIR_BRIDGE_PREF";
		public static final String DIRECT_LOGIN_SMS_ID_PREF = "DIRECT_LOGIN_SMS_ID_PREF";
		public static final String GUEST_LOGIN_PREF = "GUEST_LOGIN_PREF";
		public static final String GDPR_AGREE_PREF = "GDPR_AGREE_PREF";
		public static final String AD_FREE_GUIDE_PREF 	= "AD_FREE_GUIDE_PREF";
		public static final String AD_FREE_EDITOR_PREF = "AD_FREE_EDITOR_PREF";
		public static final String REWARDED_AD_FREE_PREF = "REWARDED_AD_FREE_PREF";
		public static final String FINGERPRINT_ENABLE_PREF = "FINGERPRINT_ENABLE_PREF";
		public static final String CRASH_COUNT_PREF = "CRASH_COUNT_pref";
		public static final String CRASH_REPORTABLE_PREF = "CRASH_REPORTABLE_PREF";
		public static final String DATA_COM_NETWORK_PREF = "DATA_COM_NETWORK_PREF";
		public static final String FONT_RESOURCES_PREF = "FONT_RESOURCES_PREF";
		public static final String TEAM_PROPERTIES = "TEAM_PROPERTIES";
		public static final String EDIT_OSS_BANNER_PREF = "_edit_oss_banner";
        public static final String GUIDE_ANIMATION_PREF = "POLink_Guide_Animation_pref";
        public static final String NEWDOC_POSITION_PREF = "NEWDOC_POSITION_pref";
		public static final String PC_INSTALL_PREF = "PC_INSTALL_PREF";
	}

	/**
	 * Keys only; the stored string, not the constant name, is what matters to saved data, e.g.
	 * PREF_LAST_SHOWN_NOTICE_TIME reads and writes the entry "PREF_NEW_NOTICE_TIME".
	 */
	public static class PREF_NEW_NOTICE	{
		public static final String PREF_NEW_NOTICE_COUNT	= "PREF_NEW_NOTICE_COUNT";
		public static final String PREF_NEW_ENABLE_NOTICE	= "PREF_NEW_ENABLE_NOTICE";
		public static final String PREF_LAST_SHOWN_NOTICE_TIME 	= "PREF_NEW_NOTICE_TIME";
		public static final String PREF_LAST_NOTICE_TIME 	= "PREF_LAST_NOTICE_TIME";

	}

	/**
	 * Font Resource Check
	 */
	public static class PREF_KEY_FONT_RESOURCES
	{
		/**
		 * Unlike PREF_FONT_PATH, this key string ends with an underscore, and that underscore is
		 * part of the stored key.
		 */
		public static final String PREF_FONT_VERSION = "PREF_FONT_VERSION_";
		public static final String PREF_FONT_PATH = "PREF_FONT_PATH";
	}

	/**
	 * Five keys that callers store through the typed setters; the END_TIME and TIME values are
	 * read back with getAppPreferencesLong if they were written as longs, since a mismatched
	 * getter falls into its catch.
	 */
	public static class PREF_KEY_REWARDED_AD_FREE
	{
		public static final String PREF_AD_FREE_DO_NOT_SHOW_AGAIN	= "PREF_AD_FREE_DO_NOT_SHOW_AGAIN";
		public static final String PREF_AD_FREE_DO_NOT_SHOW_TODAY	= "PREF_AD_FREE_DO_NOT_SHOW_TODAY";
		public static final String PREF_AD_FREE_END_TIME			= "PREF_AD_FREE_END_TIME";
		public static final String PREF_AD_FREE_KIND				= "PREF_AD_FREE_KIND";
		public static final String PREF_AD_FREE_TIME				= "PREF_AD_FREE_TIME";
	}

	/**
	 * The stored entry for KEY_NOTICE_ANNOUNCE is "CHECK_NOTICE_ANNOUNCE", so searching saved data
	 * by the constant name will not find it.
	 */
	public static class PREF_NOTICE_ANNOUNCE {
		public static final String KEY_NOTICE_ANNOUNCE			= "CHECK_NOTICE_ANNOUNCE";
		public static final String KEY_DO_NOT_SHOW_ONE_WEEK		= "KEY_DO_NOT_SHOW_ONE_WEEK";
	}

	///////////////////////////////////////////////////////////////////////////
	//
	// GDPR Agree
	//
	///////////////////////////////////////////////////////////////////////////

	public static class PREF_GDPR_AGREE {
		/**
		 * A single key for the consent flag.
		 */
		public static final String	PREF_KEY_GDPR_AGREE	= "PREF_KEY_GDPR_AGREE";
	}

	///////////////////////////////////////////////////////////////////////////
	//
	// 세밀한 위치 기본 키보드를 사용합니다. 공지 메시지 관리 Preference
	//
	///////////////////////////////////////////////////////////////////////////

	public static class PREF_NOTICE_FINE_KEYBOARD {
		public static final String	PREF_KEY_NOTICE_READ_TIME	= "PREF_KEY_NOTICE_READ_TIME";
		public static final String	PREF_KEY_NOTICE_INSERT_TIME	= "PREF_KEY_NOTICE_INSERT_TIME";
	}

	/**
	 * Each of these one-key classes names a single entry; which file it lives in depends on the
	 * prefName the caller passes.
	 */
	public static class PREF_KEY_DATA_COM_NETWORK
	{
		public static final String	DATA_COM_NETWORK = "DATA_COM_NETWORK";
	}

	public static class PREF_KEY_CRASH_REPORTABLE
	{
		public static final String	CRASH_REPORTABLE = "CRASH_REPORTABLE";
	}

	public static class PREF_KEY_PDF_TO_OFFICE
	{
		public static final String	EXP_COUNT = "EXP_COUNT";
	}

	public static class PREF_KEY_AD_FREE_EDITOR
	{
		public static final String	SHOW_TIME = "SHOW_TIME";
		public static final String	VIEW_COUNT = "VIEW_COUNT";
	}

	public static class PREF_KEY_VOICE_MEMO_PERMISSION
	{
		public static final String	REQUEST_VOICE_MEMO_PERMISSION = "REQUEST_VOICE_MEMO_PERMISSION";
	}

	public static class PREF_KEY_VOICE_MEMO
	{
		public static final String	TOOLTIP_VIEW_COUNT	= "TOOLTIP_VIEW_COUNT";
		public static final String	DIALOG_VIEW_COUNT	= "DIALOG_VIEW_COUNT";
	}

	/**
	 * This class shares its name with the PREF_NAME.AD_FREE_GUIDE_PREF constant, but the two are
	 * unrelated members and do not clash.
	 */
	public static class AD_FREE_GUIDE_PREF
	{
		public static final String	PREF_KEY_CLOSED_AFTER_DAY	= "PREF_KEY_CLOSED_AFTER_DAY";
		/**
		 * The stored string equals EDITOR_ADVERTISEMENT_PREF.PREF_KEY_CAN_SHOW, so the two values
		 * stay apart only while they are written to different preference files.
		 */
		public static final String	PREF_KEY_CLOSE_COUNT		= "PREF_KEY_CAN_SHOW";
	}

	/**
	 * Keys for two stored values, read and written through the typed methods below.
	 */
	public static class PREF_KEY_TEAM_PROPERTYIES
	{
		public static final String PREF_KEY_EXTERNAL_FILE_PERMISSION = "PREF_KEY_EXTERNAL_FILE_PERMISSION";
        public static final String PREF_KEY_EXTERNAL_SHARE_PERMISSION = "PREF_KEY_EXTERNAL_SHARE_PERMISSION";
	}

	/**
	 * PREF_KEY_IS_GUEST_LAST_USER is stored under "PREF_KEY_IS_LAST_LOGIN_USER_GUEST", not under
	 * its constant name.
	 */
	public static class GUEST_LOGIN_PREF
	{
		public static final String PREF_KEY_GUEST_REGIST_TIME	= "PREF_KEY_GUEST_REGIST_TIME";
		public static final String PREF_KEY_IS_GUEST_LAST_USER	= "PREF_KEY_IS_LAST_LOGIN_USER_GUEST";
	}

	public static class DIRECT_LOGIN_SMS_ID_PREF
	{
		public static final String PREF_KEY_SMS_ID = "PREF_KEY_SMS_ID";
	}

	public static class USE_LOGIN_PREF
	{
		public static final String PREF_KEY_USE_LOGIN = "PREF_KEY_USE_LOGIN";
	}

	/**
	 * Six string keys; each holds its own value in whichever file the caller names.
	 */
	public static class AIR_BRIDGE_PREF
	{
		public static final String PREF_KEY_CAMPAIGN	= "PREF_KEY_CAMPAIGN";
		public static final String PREF_KEY_CONTENT		= "PREF_KEY_CONTENT";
		public static final String PREF_KEY_LABEL		= "PREF_KEY_LABEL";
		public static final String PREF_KEY_MEDIUM		= "PREF_KEY_MEDIUM";
		public static final String PREF_KEY_PO			= "PREF_KEY_PO";
		public static final String PREF_KEY_TERM		= "PREF_KEY_TERM";
	}

	public static class LOGIN_USER_AGREE_PREF
	{
		public static final String DIRECT_LOGIN_AGREE = "DIRECT_LOGIN_AGREE";
	}

	public static class EDITOR_BANNER_PREF
	{
		public static final String PREF_KEY_SHOW_COUNT = "PREF_KEY_SHOW_COUNT";
	}

	public static class EDITOR_ADVERTISEMENT_PREF
	{
		public static final String PREF_KEY_CAN_SHOW						= "PREF_KEY_CAN_SHOW";
		public static final String PREF_KEY_REQUEST_AD_GROUP_INFO_TIME	= "PREF_KEY_REQUEST_AD_GROUP_INFO_TIME";
	}


    //////////////////////////////////////////////////////////////////////////////////////////////////
	//
	//	Method
	//
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public static void setAppPreferencesString(Context context, String prefName, String key, String value)
	{
		// A null context makes the write a silent no-op, so the caller gets no sign that nothing
		// was stored.
		if (context == null) {
			return;
		}
		// MODE_PRIVATE limits the file to this app; the file is created on first write if it does
		// not exist.
		SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes to disk before returning, so a read right after this call sees the value;
		// its boolean result is ignored, so a failed write goes unreported.
		editor.commit();
	}

	/**
	 * Same flow as the string setter: skip on null context, open the file, put, then commit
	 * synchronously.
	 */
	public static void setAppPreferencesInt(Context context, String prefName, String key, int value)
	{
		if (context == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Stores the value as a long, so it must be read back with getAppPreferencesLong;
	 * getAppPreferencesInt on this key throws ClassCastException and falls into its catch.
	 */
	public static void setAppPreferencesLong(Context context, String prefName, String key, long value)
	{
		if (context == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * Same null-context skip and synchronous commit as the other setters.
	 */
	public static void setAppPreferencesBool(Context context, String prefName, String key, boolean value)
	{
		if (context == null) {
			return;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Returns "" for a missing key or a null context, but null when the stored value is not a
	 * string, because the catch leaves returnValue at its initial null.
	 */
	public static String getAppPreferencesString(Context context, String prefName, String key) {
		if (context == null) {
			return "";
		}

		String returnValue = null;

		try {
			SharedPreferences pref	= context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			// The "" default is what a missing key yields, so callers cannot tell "never set" from
			// "set to an empty string".
			returnValue = pref.getString(key, "");
		} catch (ClassCastException e) {
			// stored value has another type
		}
		return returnValue;
	}

	/**
	 * Returns 0 in all three fallback cases: null context, missing key, or a value stored as
	 * another type.
	 */
	public static int getAppPreferencesInt(Context context, String prefName, String key)
	{
		if (context == null) {
			return 0;
		}

		int returnValue = 0;

		try
		{
			SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			returnValue = pref.getInt(key, 0);
		} catch (ClassCastException e)
		{
			// stored value has another type
		}

		return returnValue;
	}

	/**
	 * Example: with defValue 3, a null context or a missing key both give 3, but a key holding a
	 * string gives 0, since the catch leaves returnValue at the 0 set below rather than at
	 * defValue.
	 */
	public static int getAppPreferencesInt(Context context, String prefName, String key, int defValue)
	{
		if (context == null) {
			return defValue;
		}

		int returnValue = 0;

		try
		{
			SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			returnValue = pref.getInt(key, defValue);
		} catch (ClassCastException e)
		{
			// stored value has another type
		}

		return returnValue;
	}

	/**
	 * A null context or missing key yields defValue; a value stored under another type yields 0
	 * through the catch, as in the int overload.
	 */
	public static long getAppPreferencesLong(Context context, String prefName, String key, long defValue)
	{

		if (context == null) {
			return defValue;
		}

		long returnValue = 0;

		try
		{
			SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			returnValue = pref.getLong(key, defValue);
		} catch (ClassCastException e)
		{
			// stored value has another type
		}

		return returnValue;
	}

	/**
	 * false covers a null context, a missing key and a stored value of another type alike, so a
	 * stored false is indistinguishable from those cases.
	 */
	public static boolean getAppPreferencesBool(Context context, String prefName, String key)
	{
		if (context == null) {
			return false;
		}

		boolean returnValue = false;

		try
		{
			SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			returnValue = pref.getBoolean(key, false);
		} catch (ClassCastException e)
		{
			// stored value has another type
		}

		return returnValue;
	}

	/**
	 * defValue comes back for a null context or a missing key; a type mismatch gives false from
	 * the initial returnValue, whatever defValue is.
	 */
	public static boolean getAppPreferencesBool(Context context, String prefName, String key, boolean defValue)
	{
		if (context == null) {
			return defValue;
		}

		boolean returnValue = false;

		try
		{
			SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
			returnValue = pref.getBoolean(key, defValue);
		} catch (ClassCastException e)
		{
			// stored value has another type
		}

		return returnValue;
	}

	/**
	 * The parameter named key carries the preferences file name and prefString carries the entry
	 * to drop; removing an absent entry leaves the file unchanged.
	 */
	public static void removePreferences(Context mContext, String key, String prefString)
	{
		if (mContext == null) {
			return;
		}

		SharedPreferences.Editor editor = mContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
		editor.remove(prefString);
		editor.commit();
	}

	/**
	 * Here key is the file name; every entry in that file is cleared, while other files keep their
	 * values.
	 */
	public static void removeAllPreferences(Context mContext, String key)
	{
		if (mContext == null) {
			return;
		}

		SharedPreferences.Editor editor = mContext.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
		// clear is applied before any puts in the same editor, and this editor has none, so the
		// file ends up empty once commit returns.
		editor.clear();
		editor.commit();
	}


    public static final String TAG	 	= "PreferencesUtil";





    /**
     * Reads from the app's default preferences file, not from any PREF_NAME file, so these entries
     * are separate from the typed methods above; unlike them, there is no null check on context.
     */
    public static Uri getSharedPreferenceUri(Context context, String name)
    {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        // A null default marks a missing entry, which returns null instead of an empty Uri; a
        // stored string is turned back into a Uri with Uri.parse.
        String str = preference.getString(name, null);
        if(str == null)
            return null;
        else
            return Uri.parse(str);
    }

    /**
     * Passing a null uri stores null, which SharedPreferences treats as removing the entry, so
     * getSharedPreferenceUri then returns null.
     */
    public static void setSharedPreferenceUri(Context context, String name, @Nullable Uri uri)
    {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if(uri == null)
            edit.putString(name, null);
        else
            edit.putString(name, uri.toString());
        // apply updates the in-memory values at once and writes to disk in the background, unlike
        // the synchronous commit used by the typed setters.
        edit.apply();
    }

	/**
	 * Key for a Uri stored through setSharedPreferenceUri and read back with
	 * getSharedPreferenceUri.
	 */
	public static class PREF_KEY_USB_URI
	{
		public static final String PREF_INTERNAL_URI_USB = "PREF_INTERNAL_URI_USB";
	}

	/**
	 * Same as PREF_KEY_USB_URI, but under its own entry.
	 */
	public static class PREF_KEY_EXTSDCARD_URI
	{
		public static final String PREF_INTERNAL_URI_EXTSDCARD = "PREF_INTERNAL_URI_EXTSDCARD";
	}

	public static class PREF_KEY_PC_INSTALL
	{
		public static final String PREF_KEY_HOME_PC_INSTALL_SHOW_TIME 	= "PREF_KEY_HOME_PC_INSTALL_SHOW_TIME";
		public static final String PREF_KEY_HOME_PC_INSTALL_COUNT      	= "PREF_KEY_HOME_PC_INSTALL_COUNT";
		public static final String PREF_KEY_POS_START					= "PREF_KEY_POS_START";
	}

	public static class PREF_KEY_WARMING_USAGE_EXCEED
	{
		public static final String PREF_KEY_WARMING_USAGE_EXCEED_POPUP_SHOW_TIME = "KEY_WARMING_USAGE_EXCEED_POPUP_SHOW_TIME";
	}

	public static class PREF_KEY_HOME_INAPP_MEDIA
	{
		public static final String PREF_KEY_LAST_SHOW_CARD_INDEX = "KEY_LAST_SHOW_CARD_INDEX";
	}

	public static class PREF_KEY_OTF
	{
		public static final String PREF_KEY_SHOW_OTG = "KEY_SHOW_OTG";
	}


	/**
	 * Two keys whose stored types are fixed by whichever setter first writes them; a read must use
	 * the matching typed getter.
	 */
	public static class PREF_KEY_AMAZONCLOUD
	{
		public static final String PREF_KEY_ACD_TIME = "KEY_ACD_TIME";
		public static final String PREF_KEY_ACD_FIRST_COMPLETE_LOGIN = "KEY_ACD_FIRST_COMPLETE_LOGIN";
	}

	public static class PREF_KEY_DOWNLOAD_PORTRAIT_TIME
	{
		public static final String KEY_DOWNLOAD_PORTRAIT_TIME = "KEY_DOWNLOAD_PORTRAIT_TIME";
	}
	
	public static class PREF_KEY_FAVORITE_GUIDE
	{
		public static final String KEY_FAVORITE_GUIDE_SHOW = "KEY_FAVORITE_GUIDE_SHOW";
	}

    public static class PREMIUM_PREF_KEY_TIP_CARD
    {
        public static final String KEY_TIP_CARD_SHOW = "KEY_PREMIUM_TIP_CARD_SHOW";
    }

    /**
     * Four margin keys plus four tooltip margin keys, split by horizontal and vertical layout, and
     * one scaled key; each holds its own value in the file the caller names.
     */
    public static class PREF_KEY_NEW_DOC_POSITION
    {
        public static final String NEWDOC_HORIZONTAL_RIGHT_MARGIN = "NEWDOC_HORIZONTAL_RIGHT_MARGIN";
        public static final String NEWDOC_HORIZONTAL_BOTTOM_MARGIN = "NEWDOC_HORIZONTAL_BOTTOM_MARGIN";
        public static final String NEWDOC_VERTICAL_RIGHT_MARGIN = "NEWDOC_VERTICAL_RIGHT_MARGIN";
        public static final String NEWDOC_VERTICAL_BOTTOM_MARGIN = "NEWDOC_VERTICAL_BOTTOM_MARGIN";
        public static final String NEWDOC_TOOLTIP_HORIZONTAL_RIGHT_MARGIN = "NEWDOC_TOOLTIP_HORIZONTAL_RIGHT_MARGIN";
        public static final String NEWDOC_TOOLTIP_HORIZONTAL_BOTTOM_MARGIN = "NEWDOC_TOOLTIP_HORIZONTAL_BOTTOM_MARGIN";
        public static final String NEWDOC_TOOLTIP_VERTICAL_RIGHT_MARGIN = "NEWDOC_TOOLTIP_VERTICAL_RIGHT_MARGIN";
        public static final String NEWDOC_TOOLTIP_VERTICAL_BOTTOM_MARGIN = "NEWDOC_TOOLTIP_VERTICAL_BOTTOM_MARGIN";
        public static final String NEWDOC_VERTICAL_SCALED = "NEWDOC_VERTICAL_SCALED";
    }

    public static class PREF_KEY_POS_INDUCE
    {

        public static final String	POS_INDUCE_SHOW_TIME = "POS_INDUCE_SHOW_TIME";
        public static final String	POS_INDUCE_SHOW_COUNT     = "POS_INDUCE_SHOW_COUNT";
    }

	/**
	 * EXPIRE_COUPON_PREF_DDAY_IS_SHOW's stored string begins with an underscore, which is part of
	 * the key.
	 */
	public static class PREF_KEY_EXPIRE_COUPON {
		public static final String EXPIRE_COUPON_PREF_DDAY = "EXPIRE_COUPON_PREF_DDAY";
		public static final String EXPIRE_COUPON_PREF_DDAY_IS_SHOW = "_EXPIRE_COUPON_PREF_DDAY_IS_SHOW";
	}

    /**
     * Two counter keys kept apart so each count can be read or reset on its own with
     * removePreferences.
     */
    public static class PREF_KEY_CRASH {
        public static final String CRASH_PREF_KEY_NATIVE_CRASH_COUNT    = "CRASH_PREF_KEY_NATIVE_CRASH_COUNT";
        public static final String CRASH_PREF_KEY_UI_CRASH_COUNT        = "CRASH_PREF_KEY_UI_CRASH_COUNT";
    }

    /**
     * Three keys; the stored strings drop the REVIEW_PREF_ prefix of the constant names.
     */
    public static class PREF_KEY_REVIEW {
        public static final String REVIEW_PREF_KEY_DEFAULT  = "KEY_REVIEW";
        public static final String REVIEW_PREF_KEY_NO_CRASH_WITHIN_MONTH                = "KEY_NO_CRASH_WITHIN_MONTH";
        public static final String REVIEW_PREF_KEY_NO_CRASH_WITHIN_MONTH_STARTTIME      = "KEY_NO_CRASH_WITHIN_MONTH_STARTTIME";
    }

    /**
     * Many unrelated flags and times share this class; since the keys are plain strings, each one
     * is only safe to rename in code if its stored string stays the same.
     */
    public static class PREF_KEY_COMMON {
		public static final String COMMON_SHARE_LINK_TOOLTIP_SHOWN          = "COMMON_SHARE_LINK_TOOLTIP_SHOWN";
		/**
		 * The constant name and the stored string both carry the same spelling, so renaming either
		 * breaks lookups for existing saved values.
		 */
		public static final String COOMMON_PO_OFFICE_INSTALL_SEND_MAIL      = "COOMMON_PO_OFFICE_INSTALL_SEND_MAIL";
		public static final String COMMON_PREF_KEY_AUTOSYNC_OPTION_SENDED   = "COMMON_PREF_KEY_AUTOSYNC_OPTION_SENDED";
       public static final String COMMON_PREF_KEY_MTP_COUNT_SENDED_TO_GA = "COMMON_PREF_KEY_MTP_COUNT_SENDED_TO_GA";
       public static final String PO_SYNC_AUTO_SEND_MAIL_KEY_SEND_SUCESS   = "PO_SYNC_AUTO_SEND_MAIL_KEY_SEND_SUCESS";
       public static final String COMMON_SHARE_LINK_PC_TOOLTIP_NEED_SHOW = "COMMON_SHARE_LINK_PC_TOOLTIP_NEED_SHOW";
       public static final String COMMON_SHARE_LINK_PC_TOOLTIP_SHOWN     = "COMMON_SHARE_LINK_PC_TOOLTIP_SHOWN";
       public static final String COMMON_SHARE_LINK_PC_TOOLTIP_TIME      = "COMMON_SHARE_LINK_PC_TOOLTIP_TIME";

       public static final String COMMON_LOCAL_UPLOAD_OPEN_NUMBER = "COMMON_LOCAL_UPLOAD_OPEN_NUMBER";

       public static final String COMMON_DOC_IMPORT_CARD_SHOW_TIME = "COMMON_DOC_IMPORT_CARD_SHOW_TIME";

       public static final String COMMON_NEED_REQUEST_ANNOUNCEMENT = "COMMON_NEED_REQUEST_ANNOUNCEMENT";
       public static final String COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING = "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING";
       public static final String COMMON_NEED_REQUEST_ANNOUNCEMENT_ANNOUNCE_ID = "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID";
       public static final String COMMON_NEED_REQEUST_ANNOUNCEMENT_TIME = "COMMON_NEED_REQEUST_ANNOUNCEMENT_TIME";

       public static final String COMMON_HOME_USED    = "COMMON_HOME_USED";
       public static final String COMMON_DEVICE_UUID = "COMMON_DEVICE_UUID";
       public static final String COMMON_DEVICE_ADVERTISEMENT_ID = "COMMON_DEVICE_ADVERTISEMENT_ID";
       public static final String COMMON_CHINA_CTA_DATA_USAGE_CONFIRM = "COMMON_CHINA_CTA_DATA_USAGE_CONFIRM";
       public static final String COMMON_SAVE_AS_PREMIUM_BANNER_SHOW = "SAVE_AS_PREMIUM_BANNER_SHOW";
       public static final String COMMON_SEARCH_NETWORK_POPUP_SHOW = "SEARCH_NETWORK_POPUP_SHOW";
       public static final String CONTENT_SEARCH_OPERATION_GUIDE_SHOW = "CONTENT_SEARCH_OPERATION_GUIDE_SHOW";
    }
}
