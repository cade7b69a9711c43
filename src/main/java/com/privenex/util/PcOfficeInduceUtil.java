/*
 * Tracks how often and how recently a prompt was shown, using a count and a timestamp in the
 * PC_INSTALL_PREF preferences. isOfficeInduceShowTime allows at most three showings, spaced by an
 * interval that depends on the server type, and updateInduceShowTime must be called after each
 * showing to advance both values.
 */
package com.privenex.util;

import android.app.Activity;
import android.util.Log;

import com.privenex.globaldefine.http.HttpDefine;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.BuildConfig;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PcOfficeInduceUtil
{
	public static boolean isOfficeInduceShowTime( Activity activity )
	{
		int currentCount = PreferencesUtil.getAppPreferencesInt( activity, "PC_INSTALL_PREF" ,
				"PREF_KEY_HOME_PC_INSTALL_COUNT" , 0 );
		
		long nTimeInMillis = PreferencesUtil.getAppPreferencesLong( activity, "PC_INSTALL_PREF" ,
				"PREF_KEY_HOME_PC_INSTALL_SHOW_TIME" , 0 );
		
		Log.d( "PcOffice" , "pcOffice show count = " + currentCount );

		if ( currentCount < 3 ) 
		{
			
			// A stored time of 0 means the prompt has never been shown.
			if ( nTimeInMillis == 0 )
			{
				return true;
			}
			
			Calendar currentTime = new GregorianCalendar( );
			Calendar induceShowTime = new GregorianCalendar( );
			induceShowTime.setTimeInMillis( nTimeInMillis );

			currentTime.setTimeInMillis( System.currentTimeMillis( ) );

			// 상용 서버는 7일, 그 외 서버는 5분 간격
			if ( BuildConfig.DEFAULT_SERVER_TYPE == HttpDefine.PoHttpServerType.PRODUCTION_SERVER
					|| BuildConfig.DEFAULT_SERVER_TYPE == HttpDefine.PoHttpServerType.PRODUCTION_CHINA_SERVER
					|| BuildConfig.DEFAULT_SERVER_TYPE == HttpDefine.PoHttpServerType.PRODUCTION_KT_SERVER )
			{
				// Moving now back by the interval and comparing it with the stored time asks
				// whether the interval has passed. Shown on day 10 at noon and checked on day 16
				// at noon gives day 9 < day 10, so false; checked on day 17 at noon the times are
				// equal, so true.
				currentTime.add( Calendar.DATE , -7 );
			}
			else
			{
				currentTime.add( Calendar.MINUTE , -5 );
			}

			Log.d( "PcOffice" , "induceShowTime.getTime() =" + induceShowTime.getTime( ) );
			Log.d( "PcOffice" , "currentTime.getTime() =" + currentTime.getTime( ) );

			if ( induceShowTime.getTimeInMillis( ) > currentTime.getTimeInMillis( ) )
				return false;
			else
				return true;
		}

		// Reached once the count reaches 3.
		return false;
	}
	
	public static void updateInduceShowTime( Activity activity )
	{
		int currentCount = PreferencesUtil.getAppPreferencesInt( activity, "PC_INSTALL_PREF" ,
				"PREF_KEY_HOME_PC_INSTALL_COUNT" , 0 );
		
		// Count and time are written together, so the next check sees both the new total and the
		// new start of the interval.
		PreferencesUtil.setAppPreferencesInt( activity, "PC_INSTALL_PREF" ,
				"PREF_KEY_HOME_PC_INSTALL_COUNT" , currentCount+1 );
		
		PreferencesUtil.setAppPreferencesLong( activity, "PC_INSTALL_PREF" ,
				"PREF_KEY_HOME_PC_INSTALL_SHOW_TIME" , System.currentTimeMillis( ) );
	}
}
