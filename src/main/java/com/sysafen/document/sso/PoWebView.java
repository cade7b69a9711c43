/*
 * A WebView whose page handling is chosen by a result mode through the inner factory. Callers
 * construct the view, then call init once with a mode and a UIChannel. Progress, keyboard and
 * result callbacks from the chosen client return to the host through that channel. For the SSO and
 * Orange Out modes, init also registers the client's JavaScript bridge and seeds a BID cookie.
 * Cookies live in the process-wide CookieManager, so removeCookie clears them for every WebView in
 * the app.
 */
package com.sysafen.document.sso;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.privenex.CommonContext;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.util.PoLinkServiceUtil;
import com.sysafen.document.sso.client.GyeonggiWebViewClient;
import com.sysafen.document.sso.client.OOutWebViewClient;
import com.sysafen.document.sso.client.SSOWebViewClient;
import com.sysafen.document.sso.client.WebViewClientBase;

public class PoWebView extends WebView
{
    public static final String UNDEFINE         = "undefined";
    /**
     * Mode values are passed to init as resultMode and come back as the first argument of
     * UIChannel.onFinished.
     */
    public static final int TYPE_SSO            = 0x00;
    public static final int TYPE_ORANGE_OUT     = 0x01;
    public static final int TYPE_GYEONGGI       = 0x02;
    
    /**
     * Callbacks from the WebViewClients to the host UI; onFinished carries the mode, a
     * mode-specific code and the result string.
     */
    public interface UIChannel
    {
        public abstract void requestShowProgress();
        public abstract void requestHideProgress();
        public abstract void requestHideKeyboard();
        public abstract void onFinished(int resultMode, int resultCode, String result);
    }
    
    /////////////////////////////////////////////////////////////////////////////////
    ///////  WebViewClient Factory
    /////////////////////////////////////////////////////////////////////////////////
    public class PoWebViewClientFactory
    {
        /**
         * Any value other than TYPE_SSO or TYPE_GYEONGGI yields the Orange Out client, including
         * TYPE_ORANGE_OUT and any unknown number.
         */
        public WebViewClientBase getWebViewClient(int resultMode, UIChannel uiChannel)
        {
            if(resultMode == TYPE_SSO)
            {
                return new SSOWebViewClient(PoWebView.this, uiChannel);
            }
            else if(resultMode == TYPE_GYEONGGI)
            {
                return new GyeonggiWebViewClient(PoWebView.this, uiChannel);
            }
            else
            {
                return new OOutWebViewClient(PoWebView.this, uiChannel);
            }
        }
    }
    /////////////////////////////////////////////////////////////////////////////////
    
    private PoWebViewClientFactory factory = new PoWebViewClientFactory();
    
    /////////////////////////////////////////////////////////////////////////////////
    ///////  Constructors and Override
    /////////////////////////////////////////////////////////////////////////////////
    public PoWebView(Context context) 
    {
        super(context);
    }

    public PoWebView(Context context, AttributeSet attrs) 
    {
        super(context, attrs);
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PoWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) 
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    public PoWebView(Context context, AttributeSet attrs, int defStyleAttr) 
    {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("deprecation")
    public PoWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) 
    {
        super(context, attrs, defStyle, privateBrowsing);
    }
    /////////////////////////////////////////////////////////////////////////////////
    
    
    @SuppressLint("SetJavaScriptEnabled")
    public void init(int resultMode, UIChannel uiChannel)
    {
        getSettings().setUseWideViewPort(true);
        getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        // JavaScript is required because the SSO and Orange Out clients run javascript: URLs and
        // receive results through the bridge.
        getSettings().setJavaScriptEnabled(true);
        
        WebViewClientBase webViewClient = this.factory.getWebViewClient(resultMode, uiChannel);
        setWebViewClient(webViewClient);
        
        // The Gyeonggi client returns null from getInterface, so the bridge and cookie setup are
        // skipped for that mode.
        if(resultMode != TYPE_GYEONGGI)
        {
            // Only SSO mode sends the HTTP module's user agent, so server requests and the WebView
            // look like the same client.
            if(resultMode == TYPE_SSO)
                getSettings().setUserAgentString(PoLinkHttpInterface.getInstance().getUserAgent());
            // Page scripts reach sendResultData under the name "SSOInterFace"; renaming it breaks
            // the pages that call it.
            addJavascriptInterface(webViewClient.getInterface(), "SSOInterFace");
            initCookie();
        }
    }
    
    private void initCookie()
    {
        // A BID already held by the HTTP layer is reused; otherwise the MD5 of the device id is
        // used, so one device always yields the same BID.
        String cookieBid = PoLinkHttpInterface.getInstance().getHttpHeaderManager().getCookieBID();
        if(cookieBid == null || cookieBid.length() == 0)
        {
            String deviceId = PoLinkServiceUtil.getDeviceId(CommonContext.getApplicationContext());
            cookieBid = PoEncoder.makeMD5(deviceId);
        }
        // For example, a BID of "abc" produces "BID=abc;".
        final String cookieString = String.format("BID=%s;", cookieBid);
        
        String domain = PoLinkHttpInterface.getInstance().getServerUrl();
        CookieManager.getInstance().setCookie(domain, cookieString);
    }
    
    public void removeCookie()
    {
        // All cookies are removed, not only BID, including SID and AID. Cookie acceptance stays on
        // for later loads.
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.removeAllCookie();
    }
}
