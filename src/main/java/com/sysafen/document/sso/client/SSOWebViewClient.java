/*
 * Drives SSO login. On page start it shows progress for URLs on POL_DOMAIN, and on page finish it
 * hides progress for URLs off it. It hides the keyboard at every start and checks both events for
 * result paths. On a result URL it reads the mode, copies the SID, AID and BID cookies into the
 * HTTP header manager, then either reports the mode directly or, for mode 121, asks the page for a
 * JSON response. That response arrives through the bridge. The ssoResult and isFinished fields
 * keep a result from being reported more than once.
 */
package com.sysafen.document.sso.client;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.sysafen.document.sso.PoWebView;
import com.sysafen.document.sso.PoWebView.UIChannel;

public class SSOWebViewClient extends WebViewClientBase
{
    public static final String SSO_PO_RESULT = "/team/sso/result";
    public static final String SSO_ORANGE_RESULT = "/orange/sso/result";
    public static final String POL_DOMAIN = "docservice.example";

    /**
     * This stays empty until a result is known; once non-empty, both the bridge and the URL check
     * stop reporting.
     */
    private String ssoResult = "";
    /**
     * Set only after a direct report; mode 121 never sets it and relies on ssoResult instead.
     */
    private boolean isFinished = false;
    
    public class SSOWebViewInterface implements WebViewInterface
    {
        @Override
        @JavascriptInterface
        public void sendResultData(String result)
        {
            // Accepts only a non-empty value that is not "undefined" in any letter case, and only
            // while no result is stored; it reports with code 121.
            if(result != null && result.length() > 0 && result.equalsIgnoreCase("undefined") == false && TextUtils.isEmpty(ssoResult))
            {
                ssoResult = result;
                channel.onFinished(PoWebView.TYPE_SSO, 121, ssoResult);
            }
        }
    }
    
    ///////////////////////////////////////////////////////////////////////
    ///  Constructors and Override
    ///////////////////////////////////////////////////////////////////////
    public SSOWebViewClient(PoWebView webView, UIChannel uiChannel) 
    {
        super(webView, uiChannel);
        
        this.webViewInterface = new SSOWebViewInterface();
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
        
        if(url.contains(POL_DOMAIN))
            channel.requestShowProgress();
        channel.requestHideKeyboard();
        // The result check runs on both start and finish; the guards inside prevent a second
        // report.
        this.onPageFinished(url);
    }
    
    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        
        if(url.contains(POL_DOMAIN) == false)
            channel.requestHideProgress();
        this.onPageFinished(url);
    }
    
    private void onPageFinished(String url)
    {
        if(isFinished)
            return;
            
        if(url.contains(SSO_PO_RESULT) || url.contains(SSO_ORANGE_RESULT))
        {
            if(TextUtils.isEmpty(ssoResult))
            {
                // result code comes from the first query parameter
                int ssoMode = getResultCode(url);
                // If the WebView holds no cookies for this URL, nothing is reported, and the next
                // start or finish event tries again.
                if(setCookies(url, ssoMode) == true)
                {
                    // This returns without setting isFinished, so later events may schedule the
                    // script again until the bridge fills ssoResult.
                    if(ssoMode == 121)
                    {
                        getResultData();
                        return;
                    }
                    
                    // Mode 1613 reports the redirect target; every other mode reports an empty
                    // result string.
                    if(ssoMode == 1613)
                    {
                        ssoResult = getRedirenctionUrl(url);
                    }
                    
                    channel.onFinished(PoWebView.TYPE_SSO, ssoMode, ssoResult);
                    isFinished = true;
                }
            }
        }
    }

    private String getRedirenctionUrl(String url)
    {
        String[] splitRedirection = url.split("&redirectURL=");
        String redirectURL = splitRedirection[splitRedirection.length - 1];
        return Uri.decode(redirectURL);
    }
    
    private int getResultCode(String url)
    {
        String[] splitResultCode = url.split("\\?");
        String resultCode = splitResultCode[1].split("&")[0];
        int code = Integer.parseInt(resultCode.split("=")[1]);
        
        return code;
    }
    
    private boolean setCookies(String url, int mode)
    {
        if (TextUtils.isEmpty(url) == false)
        {
            String cookies = CookieManager.getInstance().getCookie(url);
            if (TextUtils.isEmpty(cookies) == false)
            {
                String[] ids = parseCookie(cookies);
                // Slots from parseCookie are 0 for SID, 1 for AID and 2 for BID; a missing key
                // leaves null in its slot.
                PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieSID(ids[0]);
                PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieBID(ids[2]);
                // AID is stored only when the mode is 0.
                if(mode == 0)
                    PoLinkHttpInterface.getInstance().getHttpHeaderManager().setCookieAID(ids[1]);
                return true;
            }
        }
        
        return false;
    }
    
    private String[] parseCookie(String cookiesResponse)
    {
        String[] ids = new String[3];
        String[] splitCookieResponse = cookiesResponse.split(";");
        for (String entry : splitCookieResponse)
        {
            // The split is at the first '=' only, so values may contain '='. For example, "SID=a;
            // AID=b=c" gives SID "a" and AID "b=c", and a repeated key keeps its last value.
            String[] sp = entry.split("=", 2);
            if (sp.length >= 2)
            {
                String key = sp[0].trim();
                String value = sp[1].trim();
                if (key.equals("SID"))   ids[0] = value;
                if (key.equals("AID"))   ids[1] = value;
                if (key.equals("BID"))   ids[2] = value;
            }
        }
        return ids;
    }
    
    private synchronized void getResultData()
    {
        // Handler() binds to the calling thread's looper, and the script runs 600 ms after this
        // call.
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                String jsScript = new StringBuilder()
                    .append("javascript:(function(){")
                    .append("getSSOLoginResponseJsonForAndroid()")
                    .append("})()")
                    .toString();
                
                webView.loadUrl(jsScript);
            }
        }, 600);
    }
}
