/*
 * Fragment that shows the service notice page in a WebView. Once the activity is created, it fills
 * a notice URL format with the page id, platform, server language, user level and last-seen time.
 * It then stores the current time as the new last-seen time and loads the page with the cache
 * cleared and JavaScript enabled. A full progress bar and percentage text show until the first
 * page finishes, later loads show only a bottom bar, and clicked links are handed to other apps as
 * VIEW intents.
 */
package com.sysafen.document.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.document.base.FmtMessageBase;
import com.officedocument.word.docx.document.viewer.R;

import java.util.Locale;

public class FmtMessageWebViewNotice extends FmtMessageBase 
{	
	public static final String TAG = "FmtMessageWebViewNotice";
	
	private WebView mWvWebView = null;
	/**
	 * mPbProgress and mTvProgress are hidden once the first page finishes, and onPageStarted uses
	 * that GONE state to tell the first load from later ones.
	 */
	ProgressBar mPbProgress = null;
	TextView mTvProgress = null;
	ProgressBar mPbProgressBottom = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View v = inflater.inflate( R.layout.fmt_message_webview_notice, null );
		mWvWebView = (WebView)v.findViewById( R.id.wvSettingWebView );
		
		mPbProgress = (ProgressBar)v.findViewById(R.id.pvWebProgress);
		mTvProgress = (TextView)v.findViewById(R.id.tvWebProgress);
		mPbProgressBottom = (ProgressBar)v.findViewById(R.id.pvWebProgressBottom);
		
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so mWvWebView and the progress views are already bound when the
		// URL is loaded.
		loadNoticeUrl();
	}
	
	private void loadNoticeUrl()
	{
		//Notice(공지사항) WebView Load - Server Language Mapping
		String noticeUrl = PoLinkServiceUtil.getNoticeUrl();
		final int pageid = PoLinkServiceUtil.getPageId();
		final String lang = PoInappMediaReqDataUtil.getServerLanguageType(getContext());
		int userLevel = PoLinkUserInfo.getInstance().getUserLevel();
		// The stored time is read before it is overwritten below, so the URL carries the previous
		// visit's time, or 0 on the first visit.
		int time = PreferencesUtil.getAppPreferencesInt(getContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_TIME", 0);
		// Locale.US keeps the integers in ASCII digits whatever the device locale; the arguments
		// must follow noticeUrl's placeholder order: page id, "android", language, user level,
		// time.
		String target_url = String.format( Locale.US, noticeUrl, pageid, "android", lang, userLevel, time);
		Log.d(TAG, "Notification =================================> " + target_url);
		
		// Saves the current time in whole seconds, cast to int, for the next visit's URL.
		PreferencesUtil.setAppPreferencesInt(getContext(), "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_TIME", (int)(System.currentTimeMillis()/1000l));
		
		final String strUserAgent = mWvWebView.getSettings().getUserAgentString();
		// The check is case-sensitive; when "mobile" is absent, "mobile " is put before Safari,
		// and a user agent without "Safari" stays unchanged.
		if( strUserAgent.contains( "mobile" ) == false )
			mWvWebView.getSettings().setUserAgentString(strUserAgent.replace("Safari", "mobile Safari"));
		
		WebViewClient webViewClient = mCommonWebViewClient;

		// Passing true also clears the disk cache, so the notice page is fetched from the server
		// each time.
		mWvWebView.clearCache(true);
		mWvWebView.getSettings().setJavaScriptEnabled( true );
		mWvWebView.setWebViewClient(webViewClient);
		mWvWebView.setWebChromeClient(mProgressWebChromeClient);
		mWvWebView.loadUrl( target_url );
	}
	
	private final WebChromeClient mProgressWebChromeClient = new WebChromeClient()
	{
		@Override
		public void onProgressChanged(WebView view, int newProgress)
		{
			// Updates both the percentage text and the bottom bar with the 0 to 100 progress
			// value.
			mTvProgress.setText( newProgress + "%" );
			mPbProgressBottom.setProgress(newProgress);
		}
	};

	private final WebViewClient mCommonWebViewClient = new WebViewClient()
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			Activity activity = getActivity();
			// Returning false while detached lets the WebView load the URL itself, because no
			// activity is available to start an intent.
			if( activity == null )
				return false;
			
			Intent intent = new Intent( Intent.ACTION_VIEW );
			intent.setData( Uri.parse( url ) );
			try
			{
				startActivity( intent );
			}
			catch( ActivityNotFoundException e )
			{
				Log.w(TAG, "No activity to open " + url, e);
			}
			// Returns true even when no app handled the intent, so a clicked link never navigates
			// inside this WebView.
			return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) 
		{
			//if the first loading has already finished, show the bottom progress bar
			if( mPbProgress.getVisibility() == View.GONE )
			{
				mPbProgressBottom.setVisibility(View.VISIBLE);			
			}
		}
		
		@Override
		public void onPageFinished(WebView view, String url) 
		{
			if( view != null )
			{
				// Posting queues the changes on the view's UI thread; every progress indicator,
				// including the bottom bar, is hidden after each load.
				view.post( ()-> {
						view.setVisibility(View.VISIBLE);
						mPbProgress.setVisibility(View.GONE);
						mTvProgress.setVisibility(View.GONE);
						mPbProgressBottom.setVisibility(View.GONE);
				});
			}
		}		
	};
	
	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist data) 
	{
		
	}

	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList data) 
	{
		
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType data) 
	{
		
	}
	
	@Override
	public int getStatus() 
	{	
		return 100;
	}

}
