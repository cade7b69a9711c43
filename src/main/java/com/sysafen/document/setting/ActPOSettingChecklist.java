/*
 * Shows a read-only preference screen of build and configuration facts. onCreate loads
 * setting_checklist, initUI binds each PrefCheckItem by its key, and setValues writes the
 * summaries. checkValues then calls setError on several items when the build's default server type
 * is a verify server. The order is required: setValues and checkValues dereference the fields that
 * initUI assigns, and initUI can only find them after the XML has been added.
 */
package com.sysafen.document.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.privenex.common.base.ActPOPreferenceBase;
import com.privenex.globaldefine.http.HttpDefine;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.BuildConfig;
import com.officedocument.word.docx.document.viewer.R;

public class ActPOSettingChecklist extends ActPOPreferenceBase
{
	/**
	 * Rows of the checklist, each assigned in initUI from the preference with the matching key.
	 */
	private PrefCheckItem		mPrefPackageName;
	private PrefCheckItem		mPrefVersionName;
	private PrefCheckItem		mPrefVersionCode;
	private PrefCheckItem		mPrefVersionNumber;
	private PrefCheckItem		mPrefEngineVersion;
	private PrefCheckItem		mPrefMarketName;
	private PrefCheckItem		mPrefSVNURL;

	private PrefCheckItem		mPrefDefaultServerType;
	private PrefCheckItem		mPrefSupportServerChange;

	private PrefCheckItem		mEnableCOLog;
	private PrefCheckItem		mEnableHTTPLog;		// HTTP 상세 로그
	private PrefCheckItem		mEnableHTTPStatusLog;// HTTP STATUS CODE 로그
	private PrefCheckItem		mEnableSyncLog;		// Sync 로그
	private PrefCheckItem		mEnableEnableFPS;
	private PrefCheckItem		mEnableCTADataUsageConfirm;
	private PrefCheckItem		mEnableWebStorageLog;
	private PrefCheckItem		mEnableUsageLog;
	private PrefCheckItem		mEnableAcerLogin;
	private PrefCheckItem		mRemoveOrangeSimCheck;	// 오렌지 심카드 무시
	private PrefCheckItem		mEnableOrangePro;	// Orange Check Pro
	private PrefCheckItem		mEnableOrangeGuest;	// Orange Check guest
	private PrefCheckItem		mEnableGlobalChina;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// This must come before initUI, because findPreference only searches the hierarchy loaded
		// here.
		addPreferencesFromResource(R.xml.setting_checklist);

		initUI();
		setValues();
		checkValues();
	}

	private void initUI()
	{
		// Each key must exist in setting_checklist as a PrefCheckItem; findPreference returns null
		// for an unknown key, and the cast fails for any other type.
		mPrefPackageName = (PrefCheckItem)findPreference("packageName");
		mPrefVersionName = (PrefCheckItem)findPreference("versionName");
		mPrefVersionCode = (PrefCheckItem)findPreference("versionCode");
		mPrefVersionNumber = (PrefCheckItem)findPreference("versionNumber");
		mPrefEngineVersion = (PrefCheckItem)findPreference("engineVersion");
		mPrefMarketName = (PrefCheckItem)findPreference("marketName");
		mPrefSVNURL = (PrefCheckItem)findPreference("svnURL");

		mPrefDefaultServerType = (PrefCheckItem)findPreference("DEFAULT_SERVER_TYPE");
		mPrefSupportServerChange = (PrefCheckItem)findPreference("SUPPORT_SERVER_CHANGE");

		mEnableCOLog = (PrefCheckItem)findPreference("ENABLE_COLOG");
		mEnableHTTPLog = (PrefCheckItem)findPreference("ENABLE_HTTPLOG");
		mEnableHTTPStatusLog = (PrefCheckItem)findPreference("ENABLE_HTTP_STATUS_LOG");
		mEnableSyncLog = (PrefCheckItem)findPreference("ENABLE_SYNC_LOG");
		mEnableEnableFPS = (PrefCheckItem)findPreference("ENABLE_FPS");

		mEnableCTADataUsageConfirm = (PrefCheckItem)findPreference("CTA_DATA_USAGE_CONFIRM");
		mEnableWebStorageLog = (PrefCheckItem)findPreference("ENABLE_WEBSTORAGE_LOG");
		mEnableUsageLog = (PrefCheckItem)findPreference("ENABLE_USAGE_LOG");
		mEnableAcerLogin = (PrefCheckItem)findPreference("ENABLE_ACER_LOGIN");
		mRemoveOrangeSimCheck = (PrefCheckItem)findPreference("REMOVE_ORANGE_SIM_CHECK");
		mEnableOrangePro = (PrefCheckItem)findPreference("ENABLE_ORANGE_PRO");
		mEnableOrangeGuest = (PrefCheckItem)findPreference("ENABLE_ORANGE_GUEST");
		mEnableGlobalChina = (PrefCheckItem)findPreference("ENABLE_GLOBAL_CHINA");
	}

	private void setValues()
	{
		// The app looks up its own package; flag 0 asks PackageManager for no optional sections,
		// since versionName and versionCode are always filled in.
		String packagename = this.getPackageName();

		PackageInfo info = null;
		try
		{
			info = getPackageManager().getPackageInfo(packagename, 0);
		}
		catch( PackageManager.NameNotFoundException e )
		{
			e.printStackTrace();
		}

		mPrefPackageName.setSummary(packagename);
		mPrefVersionName.setSummary(info.versionName);
		// The int version code is shown as decimal text, for example 120 becomes "120".
		mPrefVersionCode.setSummary(Integer.toString(info.versionCode));
		mPrefMarketName.setSummary(getString(R.string.market_name));
		// The server type is fixed at build time in BuildConfig and shown through its toString.
		mPrefDefaultServerType.setSummary(BuildConfig.DEFAULT_SERVER_TYPE.toString());
		// From here on the summaries are literals, not values read from settings. Boolean.toString
		// gives "false" for every row except ENABLE_ORANGE_PRO, which shows "true".
		mPrefSupportServerChange.setSummary(Boolean.toString(false));

		mEnableCOLog.setSummary(Boolean.toString(false));

		mEnableSyncLog.setSummary(Boolean.toString(false));
		mEnableEnableFPS.setSummary(Boolean.toString(false));

		mEnableCTADataUsageConfirm.setSummary(Boolean.toString(false));
		mEnableWebStorageLog.setSummary(Boolean.toString(false));
		mEnableUsageLog.setSummary(Boolean.toString(false));
		mEnableAcerLogin.setSummary(Boolean.toString(false));
		mRemoveOrangeSimCheck.setSummary(Boolean.toString(false));
		mEnableOrangePro.setSummary(Boolean.toString(true));
		mEnableOrangeGuest.setSummary(Boolean.toString(false));

		mEnableHTTPLog.setSummary(Boolean.toString(false));
		mEnableHTTPStatusLog.setSummary(Boolean.toString(false));
	}

	private void checkValues()
	{
		// The outer test skips both production types, and the inner test matches the three verify
		// types. Any other type, such as one that is neither production nor verify, marks nothing.
		// Example: VERIFY_SERVER is not production, matches verify, and so marks seven rows;
		// PRODUCTION_CHINA_SERVER stops at the outer test.
		if( !BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.PRODUCTION_SERVER) &&  !BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.PRODUCTION_CHINA_SERVER) )
		{
			if( BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.VERIFY_SERVER) || BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER) || BuildConfig.DEFAULT_SERVER_TYPE.equals(HttpDefine.PoHttpServerType.VERIFY_CHINA_SERVER) )
			{
				// Only server change and five log switches are marked; FPS, CTA, Acer, Orange and
				// China rows are left as they are.
				mPrefSupportServerChange.setError();
				mEnableCOLog.setError();
				mEnableHTTPLog.setError();
				mEnableHTTPStatusLog.setError();
				mEnableSyncLog.setError();
				mEnableWebStorageLog.setError();
				mEnableUsageLog.setError();
			}
		}
	}
}
