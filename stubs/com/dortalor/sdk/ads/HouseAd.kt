// Stand-in for the IK ad SDK's house-ad module, which no registry serves: called members only; no
// house ad loads, so the house-ad screen gets no ad data and shows only its close button.
package com.dortalor.sdk.ads

import android.content.Context
import android.os.Binder
import android.os.CountDownTimer
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdFullScreenCallback
import com.dortalor.android.sdk.ads.view.DortaLorAdActivity
import com.dortalor.android.sdk.ads.view.DortaLorWebView

/** The views of the house-ad screen's layout. */
class ActivityBinding(
    val root: ConstraintLayout,
    val close: ImageView,
    val closeContainer: ConstraintLayout,
    val timeAdText: TextView,
    val webView: DortaLorWebView,
)

/** One full-screen house ad: its format, its HTML and who hears it show and close. */
class FullScreenAdData(val format: String?, val html: String?, val callback: DortaLorAdFullScreenCallback?)

/** Hands a house ad to its screen through the intent's extras. */
class AdBinder(val data: FullScreenAdData) : Binder()

object AdLogger {
    fun log(message: String) {
        Log.d("DortaLorAd", message)
    }
}

object AdStrings {
    /** An ad's text as the screen shows it; none is empty. */
    fun text(value: String?): String = value ?: ""
}

/** Back closes the house ad once its close is enabled. */
class BackPressCallback(private val activity: DortaLorAdActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!activity.closeEnabled) {
            activity.adData?.callback?.onAdDismissed()
            activity.finish()
        }
    }
}

/** Counts down the seconds before the house ad may close, on the screen's time text. */
class CloseTimer(private val activity: DortaLorAdActivity) : CountDownTimer(5000, 1000) {
    init {
        activity.binding.close.visibility = android.view.View.GONE
    }

    override fun onTick(millisUntilFinished: Long) {
        activity.binding.timeAdText.text = ((millisUntilFinished + 999) / 1000).toString()
    }

    override fun onFinish() {
        activity.binding.timeAdText.text = ""
        activity.binding.close.visibility = android.view.View.VISIBLE
        activity.closeEnabled = false
    }
}

/** Where a video house ad would play; none loads, so it shows nothing. */
class VideoAdFragment : Fragment()

/** What the house ad's web view reports. */
interface AdActionListener {
    fun onImpression()
    fun onVisible()
}

/** The house-ad screen's web view reports: logged, as the ad data holds no tracking of its own. */
class WebActionListener(private val activity: DortaLorAdActivity) : AdActionListener {
    override fun onImpression() {
        AdLogger.log("impression " + activity.adData?.format)
    }

    override fun onVisible() {}
}

/** Marks the web view loaded once its page is in, or failed, and lets it report the impression. */
class AdWebViewClient(private val context: Context, private val webView: DortaLorWebView) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.checkLoadUrl(view) { loaded ->
            webView.isLoaded = loaded
            webView.reportImpression()
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (request?.isForMainFrame != false) webView.isReceivedError = true
    }
}
