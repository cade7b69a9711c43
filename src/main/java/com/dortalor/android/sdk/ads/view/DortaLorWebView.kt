/*
 * Shows an ad in a WebView, loaded either from an HTML fragment or from a URL, and tells an
 * AdActionListener when the ad becomes visible and when its impression counts. setHtml and setUrl
 * clear the error, loaded and impression flags and record which kind of load is in progress.
 * isLoaded and isReceivedError are public fields that other code sets. Impressions are tried on
 * attach and on each visibility change, and an atomic flag lets one fire only once until the flags
 * are reset.
 */
package com.dortalor.android.sdk.ads.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.dortalor.sdk.ads.AdActionListener
import com.dortalor.sdk.ads.AdLogger
import com.dortalor.sdk.ads.AdWebViewClient
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("SetJavaScriptEnabled")
open class DortaLorWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {
    @JvmField
    var listener: AdActionListener? = null
    @JvmField
    var isReceivedError = false
    @JvmField
    var isLoaded = false
    /**
     * AtomicBoolean so that compareAndSet lets only one caller claim the impression, even if
     * reportImpression runs from several callbacks.
     */
    private var isImpression = AtomicBoolean(false)
    /**
     * True after setUrl and false after setHtml; it decides how checkLoadUrl and reportImpression
     * judge a load.
     */
    private var isUrlLoad = false
    /**
     * Read once at construction and never updated.
     */
    private var currentOrientation: Int = resources.configuration.orientation

    init {
        setupSettings()
        webViewClient = AdWebViewClient(context, this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupSettings() {
        settings.apply {
            javaScriptEnabled = true

            // Handle popups (ủng hộ window.open)
            javaScriptCanOpenWindowsAutomatically = true

            // UI/Performance
            builtInZoomControls = false
            setLightTouchEnabled(false)

            // Media settings
            loadsImagesAutomatically = true
            useWideViewPort = false
            mediaPlaybackRequiresUserGesture = true

            // DOM Storage
            domStorageEnabled = true

            // Nội dung hỗn hợp và quyền truy cập file
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        // Cookies
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

        // Scroll bars (tắt để tránh hiển thị thanh cuộn)
        setHorizontalScrollbarOverlay(false)
        isHorizontalScrollBarEnabled = false
        setVerticalScrollbarOverlay(false)
        isVerticalScrollBarEnabled = false
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
    }

    // HTML content counts as loaded right away; URL content is checked on the main thread.
    internal fun checkLoadUrl(webView: WebView?, loaded: (Boolean) -> Unit) {
        if (!isUrlLoad) {
            AdLogger.log("loaded.invoke(true)")
            loaded(true)
        } else if (webView == null) {
            loaded(false)
        } else {
            // contentHeight is read on the main thread, and a page with zero height counts as not
            // loaded; the callback runs later, after this method has returned.
            CoroutineScope(Dispatchers.Main).launch {
                loaded(webView.contentHeight > 0)
            }
        }
    }

    internal fun resetStatus() {
        isReceivedError = false
        isLoaded = false
        isImpression.set(false)
    }

    fun reportImpression() {
        // compareAndSet is checked last so the flag is used up only when the other three
        // conditions pass; an early call before loading leaves the impression available.
        if (isLoaded && getVisibility() == VISIBLE && isAttachedToWindow && isImpression.compareAndSet(
                false,
                true
            )
        ) {
            // URL loads report even when isReceivedError is set, while HTML loads report only
            // without an error; in both cases the flag is already claimed.
            if (isUrlLoad) {
                listener?.onImpression()
            } else if (!isReceivedError) {
                listener?.onImpression()
            }
        }
    }

    override fun destroy() {
        // Clears the listener and flags after the platform teardown; isUrlLoad keeps its last
        // value.
        super.destroy()
        AdLogger.log("destroy")
        listener = null
        isReceivedError = false
        isLoaded = false
        isImpression.set(false)
    }

    fun setActionListener(listener: AdActionListener?) {
        this.listener = listener
    }

    fun setHtml(body: String) {
        var html = body
        AdLogger.log("setHtml $html")
        isReceivedError = false
        isLoaded = false
        isImpression.set(false)
        isUrlLoad = false
        if (html.isNotEmpty()) {
            // Trims characters with code up to a space from both ends, so "  <p>x</p>\n" becomes
            // "<p>x</p>" and is then wrapped in a zero-padding html and body.
            html = html.trim { it <= ' ' }
            // The match is exact and case sensitive, so "<HTML>" or "<html lang='en'>" also gets
            // wrapped.
            if (html.startsWith("<html>").not()) {
                html = "<html><body style='padding:0;margin:0;'>$html</body></html>"
            }
        }
        // An empty body is passed through unchanged and unwrapped.
        loadDataWithBaseURL("", html, "text/html", "UTF-8", "")
    }

    fun setUrl(url: String) {
        AdLogger.log("setUrl $url")
        isReceivedError = false
        isLoaded = false
        isImpression.set(false)
        isUrlLoad = true
        loadUrl(url)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AdLogger.log("onAttachedToWindow")
        reportImpression()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // currentOrientation is the orientation the view was made in, so a null configuration or
        // a turn away from it destroys the view.
        if (newConfig == null || newConfig.orientation != currentOrientation) {
            AdLogger.log("onConfigurationChanged")
            destroy()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisible fires on every qualifying change, while the impression inside stays one-shot;
        // the test uses this view's own visibility, not changedView's.
        if (isLoaded && getVisibility() == VISIBLE && isAttachedToWindow) {
            listener?.onVisible()
            reportImpression()
        }
    }
}
