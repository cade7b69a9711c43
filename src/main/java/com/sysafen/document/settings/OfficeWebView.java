/*
 * Shows one web page in a WebView, picked by a URL-type string passed in the launching intent's
 * extras. onCreate binds the views through initView and then calls loadUrl, which chooses the
 * address, the action-bar title and one of three WebViewClients, and then loads the page. All
 * three clients share the progress handling: the top spinner and percentage text cover the first
 * load, and the bottom bar covers later loads. When a page finishes, a posted runnable hides every
 * progress view and reveals the WebView. Back presses walk the WebView history before leaving the
 * activity.
 */
package com.sysafen.document.settings;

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
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.polink.PoLinkUserInfo;
import com.zaldavan.util.PoInappMediaReqDataUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.Locale;

@SuppressLint("SetJavaScriptEnabled")
public class OfficeWebView extends AppCompatActivity{

    public static String TAG = "ActPOSettingWebView";

    /**
     * Intent extra keys. The value stored under KEY_URLTYPE must equal a URLTYPE constant's
     * toString(), for example "URLTYPE_NOTICE", because loadUrl compares strings rather than enum
     * values.
     */
    public static String KEY_URLTYPE = "KEY_WEBVIEW_URLTYPE";
    public static String KEY_SPECIFIC_ANNOUNCEMEN = "KEY_WEBVIEW_SPECIFIC_ANNOUNCEMENT";

    public enum URLTYPE {URLTYPE_NOTICE, URLTYPE_COPYRIGHT, URLTYPE_CREDIT, URLTYPE_REGIST_TERMS, URLTYPE_SETTING_RULE, URLTYPE_PRIVACY_RULE_URL}

    private WebView mWvWebView = null;

    private ProgressBar mPbProgress = null;
    private TextView mTvProgress = null;
    private ProgressBar mPbProgressBottom = null;

    private String[] arrUserLevel =
            {"unsigned", "free", "premium", "lg", "business",
                    "amazon", "orangefree", "orangepremium", "smart", "pro"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_setting_webview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Must run before loadUrl, because loadUrl and every client callback dereference the view
        // fields it fills.
        initView();

        // The caller must supply an extras bundle that contains KEY_URLTYPE, because loadUrl calls
        // equals on that string. The announcement extra may be absent or empty.
        Intent i = getIntent();
        Bundle b = i.getExtras();

        String urlType = b.getString(KEY_URLTYPE);
        String specificAnnouncement = b.getString(KEY_SPECIFIC_ANNOUNCEMEN);

        loadUrl(urlType, specificAnnouncement);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishes only while the home-as-up flag is set, which onCreate turns on. The
                // super call still runs afterwards.
                final int displayOptions = getSupportActionBar().getDisplayOptions();
                if ((displayOptions & ActionBar.DISPLAY_HOME_AS_UP) == ActionBar.DISPLAY_HOME_AS_UP) {
                    this.finish();
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages visited inside the WebView first, so the activity closes only
        // once there is no history left.
        if (mWvWebView != null && mWvWebView.canGoBack())
            mWvWebView.goBack();
        else
            super.onBackPressed();
    }

    private void initView() {

        mWvWebView = (WebView) findViewById(R.id.wvSettingWebView);

        mPbProgress = (ProgressBar) findViewById(R.id.pvWebProgress);
        mTvProgress = (TextView) findViewById(R.id.tvWebProgress);
        mPbProgressBottom = (ProgressBar) findViewById(R.id.pvWebProgressBottom);
    }


    private void loadUrl(String urlTyep, String specificAnnouncement) {
        String url = null;

        // This client stays in effect only when urlType matches none of the branches below,
        // because each branch replaces it.
        WebViewClient wvClient = mRedirectableWebViewClient;

        if (urlTyep.equals(URLTYPE.URLTYPE_NOTICE.toString())) {

            // With no specific announcement, the notice URL is built from a server format template
            // plus the device, language, user level and last-visit time.
            if (TextUtils.isEmpty(specificAnnouncement)) {
                String tempUrl =  PoLinkServiceUtil.getNoticeUrl();
                int pageId = PoLinkServiceUtil.getPageId();
                String device = "android";
                String lang = PoInappMediaReqDataUtil.getServerLanguageType(this);
                int level = getLevel();
                // Holds the last time the notice page was opened, in seconds, or 0 if it has never
                // been opened.
                int time = PreferencesUtil.getAppPreferencesInt(this, "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_TIME", 0);

                // The template's placeholders must take an int, a string, a string, an int and an
                // int, in that order. Locale.US keeps the numbers in ASCII digits whatever the
                // device locale is.
                url = String.format(Locale.US, tempUrl, pageId, device, lang, level, time);

                Log.d(TAG, "Notification =================================> " + url);

                // Saved after the URL is built, so this request carries the previous visit time
                // and the next request carries the time of this one.
                PreferencesUtil.setAppPreferencesInt(this, "POLink_NEW_NOTICE_PREF", "PREF_NEW_NOTICE_TIME", (int) (System.currentTimeMillis() / 1000));

            } else {
                url = specificAnnouncement;
            }

            // contains() is case-sensitive, so any agent without a lowercase "mobile" is
            // rewritten. For example, "... Safari/..." becomes "... mobile Safari/...", which
            // requests the mobile layout of the notice page.
            String szUserAgent = mWvWebView.getSettings().getUserAgentString();
            if (szUserAgent.contains("mobile") == false) {
                szUserAgent = szUserAgent.replace("Safari", "mobile Safari");
                mWvWebView.getSettings().setUserAgentString(szUserAgent);
            }

            wvClient = mCommonWebViewClient;

            getSupportActionBar().setTitle(R.string.announcement);

        } else if (urlTyep.equals(URLTYPE.URLTYPE_COPYRIGHT.toString())) {
            url = getLicenceUrl();
            wvClient = mCommonWebViewClient;
            getSupportActionBar().setTitle(R.string.copyright);

        } else if (urlTyep.equals(URLTYPE.URLTYPE_CREDIT.toString())) {
            url = "http://www.google.com/";
            wvClient = mCommonWebViewClient;
            getSupportActionBar().setTitle("CREDIT");
        } else if (urlTyep.equals(URLTYPE.URLTYPE_REGIST_TERMS.toString())) {
            if (PoLinkServiceUtil.isProductionServer())
                url = "https://www.google.com";
            else
                url = "https://www.google.com";

            // Terms, rule and privacy pages use mHttpsWebViewClient. It does not override link
            // handling, so links stay inside this WebView.
            wvClient = mHttpsWebViewClient;
            getSupportActionBar().setTitle("Terms");
        } else if (urlTyep.equals(URLTYPE.URLTYPE_SETTING_RULE.toString())) {
            url = PoLinkServiceUtil.getPORuleUrl(this);
            wvClient = mHttpsWebViewClient;
            getSupportActionBar().setTitle("Rule");
        } else if (urlTyep.equals(URLTYPE.URLTYPE_PRIVACY_RULE_URL.toString())) {
            url = "https://www.google.com";
            wvClient = mHttpsWebViewClient;
            getSupportActionBar().setTitle("Privacy");
        }

        // The cache is cleared so each open fetches a fresh copy. Both clients are attached before
        // loadUrl so that the first page's callbacks reach them.
        mWvWebView.clearCache(true);
        mWvWebView.getSettings().setJavaScriptEnabled(true);
        mWvWebView.setWebViewClient(wvClient);
        mWvWebView.setWebChromeClient(mProgressWebChromeClient);
        mWvWebView.loadUrl(url);
    }


    private final WebViewClient mHttpsWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(
                WebView view, SslErrorHandler handler, SslError error) {
            // default handling cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bottom bar appears only after the full-screen spinner is gone, which means after
            // the first page has finished. Later navigations therefore show the slimmer indicator.
            if (mPbProgress.getVisibility() == ProgressBar.GONE)
                mPbProgressBottom.setVisibility(ProgressBar.VISIBLE);

        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            if (view != null) {
                // Posting defers the view changes to the WebView's UI-thread queue, so they run
                // after the current callback returns.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(WebView.VISIBLE);

                        mPbProgress.setVisibility(ProgressBar.GONE);
                        mTvProgress.setVisibility(TextView.GONE);
                        mPbProgressBottom.setVisibility(ProgressBar.GONE);

                    }
                });

            }
        }
    };

    private final WebViewClient mRedirectableWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A prefix of "http" also matches "https". Those URLs reload in this same WebView,
            // while any other scheme goes to an ACTION_VIEW intent.
            if (null != url && (url.startsWith("http") || url.startsWith("https"))) {
                view.loadUrl(url);
            } else {
                // An exception here, such as no app handling the scheme or a null url reaching
                // Uri.parse, is printed and swallowed, so the current page stays on screen.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returning true stops the WebView's own navigation, so the explicit loadUrl above is
            // the only load for http(s) links.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mPbProgress.getVisibility() == ProgressBar.GONE)
                mPbProgressBottom.setVisibility(ProgressBar.VISIBLE);

        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(WebView.VISIBLE);

                        mPbProgress.setVisibility(ProgressBar.GONE);
                        mTvProgress.setVisibility(TextView.GONE);
                        mPbProgressBottom.setVisibility(ProgressBar.GONE);

                    }
                });

            }
        }
    };

    /**
     * Every link, http included, goes to ACTION_VIEW. If no app takes the intent, the error is
     * only logged.
     */
    private final WebViewClient mCommonWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning true keeps the WebView on the current page whether or not the external
            // launch succeeded.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (mPbProgress.getVisibility() == ProgressBar.GONE)
                mPbProgressBottom.setVisibility(ProgressBar.VISIBLE);

        }

        @Override
        public void onPageFinished(final WebView view, String url) {
            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {

                        view.setVisibility(WebView.VISIBLE);

                        mPbProgress.setVisibility(ProgressBar.GONE);
                        mTvProgress.setVisibility(TextView.GONE);
                        mPbProgressBottom.setVisibility(ProgressBar.GONE);
                    }
                });

            }
        }
    };

    //
    // Progress
    //
    final private WebChromeClient mProgressWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // progress runs from 0 to 100. A value of 45, for example, shows the text "45%" and
            // moves the bottom bar to 45.
            mTvProgress.setText(progress + "%");
            mPbProgressBottom.setProgress(progress);
        }
    };

    /**
     * First tries a specific browser component and, if that launch throws, retries with a plain
     * ACTION_VIEW intent that lets the system choose a handler.
     */
    private void openUrlInExternalBrowser(String szUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(szUrl));
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            startActivity(intent);

        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(szUrl));
            startActivity(intent);
        }
    }

    /**
     * Reads the level from the user-info singleton. This value is the level placeholder in the
     * notice URL.
     */
    private int getLevel() {

        return PoLinkUserInfo.getInstance().getUserData().level;
    }


    private String getLicenceUrl() {

        String url = "http://www.google.com";

        return url;
    }

}
