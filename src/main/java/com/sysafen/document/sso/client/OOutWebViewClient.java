/*
 * Handles Orange Out mode. When a page starts or finishes and its decoded URL contains
 * "polaris_service", it runs getNameIdForAndroid() in the page through a javascript: URL. The
 * bridge's sendResultData forwards the first result to the channel as TYPE_ORANGE_OUT with code 0.
 * Because both start and finish can trigger the script for one load, the isExecuted flag limits
 * reporting to once.
 */
package com.sysafen.document.sso.client;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sysafen.document.sso.PoWebView;
import com.sysafen.document.sso.PoWebView.UIChannel;

public class OOutWebViewClient extends WebViewClientBase
{
    private final String ORANGE_OUT_RESULT = "polaris_service";
    /**
     * Set after the first forwarded result and never reset, so one client instance reports at most
     * once.
     */
    private boolean isExecuted = false;
    
    
    public class OOutWebViewInterface implements WebViewInterface
    {
        @Override
        @JavascriptInterface
        public void sendResultData(String result)
        {
            if(isExecuted == true)
                return;
            
            channel.onFinished(PoWebView.TYPE_ORANGE_OUT, 0, result);
            isExecuted = true;
        }
    }
    
    ///////////////////////////////////////////////////////////////////////
    ///  Constructors and Override
    ///////////////////////////////////////////////////////////////////////
    public OOutWebViewClient(PoWebView webView, UIChannel uiChannel) 
    {
        super(webView, uiChannel);
        
        this.webViewInterface = new OOutWebViewInterface();
    }
    
    @Override
    public WebViewClientBase.WebViewInterface getInterface()
    {
        return this.webViewInterface;
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        
        // The URL is decoded first, so a percent-encoded marker still matches.
        String ssoResult = Uri.decode(url);
        if(ssoResult.contains(ORANGE_OUT_RESULT))
        {
            getResultData();
        }
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        
        String ssoResult = Uri.decode(url);
        if(ssoResult.contains(ORANGE_OUT_RESULT))
        {
            getResultData();
        }
    }
    
    private synchronized void getResultData()
    {
        // Loading a javascript: URL runs the function in the current page instead of navigating
        // away.
        String jsScript = new StringBuilder()
            .append("javascript:(function(){")
            .append("getNameIdForAndroid()")
            .append("})()")
        .toString();

        webView.loadUrl(jsScript);
    }
}
