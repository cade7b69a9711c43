/*
 * Watches finished page loads for an OAuth out-of-band redirect: a "urn" scheme URL containing
 * redirectUri. It reads code and state from the query string. If state equals the fixed constant
 * and code is non-empty, it reports the code with result code 0 and stops loading. It exposes no
 * JavaScript bridge.
 */
package com.sysafen.document.sso.client;

import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sysafen.document.sso.PoWebView;
import com.sysafen.document.sso.PoWebView.UIChannel;

public class GyeonggiWebViewClient extends WebViewClientBase
{
    public static final String appId = "YOUR_APP_ID";
    public static final String redirectUri = "urn:ietf:wg:oauth:2.0:oob";
    public static final String state = "1212";

    ///////////////////////////////////////////////////////////////////////
    ///  Constructors and Override
    ///////////////////////////////////////////////////////////////////////
    public GyeonggiWebViewClient(PoWebView webView, UIChannel uiChannel) 
    {
        super(webView, uiChannel);
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        
        Uri uri = Uri.parse(url);
        // Only "urn" scheme URLs are examined; ordinary http pages pass through untouched.
        if (uri.getScheme().equals("urn") == true)
        {
            if (url.contains(redirectUri) == true)
            {
                UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
                // No sanitizers are registered for specific parameters, so unregistered ones must
                // be allowed or "code" and "state" would be dropped.
                urlQuerySanitizer.setAllowUnregisteredParamaters(true);
                urlQuerySanitizer.parseQuery(uri.getQuery());
                if (urlQuerySanitizer.getParameterList().size() > 0)
                {
                    String strCode = urlQuerySanitizer.getValue("code");
                    
                    String strState = urlQuerySanitizer.getValue("state");
                    // The state must match "1212" exactly; a match with an empty code reports
                    // nothing.
                    if ( strState.equals(state) == true && TextUtils.isEmpty(strCode) == false )
                    {
                        channel.onFinished(PoWebView.TYPE_GYEONGGI, 0, strCode);
                        view.stopLoading();
                    }
                }
            }
        }
    }

    /**
     * Returns null; PoWebView.init never asks for the interface in Gyeonggi mode.
     */
    public WebViewClientBase.WebViewInterface getInterface()
    {
        return null;
    }
}
