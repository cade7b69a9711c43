/*
 * Application class that sets up process-wide services before any activity runs. It installs
 * MultiDex when the base context is attached, then in onCreate publishes itself as a static
 * context, sets the Android payment gate type, starts billing with the SKU prefixes from
 * documentConstants, installs the guest login operator and applies the crash-screen config.
 */
package com.sysafen;

import android.content.Context;
import androidx.multidex.MultiDex;
import android.util.Log;

import com.privenex.AppPOCloudBase;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.link.billing.Billing;
import com.privenex.link.billing.googleplay.GooglePlayBillingInterface;
import com.sysafen.document.data.PoLinkGuestLoginGlobalorLgOperator;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.setting.payment.LinkBillingInterface;
import cat.ereza.customactivityoncrash.config.CaocConfig;

public class OfficeApplication extends AppPOCloudBase {

	/**
	 * Set only in onCreate, so it is null for any code that runs before that.
	 */
	private static OfficeApplication sAppContext;

	/** The application, for the code that runs with no activity at hand. */
	public static OfficeApplication getAppContext() {
		return sAppContext;
	}

	@Override
	protected void attachBaseContext(Context baseContext) {
		Log.i("AppLog", "[AppPOCloud_Global] attachBaseContext()");
		super.attachBaseContext(baseContext);
		// Installed right after super.attachBaseContext so that classes in secondary dex files can
		// load before onCreate.
		MultiDex.install(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		sAppContext = this;
		// set payment type
		PoLinkHttpInterface.getInstance().setGateType(PoAccountResultUserInfoData.PoAccountPaymentGateType.ANDROID);

		// The smart, pro and remove-ads prefixes are passed in this order; the discount SKU
		// constants are not passed here.
		Billing.getInstance().initialize(new LinkBillingInterface(), new GooglePlayBillingInterface(),
				documentConstants.SKU_PREFIX_SMART, documentConstants.SKU_PREFIX_PRO, documentConstants.SKU_PREFIX_REMOVE_ADS);
		
		// LG Guest Login Operator 설정한다.
		PoLinkGuestLoginOperator.setPoLinkGuestLoginOperator( new PoLinkGuestLoginGlobalorLgOperator() );

		/**
		 * Crash Info 수집을 위한 ActivityOnCrash 라이브러리
		 */
		CaocConfig.Builder.create()
				.apply();
	}
}
