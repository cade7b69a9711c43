/*
 * A full-screen activity that shows an ad handed over through its intent. onCreate removes the
 * title bar, locks the orientation it started in, and binds the required views, throwing if one is
 * missing. It then reads the ad data from a binder extra. With no data, it only offers a close
 * button. Video ads go to a fragment. Other ads load HTML into the web view and wire back
 * handling, the close button and a close timer. The dismiss paths call the ad callback and finish
 * the activity.
 */
package com.dortalor.android.sdk.ads.view

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import com.dortalor.android.sdk.ads.R
import com.dortalor.android.sdk.ads.model.DortaLorAdFormat
import com.dortalor.sdk.ads.ActivityBinding
import com.dortalor.sdk.ads.AdBinder
import com.dortalor.sdk.ads.AdLogger
import com.dortalor.sdk.ads.AdStrings
import com.dortalor.sdk.ads.BackPressCallback
import com.dortalor.sdk.ads.CloseTimer
import com.dortalor.sdk.ads.FullScreenAdData
import com.dortalor.sdk.ads.VideoAdFragment
import com.dortalor.sdk.ads.WebActionListener

class DortaLorAdActivity : AppCompatActivity() {

    lateinit var binding: ActivityBinding
    var adData: FullScreenAdData? = null
    /**
     * The back and close handlers of a loaded ad act only while this is false.
     */
    var closeEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested before setContentView, because window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.statusBarColor = Color.BLACK
        supportActionBar?.hide()
        // Any exception from setting the orientation is swallowed, so the ad still opens.
        runCatching {
            // Keeps the starting orientation but lets the sensor flip it, for example landscape to
            // reverse landscape.
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
        val view = layoutInflater.inflate(R.layout.activity_dortalor_interstitial, null, false)
        // viewId always names the view being looked up, so the exception below reports the one
        // that was missing.
        var viewId = R.id.interIKAd_Close
        binding = run {
            val close = ViewBindings.findChildViewById<ImageView>(view, viewId) ?: return@run null
            viewId = R.id.interIKAd_closeContainer
            val closeContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, viewId) ?: return@run null
            viewId = R.id.interIKAd_timeAdText
            val timeAdText = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@run null
            val root = view as ConstraintLayout
            viewId = R.id.mainFrameLayoutContainer
            // The container is not kept; it is looked up only to require that it exists, since the
            // video fragment is placed into it.
            ViewBindings.findChildViewById<FrameLayout>(view, viewId) ?: return@run null
            viewId = R.id.webView
            val webView = ViewBindings.findChildViewById<DortaLorWebView>(view, viewId) ?: return@run null
            ActivityBinding(root, close, closeContainer, timeAdText, webView)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        setContentView(binding.root)
        // A missing extra, a binder that is not an AdBinder, or any other failure all leave adData
        // null.
        adData = runCatching {
            intent.extras?.getBinder("full_screen_ads")?.let { (it as AdBinder).data }
        }.getOrNull()
        // Without data, closing dismisses unconditionally and onAdShowed is never called.
        if (adData == null) {
            AdLogger.log("ikAds: null")
            closeEnabled = false
            binding.closeContainer.visibility = View.VISIBLE
            binding.closeContainer.setOnClickListener(::onCloseClick)
            return
        }
        // The video path registers no back handler or close timer here; the fragment handles the
        // ad.
        if (adData?.format == DortaLorAdFormat.VIDEO.value) {
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.mainFrameLayoutContainer, VideoAdFragment(), VideoAdFragment::class.java.name)
            }
        } else {
            if (Build.VERSION.SDK_INT >= 33) {
                // Priority 0 is the default priority; on API 33 and later the dispatcher replaces
                // onBackPressedDispatcher.
                onBackInvokedDispatcher.registerOnBackInvokedCallback(0) {
                    dismissIfEnabled()
                }
            } else {
                onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
            }
            binding.closeContainer.setOnClickListener(::onCloseClickIfEnabled)
            binding.webView.visibility = View.VISIBLE
            binding.webView.setHtml(AdStrings.text(adData?.html))
            binding.webView.setActionListener(WebActionListener(this))
            binding.closeContainer.visibility = View.VISIBLE
            // Started after the close button is wired and shown.
            CloseTimer(this).start()
        }
        // Fires for both the video and HTML paths once setup is done.
        adData?.callback?.onAdShowed()
    }

    /**
     * Same check as dismissIfEnabled: clicks do nothing while closeEnabled is true.
     */
    private fun onCloseClickIfEnabled(view: View) {
        if (!closeEnabled) {
            adData?.callback?.onAdDismissed()
            finish()
        }
    }

    private fun dismissIfEnabled() {
        if (!closeEnabled) {
            adData?.callback?.onAdDismissed()
            finish()
        }
    }

    /**
     * Dismisses regardless of closeEnabled; it is used only when no ad data arrived.
     */
    private fun onCloseClick(view: View) {
        adData?.callback?.onAdDismissed()
        finish()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
