/*
 * Maps each PoHttpServerType to the endpoint addresses the app talks to, and switches the active
 * server at runtime. serverChange applies a type: it persists it through POCloudConfig and, when
 * it differs from the stored type, rebuilds HttpCommonContext. It then pushes the main, API,
 * analysis, upload, download, update, Kinesis and VMemo addresses into the PoLinkHttpInterface
 * singleton. The getTarget and getKinesis methods are switch lookups over the enum, returning null
 * where a type has no such endpoint. setKtServerDomain and setGlobalServerDomain move the current
 * type to or from its KT counterpart through serverChange.
 */
package com.privenex.util;

import android.content.Context;
import android.util.Log;

import com.privenex.CommonContext;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.globaldefine.http.HttpDefine.PoHttpServerType;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.filemanager.polink.POCloudConfig;
import com.sysafen.viewer.document.excelviewer.pdf.pdfeditor.BuildConfig;

public class PoServerDomainUtil {
	
	/**
	 * Reconfigures networking only when the requested type differs from the one POCloudConfig
	 * holds; otherwise it just stores and logs the type. A null serverType passes the first check
	 * and then throws NullPointerException on the equals call.
	 */
	public static void serverChange(Context context, PoHttpServerType serverType){
		if(serverType != POCloudConfig.getServerType(context)){
			if(!serverType.equals(POCloudConfig.getServerType(context))){
				POCloudConfig.setServerType(context, serverType);
				
				// Must run before the URL pushes below, because those lookups read
				// HttpCommonContext.getServerType(), and the CUSTOM_SERVER cases read the custom
				// URL set here rather than the serverType argument.
				HttpCommonContext.setup(HttpCommonContext.Options.create()
						.setApplicationContext(CommonContext.getApplicationContext())
						.setServerType(serverType)
						.setCustomServerUrl(POCloudConfig.getCustomServerUrl(context)));
			}

			// Six addresses are passed positionally, each resolved from the type now held by
			// HttpCommonContext; some may be null, as in TESTBED_SERVER, where API, upload,
			// download and update are null.
			PoLinkHttpInterface.getInstance().setServerUrl(
					getTargetServerUrl(HttpCommonContext.getServerType()), 
					getTargetApiServerUrl(HttpCommonContext.getServerType()), 
					getTargetAnalysisServerUrl(HttpCommonContext.getServerType()), 
					getTargetUploadServerUrl(HttpCommonContext.getServerType()), 
					getTargetDownloadServerUrl(HttpCommonContext.getServerType()),
					getTargetUpdateServerUrl(HttpCommonContext.getServerType())
			);
			
			// Server URL 변경
			PoLinkHttpInterface.getInstance().setKinesisUrl(
						getKinesisDeveloperServerUrl(HttpCommonContext.getServerType()),
						getKinesisConfigServerUrl(HttpCommonContext.getServerType())
			);
			
			// For every type outside the four VMemo-enabled ones, both VMemo addresses pushed here
			// are null.
			PoLinkHttpInterface.getInstance().setVMemoServerUrl(
					getTargetVMemoUploadServerUrl(HttpCommonContext.getServerType()), 
					getTargetVMemoDownloadServerUrl(HttpCommonContext.getServerType()));
		}
		// Runs on both branches, so the stored type always ends up equal to the argument even when
		// no URLs were pushed.
		POCloudConfig.setServerType(context, serverType);
		
		Log.d("[devlog01]", "current server = " + serverType);
	}		
	/**
	 * Every named type maps to a fixed address except CUSTOM_SERVER, which takes the URL
	 * HttpCommonContext holds, and any constant not listed hits the default and yields null.
	 * Passing a null type makes the switch throw NullPointerException.
	 */
	public static String getTargetServerUrl(PoHttpServerType type){
		String strServerUrl = null;
			switch (type){
				case DEV_SERVER: // Dev Server
					strServerUrl = "http://www.google.com";
					break;
					
				case PRODUCTION_SERVER: // Production Server
					strServerUrl = "https://www.google.com";
					break;
				
				// Production Server(kt domain)
				case PRODUCTION_KT_SERVER:
					strServerUrl = "https://www.google.com";
					break;

				case PRE_PRODUCTION_SERVER:
					strServerUrl = "https://www.google.com";
					break;
					
				// live server
				case PRODUCTION_CHINA_SERVER:
					strServerUrl = "https://www.google.com";
					break;
					
				case STAGING_SERVER: // Staging Server
					strServerUrl = "http://www.google.com";
					break;
					
				case NEW_VERIFY_SERVER: // new Verify Server
					strServerUrl = "http://www.google.com";
					break;
				
				case VERIFY_SERVER: // Verify Server
					strServerUrl = "http://www.google.com";
					break;
					
				case VERIFY_CHINA_SERVER: // China verify
					strServerUrl = "http://www.google.com";
					break;
		
				case VERIFY_KT_SERVER: // KT Verify Server
					strServerUrl = "http://www.google.com";
					break;
					
				case TESTBED_SERVER: // testbed Server
					strServerUrl = "http://www.google.com";
					break;
					
				// InHouse Server
				case INHOUSE_SERVER:
					strServerUrl = "http://www.google.com";
					break;
					
				// kt Staging Server
				case STAGING_KT_SERVER:
					strServerUrl = "http://www.google.com";
					break;
					
				// This value comes from POCloudConfig.getCustomServerUrl via the setup call in
				// serverChange, so it is only current after that setup has run.
				case CUSTOM_SERVER:
					strServerUrl = HttpCommonContext.getCustomServerUrl();
					break;
				default :
					strServerUrl = null;
					break;
					
			}
			return strServerUrl;
	}
		
	/**
	 * Has no default branch, so any unlisted constant returns the initial null; STAGING_SERVER,
	 * TESTBED_SERVER and CUSTOM_SERVER also return null explicitly, meaning those servers get no
	 * update endpoint.
	 */
	public static String getTargetUpdateServerUrl(PoHttpServerType type){
		String strServerUrl = null;
			switch (type){

				case DEV_SERVER: // Dev Server
					strServerUrl = "http://www.google.com";
					break;
					
				// PRODUCTION_SERVER falls through, so it and PRE_PRODUCTION_SERVER share one
				// update address.
				case PRODUCTION_SERVER: // Production Server
				case PRE_PRODUCTION_SERVER:
					strServerUrl = "https://www.google.com";
					break;
					
				case PRODUCTION_CHINA_SERVER:
					strServerUrl = "https://www.google.com";
					break;
					
				case PRODUCTION_KT_SERVER: // Production Server(kt domain)
					strServerUrl = "https://www.google.com";
					break;
					
				
				case STAGING_SERVER: // Staging Server
					strServerUrl = null;
					break;
					
				case NEW_VERIFY_SERVER: // new Verify Server
					strServerUrl = "http://www.google.com";
					break;
					
				case VERIFY_SERVER: // Verify Server
					strServerUrl = "http://www.google.com";
					break;
					
				case VERIFY_CHINA_SERVER: // China verify
					strServerUrl = "http://www.google.com";
					break;
		
				case VERIFY_KT_SERVER: // KT Verify Server
					strServerUrl = "http://www.google.com";
					break;
					
				case TESTBED_SERVER: // testbed Server
					strServerUrl = null;
					break;
					
				case INHOUSE_SERVER:
					strServerUrl = "http://www.google.com";
					break;
					
				// kt Staging Server
				case STAGING_KT_SERVER:
					strServerUrl = "http://www.google.com";
					break;
					
					
				case CUSTOM_SERVER:
					strServerUrl = null;
					break;
			}
			return strServerUrl;
	}
		
	/**
	 * Unlike the update lookup, CUSTOM_SERVER here reuses the custom URL, the same value
	 * getTargetServerUrl returns, while TESTBED_SERVER gets null.
	 */
	public static String getTargetApiServerUrl(PoHttpServerType type){
		String strServerUrl = null;
			switch (type){
				case DEV_SERVER: // Dev Server

					strServerUrl = "http://www.google.com";
					break;

				case PRODUCTION_SERVER: // Production Server
					strServerUrl = "https://www.google.com";
					break;

					
				case PRE_PRODUCTION_SERVER:
					strServerUrl = "https://www.google.com";
					break;
					
				case PRODUCTION_CHINA_SERVER:
					strServerUrl = "https://www.google.com";
					break;
					
				case PRODUCTION_KT_SERVER: // Production Server(kt domain)
					strServerUrl = "https://www.google.com";
					break;
					
				case STAGING_SERVER: // Staging Server
					strServerUrl = "http://www.google.com";
					break;
					
				case NEW_VERIFY_SERVER: // new Verify Server
					strServerUrl = "http://www.google.com";
					break;
					
				case VERIFY_SERVER: // Verify Server
					strServerUrl = "http://www.google.com";
					break;
					
				case VERIFY_CHINA_SERVER: // China verify
					strServerUrl = "http://www.google.com";
					break;
		
				case VERIFY_KT_SERVER: // KT Verify Server
					strServerUrl = "http://www.google.com";
					break;
					
				case TESTBED_SERVER: // testbed Server
					strServerUrl = null;
					break;
					
				case INHOUSE_SERVER:
					strServerUrl = "http://www.google.com";
					break;
					
				// kt Staging Server
				case STAGING_KT_SERVER:
					strServerUrl = "http://www.google.com";
					break;
					
				case CUSTOM_SERVER:
					strServerUrl = HttpCommonContext.getCustomServerUrl();
					break;
			}
			return strServerUrl;
	}
		
	/**
	 * Two fall-through pairs below shape this table: VERIFY_KT_SERVER shares the INHOUSE_SERVER
	 * address, and TESTBED_SERVER shares the null of CUSTOM_SERVER.
	 */
	public static String getTargetAnalysisServerUrl( PoHttpServerType type ){
		String strServerUrl = null;
			switch (type){
				case DEV_SERVER: // Dev Server

					strServerUrl = "http://www.google.com";
					break;

				case PRODUCTION_SERVER: // Production Server

					strServerUrl = "https://www.google.com";
					break;

				
				case PRE_PRODUCTION_SERVER:

					strServerUrl = "https://www.google.com";
					break;
					
				case PRODUCTION_CHINA_SERVER:
					strServerUrl = "https://www.google.com";
					break;
					
				case PRODUCTION_KT_SERVER: // Production Server(kt domain)

					strServerUrl = "https://www.google.com";
					break;
					
				case STAGING_SERVER: // Staging Server

					strServerUrl = "http://www.google.com";
					break;
					
				case NEW_VERIFY_SERVER: // new Verify Server

					strServerUrl = "http://www.google.com";
					break;
					
				case VERIFY_SERVER: // Verify Server
					strServerUrl = "http://www.google.com";
					break;
					
				case VERIFY_CHINA_SERVER: // China verify

					strServerUrl = "http://www.google.com";
					break;
		
				// No break, so control continues into INHOUSE_SERVER and assigns its address.
				case VERIFY_KT_SERVER: // KT Verify Server
					
				case INHOUSE_SERVER:
					strServerUrl = "http://www.google.com";
					break;
					
				// No break, so control reaches the CUSTOM_SERVER case and the result is null.
				case TESTBED_SERVER: // testbed Server
					
				case CUSTOM_SERVER:
					strServerUrl = null;
					break;
					
				case STAGING_KT_SERVER:
					strServerUrl = "http://www.google.com";
					break;
			}
			return strServerUrl;
	}
		
	/**
	 * Same table as getTargetDownloadServerUrl, case for case; a change to one usually needs the
	 * same change in the other.
	 */
	public static String getTargetUploadServerUrl( PoHttpServerType type ){
		String strServerUrl = null;
			switch (type){
			case DEV_SERVER: // Dev Server

				strServerUrl = "http://www.google.com";
				break;

			case PRODUCTION_SERVER: // Production Server

				strServerUrl = "https://www.google.com";
				break;

				
			// These eight types all fall through to one shared https address, so pre-production,
			// China, KT, staging and every verify server upload to the same place.
			case PRE_PRODUCTION_SERVER:
			case PRODUCTION_CHINA_SERVER:
			case PRODUCTION_KT_SERVER: // Production Server(kt domain)
			case STAGING_SERVER: // Staging Server
			case NEW_VERIFY_SERVER: // new Verify Server
			case VERIFY_SERVER: // Verify Server
			case VERIFY_CHINA_SERVER: // China verify
			case VERIFY_KT_SERVER: // KT Verify Server
				strServerUrl = "https://www.google.com";
				break;
				
			case STAGING_KT_SERVER:
				strServerUrl = "http://www.google.com";
				break;
				
			case INHOUSE_SERVER:
				strServerUrl = "http://www.google.com";
				break;
				
			// TESTBED_SERVER falls through to CUSTOM_SERVER, so neither has an upload endpoint; a
			// custom server does not reuse its custom URL here.
			case TESTBED_SERVER: // testbed Server
			case CUSTOM_SERVER:
				strServerUrl = null;
				break;
			}
			return strServerUrl;
	}
		
	/**
	 * Mirrors getTargetUploadServerUrl: the same eight types share one https address and
	 * TESTBED_SERVER and CUSTOM_SERVER return null.
	 */
	public static String getTargetDownloadServerUrl( PoHttpServerType type ){
		String strServerUrl = null;
			switch (type){
			case DEV_SERVER: // Dev Server

				strServerUrl = "http://www.google.com";
				break;

			case PRODUCTION_SERVER: // Production Server

				strServerUrl = "https://www.google.com";
				break;

				
			case PRE_PRODUCTION_SERVER:
			case PRODUCTION_CHINA_SERVER:
			case PRODUCTION_KT_SERVER: // Production Server(kt domain)	
			case STAGING_SERVER: // Staging Server
			case NEW_VERIFY_SERVER: // new Verify Server
			case VERIFY_SERVER: // Verify Server
			case VERIFY_CHINA_SERVER: // China verify
			case VERIFY_KT_SERVER: // KT Verify Server
				strServerUrl = "https://www.google.com";
				break;
				
			case STAGING_KT_SERVER:
				strServerUrl = "http://www.google.com";
				break;
				
			case INHOUSE_SERVER:
				strServerUrl = "http://www.google.com";
				break;
				
			case TESTBED_SERVER: // testbed Server
			case CUSTOM_SERVER:
				strServerUrl = null;
				break;
			}
			return strServerUrl;
	}
		
	/**
	 * Only PRODUCTION_SERVER, PRE_PRODUCTION_SERVER, NEW_VERIFY_SERVER and VERIFY_SERVER get an
	 * address; every other constant ends at the null default.
	 */
	public static String getTargetVMemoUploadServerUrl(PoHttpServerType type){
		String strServerUrl = null;
			switch (type){

			case PRODUCTION_SERVER: // Production Server
			case PRE_PRODUCTION_SERVER:
			case NEW_VERIFY_SERVER: // new Verify Server
			case VERIFY_SERVER: // Verify Server
				strServerUrl = "https://www.google.com";
				break;
				
			// STAGING_KT_SERVER, INHOUSE_SERVER and CUSTOM_SERVER are not named but reach the same
			// null through the default label.
			case STAGING_SERVER: // Staging Server
			case TESTBED_SERVER: // testbed Server
			case DEV_SERVER: // Dev Server
			case PRODUCTION_CHINA_SERVER:
			case VERIFY_CHINA_SERVER: // China verify
			case VERIFY_KT_SERVER: // KT Verify Server
			case PRODUCTION_KT_SERVER: // Production Server(kt domain)
			default:
				strServerUrl = null;
				break;
			}
		return strServerUrl;
	}
		
	/**
	 * Same selection as the VMemo upload lookup: the same four types get an address and all others
	 * get null.
	 */
	public static String getTargetVMemoDownloadServerUrl(PoHttpServerType type){
		String strServerUrl = null;
			switch (type){

			case PRODUCTION_SERVER: // Production Server
			case PRE_PRODUCTION_SERVER:
			case NEW_VERIFY_SERVER: // new Verify Server
			case VERIFY_SERVER: // Verify Server
				strServerUrl = "https://www.google.com";
				break;
				
			case STAGING_SERVER: // Staging Server
			case TESTBED_SERVER: // testbed Server
			case DEV_SERVER: // Dev Server
			case PRODUCTION_CHINA_SERVER:
			case VERIFY_CHINA_SERVER: // China verify
			case VERIFY_KT_SERVER: // KT Verify Server
			case PRODUCTION_KT_SERVER: // Production Server(kt domain)
			default:
				strServerUrl = null;
				break;
			}
		return strServerUrl;
	}

	/**
	 * Non-null only for PRODUCTION_SERVER, PRE_PRODUCTION_SERVER, PRODUCTION_KT_SERVER,
	 * NEW_VERIFY_SERVER, VERIFY_SERVER, VERIFY_KT_SERVER and STAGING_KT_SERVER; the China, dev,
	 * staging, testbed, in-house and custom types give null.
	 */
	public static String getKinesisDeveloperServerUrl(PoHttpServerType type){
		String strServerUrl = null;
			switch (type){
			case DEV_SERVER: // Dev Server
				strServerUrl = null;
				break;

			case PRODUCTION_SERVER: // Production Server
			case PRE_PRODUCTION_SERVER:
				strServerUrl = "https://www.google.com";
				break;
				
			case PRODUCTION_KT_SERVER: // Production Server(kt domain)	
				strServerUrl = "https://www.google.com";
				break;
				
			case PRODUCTION_CHINA_SERVER:
				strServerUrl = null;
				break;
			
			case STAGING_SERVER: // Staging Server
				strServerUrl = null;
				break;
				
			case NEW_VERIFY_SERVER: // new Verify Server
			case VERIFY_SERVER: // Verify Server
				strServerUrl = "http://www.google.com";
				break;
				
			case VERIFY_KT_SERVER: // KT Verify Server
			case STAGING_KT_SERVER:
				strServerUrl = "http://www.google.com";
				break;
				
			case VERIFY_CHINA_SERVER: // China verify
			case TESTBED_SERVER: // testbed Server
			case INHOUSE_SERVER:
			case CUSTOM_SERVER:
				strServerUrl = null;
				break;
			}
		return strServerUrl;
	}

	/**
	 * Returns null for exactly the same types as getKinesisDeveloperServerUrl, so the two Kinesis
	 * addresses are either both set or both null.
	 */
	public static String getKinesisConfigServerUrl(PoHttpServerType type){
		String strServerUrl = null;
			switch (type){

			case DEV_SERVER: // Dev Server
				strServerUrl = null;
				break;

			case PRODUCTION_SERVER: // Production Server
			case PRE_PRODUCTION_SERVER:
				strServerUrl = "https://www.google.com";
				break;
				
			case PRODUCTION_KT_SERVER: // Production Server(kt domain)	
				strServerUrl = "https://www.google.com";
				break;
				
			case PRODUCTION_CHINA_SERVER:
				strServerUrl = null;
				break;
			
			case STAGING_SERVER: // Staging Server
				strServerUrl = null;
				break;
				
			case NEW_VERIFY_SERVER: // new Verify Server
			case VERIFY_SERVER: // Verify Server
				strServerUrl = "http://www.google.com";
				break;
				
			case VERIFY_KT_SERVER: // KT Verify Server
			case STAGING_KT_SERVER:
				strServerUrl = "http://www.google.com";
				break;
				
			case VERIFY_CHINA_SERVER: // China verify
			case TESTBED_SERVER: // testbed Server
			case INHOUSE_SERVER:
			case CUSTOM_SERVER:
				strServerUrl = null;
				break;
			}
		return strServerUrl;
	}
	
	/**
	 * For test builds, VERIFY_SERVER or NEW_VERIFY_SERVER becomes VERIFY_KT_SERVER and DEV_SERVER
	 * becomes STAGING_KT_SERVER; any other stored test type is left alone. For example, a stored
	 * DEV_SERVER leads to serverChange with STAGING_KT_SERVER, which pushes its KT staging
	 * addresses.
	 */
	public static void setKtServerDomain(Context context){
		if(POCloudConfig.isTestServerType(context)){
			if(POCloudConfig.getServerType(context)==HttpDefine.PoHttpServerType.VERIFY_SERVER
					|| POCloudConfig.getServerType(context)==HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER){
				serverChange(context, HttpDefine.PoHttpServerType.VERIFY_KT_SERVER);
			}else{
				if(POCloudConfig.getServerType(context)==HttpDefine.PoHttpServerType.DEV_SERVER){
					serverChange(context, HttpDefine.PoHttpServerType.STAGING_KT_SERVER);
				}
			}
		}else{
			// Outside test builds the switch depends on the build-time default, not on the stored
			// type, and only a PRODUCTION_SERVER default moves to PRODUCTION_KT_SERVER.
			if(BuildConfig.DEFAULT_SERVER_TYPE==HttpDefine.PoHttpServerType.PRODUCTION_SERVER){
				serverChange(context, HttpDefine.PoHttpServerType.PRODUCTION_KT_SERVER);
			}
		}
	}
	
	/**
	 * Reverses the KT mapping for test builds, but not symmetrically: VERIFY_KT_SERVER returns to
	 * NEW_VERIFY_SERVER even if it came from VERIFY_SERVER, so VERIFY_SERVER, then
	 * setKtServerDomain, then this method ends on NEW_VERIFY_SERVER.
	 */
	public static void setGlobalServerDomain(Context context){
		if(POCloudConfig.isTestServerType(context)){
			HttpDefine.PoHttpServerType currentType = POCloudConfig.getServerType(context);
			if(currentType == HttpDefine.PoHttpServerType.VERIFY_KT_SERVER){
				serverChange(context, HttpDefine.PoHttpServerType.NEW_VERIFY_SERVER);
			}else if(currentType == HttpDefine.PoHttpServerType.STAGING_KT_SERVER){
				serverChange(context, HttpDefine.PoHttpServerType.DEV_SERVER);
			}else{
				// Passing the current type makes serverChange see no difference, so it only
				// re-stores and logs the type without pushing URLs.
				serverChange(context, currentType);
			}
		}else{
			// With a PRODUCTION_SERVER build default this restores PRODUCTION_SERVER, undoing the
			// PRODUCTION_KT_SERVER switch made by setKtServerDomain.
			if(BuildConfig.DEFAULT_SERVER_TYPE== HttpDefine.PoHttpServerType.PRODUCTION_SERVER){
				serverChange(context, BuildConfig.DEFAULT_SERVER_TYPE);
			}
		}
		
	}
	
}
