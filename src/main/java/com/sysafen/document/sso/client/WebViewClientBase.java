/*
 * Shared base for the three page clients. It stores the PoWebView and the UIChannel they report
 * to, and declares the bridge contract that pages call through sendResultData. Subclasses assign
 * webViewInterface in their constructor and return it from getInterface, which PoWebView.init
 * registers.
 */
package com.sysafen.document.sso.client;

import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import com.sysafen.document.sso.PoWebView;
import com.sysafen.document.sso.PoWebView.UIChannel;

public abstract class WebViewClientBase extends WebViewClient
{
    protected WebViewInterface webViewInterface;
    
    protected PoWebView webView;
    protected UIChannel channel;
    
    public interface WebViewInterface
    {
        @JavascriptInterface
        public void sendResultData(String result);
    }
    
    /**
     * May return null when a mode has no bridge, as the Gyeonggi client does.
     */
    public abstract WebViewInterface getInterface();
    
    
    ///////////////////////////////////////////////////////////////////////
    ///  Constructors and Override
    ///////////////////////////////////////////////////////////////////////
    public WebViewClientBase(PoWebView webView, UIChannel uiChannel)
    {
        this.webView = webView;
        this.channel = uiChannel;
    }
}
