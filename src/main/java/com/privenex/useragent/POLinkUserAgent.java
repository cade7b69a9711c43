/*
 * Builds the HTTP User-Agent string for this client: a fixed product token, a parenthesized
 * section with device class, OS family and release, and the current locale, then the build number,
 * package version and device model. Values that could hold parentheses, commas or spaces go
 * through getAcceptableUAString first, so they cannot break the comma-separated list inside the
 * parentheses.
 */
package com.privenex.useragent;

import android.content.Context;
import android.os.Build;

import com.privenex.DefaultServiceConstants;
import com.privenex.httpmodule.http.useragent.IPOLinkUserAgent;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.documentConstants;
import com.officedocument.word.docx.document.viewer.R;

import java.util.Locale;

public class POLinkUserAgent implements IPOLinkUserAgent {
	private Context m_context;
	
	private final static String APP_VERSION = "Polaris/5.0";
	private final static String CLIENT_TYPE = "PolarisPlugin";
    /**
     * Computed once when the class loads, because the device model does not change while the app
     * runs.
     */
    private final static String MODEL = POLinkUserAgent.getAcceptableUAString( Build.MODEL );
    private final static String CLIENT_VERSION_HEADER = "Version";
    private final static String CLIENT_MODEL_HEADER = "Model";
	private final static String USER_AGENT_PHONE		= "phone";
	private final static String USER_AGENT_TABLET		= "pad";	
	/**
	 * Static and rewritten by every getUserAgent call, so all instances share the locale read most
	 * recently.
	 */
	private static String LANG_CODE	= "ko-KR";		//해당 국가의 언어코드를 설정. 기본값 : ko-KR	

	public POLinkUserAgent( Context context) {
		m_context = context;
	}
	
	/**
	 * Whether the device is a tablet or a phone is decided at each call and appended to the prefix
	 * that documentConstants supplies.
	 */
	private String getOSName() {
		String osName = "";
		
		if( DeviceUtil.isTablet( m_context.getApplicationContext() ) ) {		//현재 단말이 태블릿인지 확인
			osName = documentConstants.getOsNamePrefix() + USER_AGENT_TABLET;			
		} else {																// 그외 휴대폰으로 구분
			osName = documentConstants.getOsNamePrefix() + USER_AGENT_PHONE;
		}
		
		return osName;
	}
	
	private String getOSVersion() {
		String type = "android";
		if( documentConstants.type == DefaultServiceConstants.Type.AMAZON ) {
			type = "fire";
		}
		return type + "/" + POLinkUserAgent.getAcceptableUAString( Build.VERSION.RELEASE );
	}
	
    // 괄호, 쉼표, 공백을 '_'로 치환
    private static String getAcceptableUAString( String src ) {
        // Each bracket or comma is replaced on its own, but a run of whitespace collapses to a
        // single '_', so "Tab (S2)" becomes "Tab__S2_".
        src = src.replaceAll( "\\(", "_" );
        src = src.replaceAll( "\\)", "_" );
        src = src.replaceAll( ",", "_" );
        src = src.replaceAll( "\\s+", "_" );
        return src;
    }


	@Override
	public String getUserAgent() {
		
		Locale locale = m_context.getApplicationContext().getResources().getConfiguration().locale;
		// The locale is read again on every call, so a language change made after construction
		// shows up, for example as "en-US".
		LANG_CODE = locale.getLanguage() + "-" + locale.getCountry();
		
		// 형식 : Polaris/5.0 (OS명, OS버전, 언어코드) PolarisPlugin/빌드번호 Version/패키지버전 Model/모델명
		StringBuilder sb = new StringBuilder();
		sb.append( APP_VERSION + " " );
		sb.append( "(" + this.getOSName() + ", " );
		sb.append( this.getOSVersion() + ", " );
		sb.append( POLinkUserAgent.getAcceptableUAString( LANG_CODE ) + ") " );
		sb.append( CLIENT_TYPE +"/" );
		sb.append( m_context.getString( R.string.app_build_version_number) + " " );
		sb.append( CLIENT_VERSION_HEADER + "/" );
		sb.append( PoLinkServiceUtil.getPackageVersion(m_context) + " " );
		sb.append( CLIENT_MODEL_HEADER + "/" );
		sb.append( MODEL );
		
		return sb.toString();
	}
}
