package com.sysafen.document.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.officedocument.word.docx.document.viewer.R;

import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled") public class ActPOSettingWebView extends AppCompatActivity{

    public static String TAG = "ActPOSettingWebView";

    /**
     * Callers put a constant's toString() under KEY_URLTYPE, and loadUrl matches that string
     * against each constant in turn, so the names here are part of the intent contract.
     */
    public enum URLTYPE{URLTYPE_NOTICE, URLTYPE_COPYRIGHT, URLTYPE_CREDIT, URLTYPE_REGIST_TERMS, URLTYPE_SETTING_RULE, URLTYPE_PRIVACY_RULE_URL}
    public static String KEY_URLTYPE 					= "KEY_WEBVIEW_URLTYPE";
    /**
     * Optional extra; loadUrl uses it as the address only for the notice type, and only when it is
     * not empty.
     */
    public static String KEY_SPECIFIC_ANNOUNCEMEN 	= "KEY_WEBVIEW_SPECIFIC_ANNOUNCEMENT";

    private WebView 		mWvWebView = null;
    private ProgressBar 	mPbProgress = null;
    private TextView 		mTvProgress = null;
    private ProgressBar 	mPbProgressBottom = null;

    private String[] arrUserLevel = {"unsigned", "free", "premium", "lg", "business", "amazon", "orangefree", "orangepremium", "smart", "pro"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_setting_webview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initView();
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras with KEY_URLTYPE set, because loadUrl calls
        // equals on that string straight away.
        loadUrl(bundle.getString(KEY_URLTYPE), bundle.getString(KEY_SPECIFIC_ANNOUNCEMEN));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing happens only while the home-as-up bit is set in the display options,
                // which onCreate sets; super is still called afterwards in every case.
                if ((getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) == ActionBar.DISPLAY_HOME_AS_UP) {
                    finish();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own history first, so the activity closes only once
        // there is no earlier page.
        if (mWvWebView != null && mWvWebView.canGoBack()) {
            mWvWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        mWvWebView = (WebView) this.findViewById(R.id.wvSettingWebView);
        mPbProgress = (ProgressBar) this.findViewById(R.id.pvWebProgress);
        mTvProgress = (TextView) this.findViewById(R.id.tvWebProgress);
        mPbProgressBottom = (ProgressBar) this.findViewById(R.id.pvWebProgressBottom);
    }

    /**
     * progress runs from 0 to 100, so the text reads, for example, "42%", and the bottom bar takes
     * the same value.
     */
    private final WebChromeClient mProgressWebChromeClient = new WebChromeClient() {

        @Override public void onProgressChanged(WebView view, int progress) {

            mTvProgress.setText(progress + "%");
            mPbProgressBottom.setProgress(progress);
        }
    };

    private final WebViewClient mHttpsWebViewClient = new WebViewClient() {

        // Defers to the default WebViewClient handling of the certificate error.
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            super.onReceivedSslError(view, handler, error);
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bottom bar appears only after the main spinner has been hidden by a finished
            // page, so the first load shows the spinner and later loads show the thin bar.
            if (mPbProgress.getVisibility() == View.GONE) {
                mPbProgressBottom.setVisibility(View.VISIBLE);
            }
        }

        @Override public void onPageFinished(WebView view, String url) {
            if (view != null) {
                // The visibility changes are posted to the view's queue, so they run on the UI
                // thread after the current callback returns.
                view.post(new Runnable() {
                    @Override public void run() {
                        view.setVisibility(View.VISIBLE);
                        mPbProgress.setVisibility(View.GONE);
                        mTvProgress.setVisibility(View.GONE);
                        mPbProgressBottom.setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    private final WebViewClient mRedirectableWebViewClient = new WebViewClient() {

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Any URL beginning with "http" (which includes "https") is loaded in this WebView;
            // anything else, such as a mailto link, goes out through ACTION_VIEW, and a failure
            // there is only printed. Returning true tells the WebView that the load has been
            // handled here.
            if (url != null && (url.startsWith("http") || url.startsWith("https"))) {
                view.loadUrl(url);
            } else {
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mPbProgress.getVisibility() == View.GONE)
            {
                mPbProgressBottom.setVisibility(View.VISIBLE);
            }
        }

        @Override public void onPageFinished(WebView view, String url) {
            if (view != null) {
                view.post(new Runnable() {
                    @Override public void run() {
                        view.setVisibility(View.VISIBLE);
                        mPbProgress.setVisibility(View.GONE);
                        mTvProgress.setVisibility(View.GONE);
                        mPbProgressBottom.setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    private final WebViewClient mCommonWebViewClient = new WebViewClient() {
        // Every link in a notice or credit page leaves the app through ACTION_VIEW. If that fails
        // the error is only printed.
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mPbProgress.getVisibility() == View.GONE)
            {
                mPbProgressBottom.setVisibility(View.VISIBLE);

            }
        }

        @Override public void onPageFinished(WebView view, String url) {
            if (view != null) {
                view.post(new Runnable() {
                    @Override public void run() {
                        view.setVisibility(View.VISIBLE);
                        mPbProgress.setVisibility(View.GONE);
                        mTvProgress.setVisibility(View.GONE);
                        mPbProgressBottom.setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    /**
     * Picks the address, client and title for urlType and starts the load. For every type except
     * notice, the specificAnnouncement argument is overwritten. A type string that matches no
     * constant leaves url null and keeps the redirectable client.
     */
    private void loadUrl(String urlType, String specificAnnouncement) {

        String url = specificAnnouncement;
        // Each known type replaces this default, so it stays in effect only when urlType matches
        // none of them.
        WebViewClient client = mRedirectableWebViewClient;
        if ( urlType.equals(URLTYPE.URLTYPE_NOTICE.toString()) ) {

            // A non-empty announcement address is loaded as given, and the stored notice time is
            // neither read nor updated.
            if( TextUtils.isEmpty(specificAnnouncement) ) {

                String noticeUrl = PoLinkServiceUtil.getNoticeUrl();

                int nContentId = PoLinkServiceUtil.getPageId();
                String strType = "android";
                String strLanguage = PoInappMediaReqDataUtil.getServerLanguageType(this);
                int nLevel = getLevel();
                int nUpdateTime = PreferencesUtil.getAppPreferencesInt(this, "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_TIME", 0);

                // noticeUrl is a format string filled, in order, with the page id, "android", the
                // server language, the user level and the last visit time in seconds. On a first
                // visit the stored time defaults to 0, so 0 is sent.
                url = String.format(Locale.US, noticeUrl, nContentId, strType, strLanguage, nLevel, nUpdateTime);
                Log.d(TAG, "Notification =================================> " + url);
                // After the URL is built, the current time in whole seconds replaces the stored
                // visit time, so the next notice request carries this visit's time.
                int time = (int) (System.currentTimeMillis() / 1000L);
                PreferencesUtil.setAppPreferencesInt(this, "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_TIME", time);
            }

            String strUserAgent = mWvWebView.getSettings().getUserAgentString();
            // The check is case-sensitive. An agent such as "... Chrome/X Safari/537.36" becomes
            // "... Chrome/X mobile Safari/537.36", and only the notice page gets this change.
            if( strUserAgent.contains("mobile") == false )
            {
                mWvWebView.getSettings().setUserAgentString( strUserAgent.replace("Safari", "mobile Safari") );
            }

            client = mCommonWebViewClient;
            getSupportActionBar().setTitle(R.string.announcement);

        } else if ( urlType.equals(URLTYPE.URLTYPE_COPYRIGHT.toString()) ) {
            url = getLicenceUrl();

            client = mCommonWebViewClient;
            getSupportActionBar().setTitle(R.string.copyright);

        } else if ( urlType.equals(URLTYPE.URLTYPE_CREDIT.toString()) ) {
            url = "http://www.google.com/";
            client = mCommonWebViewClient;
            getSupportActionBar().setTitle("CREDIT");

        } else if (urlType.equals(URLTYPE.URLTYPE_REGIST_TERMS.toString())) {
            if (PoLinkServiceUtil.isProductionServer()) {

            } else {

            }
            url = "https://www.google.com";
            // This client does not override URL loading, so links on the terms, rule and privacy
            // pages load inside this WebView.
            client = mHttpsWebViewClient;
            getSupportActionBar().setTitle("Terms");

        } else if (urlType.equals(URLTYPE.URLTYPE_SETTING_RULE.toString())) {
            url = PoLinkServiceUtil.getPORuleUrl(this);
            client = mHttpsWebViewClient;
            getSupportActionBar().setTitle("Rule");

        } else if ( urlType.equals(URLTYPE.URLTYPE_PRIVACY_RULE_URL.toString()) ) {
            url = "https://www.google.com";
            client = mHttpsWebViewClient;
            getSupportActionBar().setTitle("Privacy");

        } else {
            url = null;
        }

        // true also clears the disk cache, so each page opened here is fetched again instead of
        // being taken from earlier visits.
        mWvWebView.clearCache(true);
        mWvWebView.getSettings().setJavaScriptEnabled(true);

        // The client and chrome client are set before loadUrl so that the first page's start,
        // progress and finish events already reach them.
        mWvWebView.setWebViewClient(client);				// webviewclient
        mWvWebView.setWebChromeClient(mProgressWebChromeClient);

        mWvWebView.loadUrl(url);

    }

    private void openUrlInExternalBrowser(String url) {

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            i.setClassName("com.android.browser","com.android.browser.BrowserActivity");
            startActivity(i);
        }catch(Exception e){
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    /**
     * Reads the level from the shared user-info singleton; it is the numeric level placed in the
     * notice URL.
     */
    private int getLevel() {
        return PoLinkUserInfo.getInstance().getUserData().level;
    }

    private String getLicenceUrl() {

        return "http://www.google.com";
    }

}
