/*
 * Broadcast receiver for taps on push notifications. It parses the intent's URI as "key=value"
 * pairs joined by '&' to get a landing id ("land") and an announcement id ("p"), and logs a
 * conversion click when the "pushextra" bundle says so. Landing 6 opens the store page; otherwise
 * a backgrounded app is relaunched with the same data and extras. A foregrounded app either hands
 * both ids to the static listener or, with no listener set, stores them in preferences.
 */
package com.sysafen.document;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.kinesis.log.PoKinesisLogUtil;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.HashMap;
import java.util.StringTokenizer;

public class PoNotificationReceiver extends BroadcastReceiver {
	
	public interface NotificationClickListener {
		void onNotificationClick(int landingId, int announceId);
	}
	
	/**
	 * Static and shared by every receiver instance; setting it to null sends foreground taps to
	 * the preference path.
	 */
	private static NotificationClickListener mListener = null;
	
	public static void setNotificationClickListener(NotificationClickListener listener) {
		mListener = listener;
	}
	
	/**
	 * Returns 0 for text that is not a whole number, so a bad "land" or "p" value acts like a
	 * missing one.
	 */
	private static int parseIntOrZero(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("PushTag", "PoNotificationReceiver onReceive() intent = " + intent);
		
		boolean isBackground = !PoLinkLifecycleListener.IsAppForeground;
		
		if (DeviceUtil.checkEnableVersion(21)){
			// From API 21 the lifecycle check replaces the foreground flag read above.
			isBackground = PoLinkLifecycleListener.isApplicationReallyBackground(context);
		}

		String data = null;
		Uri uri = intent.getData();
		if (uri != null)
			data = uri.toString();

		String landing =null;
		String id = null;
		int nLanding = 0 ;
		int nId = 0;		// 공지사항 ID, 없으면 0
		
		if( !TextUtils.isEmpty(data) )
		{
			HashMap<String, String> qmap = new HashMap<String, String>();
			
			// Removing "<scheme>://" leaves only the pairs, so "<scheme>://land=3&p=42" becomes
			// "land=3&p=42", giving nLanding 3 and nId 42.
			data = data.replace(PoLinkServiceUtil.getApplicationScheme(context)+"://", "");

			StringTokenizer st = new StringTokenizer(data, "&");
			while( st.hasMoreTokens() )
			{
				String oper = st.nextToken().trim();

				// Tokens without '=' or with an empty value are skipped; for a repeated key the
				// last pair wins.
				String[] strings = oper.split("=");
				if (strings.length < 2)
					continue;
				qmap.put(strings[0], strings[1]);
			}

			landing = (String) qmap.get("land");
			id = (String) qmap.get("p");

			if( !TextUtils.isEmpty(landing) )		nLanding = parseIntOrZero(landing);
			if( !TextUtils.isEmpty(id) )			nId = parseIntOrZero(id);			
		}

		if( intent != null ) {
			Bundle bundle = intent.getBundleExtra("pushextra");
			if( bundle != null ) {
				if( bundle.getString("pushType") != null &&
						bundle.getString("pushType").equals("ENDPDFCONVERT") )	{
					PoKinesisLogUtil.recordConversionAlarmClickLog(bundle);
				}
			}
		}

		// Opens the store page and stops; if the store URL is empty, the tap falls through to the
		// normal handling below.
		if (nLanding == 6) {
			String strFinalMarketUrl = PoLinkServiceUtil.getMarketUrl(context.getApplicationContext());

			if (!TextUtils.isEmpty(strFinalMarketUrl)){

				Intent marketIntent = new Intent();
				marketIntent.setData(Uri.parse(strFinalMarketUrl));
				marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				CommonContext.getApplicationContext().startActivity(marketIntent);


				return;
			}
		}

		if( isBackground )	{
			Log.i("PushTag", "PoNotificationReceiver onReceive() Application is Background!");
			// Start Activity
			Intent dialogIntent = null;
			dialogIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			dialogIntent.setAction(Intent.ACTION_VIEW);
			dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			dialogIntent.setData(intent.getData());
			// Copies the received intent's extras, including "pushextra", so the launched activity
			// sees the same payload.
			dialogIntent.putExtras(intent);
			context.startActivity(dialogIntent);
		}
		else {
			Log.i("PushTag", "PoNotificationReceiver onReceive() Application is NOT Background! landing = " + landing);
			Log.i("PushTag", "PoNotificationReceiver onReceive() Application is NOT Background! landingId = " + nLanding);
			Log.i("PushTag", "PoNotificationReceiver onReceive() Application is NOT Background! announceId = " + nId);
			Log.i("PushTag", "PoNotificationReceiver onReceive() Application is NOT Background! listener = " + mListener);
			if (mListener != null) {
				Log.i("PushTag", "PoNotificationReceiver onReceive() Application is NOT Background! onNotificationClick()");
				mListener.onNotificationClick(nLanding, nId);
			}
			else {
				Log.i("PushTag", "PoNotificationReceiver onReceive() Application is NOT Background! PREF SET TRUE");
				// Stores the flag and both ids in "PoLink_COMMON_pref", where a later reader can
				// pick the announcement request back up.
				PreferencesUtil.setAppPreferencesBool(context, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT", true);
				PreferencesUtil.setAppPreferencesInt(context, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_LANDING", nLanding);
				PreferencesUtil.setAppPreferencesInt(context, "PoLink_COMMON_pref", "COMMON_NEED_REQUEST_ANNOUNCEMENT_ID", nId);
			}
		}
	}
}
