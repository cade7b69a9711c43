/*
 * Shows a full-screen open-ad screen headed by this app's own label and icon, then requests an ad
 * for the companion's adUnitId, passing the activity to OpenAdLoadCallback. The close button is
 * shown at once, so the user can leave before any ad arrives. Both companion fields must be set
 * before launch. The listener receives event 0 during onCreate and onAdDismiss in onDestroy, after
 * which it is cleared. createNativeAdView binds the same IkmWALF slots from layout_native_full as
 * the interstitial activity does.
 */
package com.dortalor.android.sdk.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.callback.OpenAdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdLoaderManager
import com.dortalor.sdk.ik_sdk.listener.AdDismissListener
import com.officedocument.word.docx.document.viewer.R

internal class IkmOpenBackUpAdActivity : AppCompatActivity() {

    /**
     * Static and shared across instances: set adUnitId and dismissListener before starting the
     * activity, because onCreate reads them.
     */
    companion object {
        internal var dismissListener: AdDismissListener? = null
        internal var adUnitId = ""
    }

    /**
     * Yields null if the layout root is not an IkmWALF. The view is inflated without a parent, so
     * the caller must add it to a container.
     */
    internal fun createNativeAdView(): IkmWALF? {
        val adView =
            LayoutInflater.from(applicationContext).inflate(R.layout.layout_native_full, null, false)
                    as? IkmWALF

        // A slot whose id is absent from the layout stays null, because findViewById returns null
        // rather than failing.
        adView?.titleView = adView?.findViewById(R.id.custom_headline)
        adView?.bodyView = adView?.findViewById(R.id.custom_body)
        adView?.callToActionView = adView?.findViewById(R.id.custom_call_to_action)
        adView?.iconView = adView?.findViewById(R.id.custom_app_icon)
        adView?.mediaView = adView?.findViewById(R.id.custom_media)
        adView?.storeView = adView?.findViewById(R.id.custom_store)
        adView?.starRatingView = adView?.findViewById(R.id.custom_rate)
        adView?.titleViewPor = adView?.findViewById(R.id.custom_headlinePor)
        adView?.bodyViewPor = adView?.findViewById(R.id.custom_bodyPor)
        adView?.callToActionViewPor = adView?.findViewById(R.id.custom_call_to_actionPor)
        adView?.iconViewPor = adView?.findViewById(R.id.custom_app_iconPor)
        adView?.mediaViewPor = adView?.findViewById(R.id.custom_mediaPor)
        adView?.titleViewPor2 = adView?.findViewById(R.id.custom_headlinePor2)
        adView?.bodyViewPor2 = adView?.findViewById(R.id.custom_bodyPor2)
        adView?.callToActionViewPor2 = adView?.findViewById(R.id.custom_call_to_actionPor2)
        adView?.iconViewPor2 = adView?.findViewById(R.id.custom_app_iconPor2)
        adView?.storeViewPor2 = adView?.findViewById(R.id.custom_storePor2)
        adView?.starRatingViewPor2 = adView?.findViewById(R.id.custom_ratePor2)
        adView?.titleViewSquare = adView?.findViewById(R.id.custom_headlineSquare)
        adView?.bodyViewSquare = adView?.findViewById(R.id.custom_bodySquare)
        adView?.callToActionViewSquare = adView?.findViewById(R.id.custom_call_to_actionSquare)
        adView?.iconViewSquare = adView?.findViewById(R.id.custom_app_iconSquare)
        adView?.mediaViewSquare = adView?.findViewById(R.id.custom_mediaSquare)
        adView?.storeViewSquare = adView?.findViewById(R.id.custom_storeSquare)
        adView?.starRatingViewSquare = adView?.findViewById(R.id.custom_rateSquare)
        adView?.containerNor = adView?.findViewById(R.id.custom_containerAds)
        adView?.containerPor = adView?.findViewById(R.id.custom_containerAdsPor)
        adView?.containerSquare = adView?.findViewById(R.id.custom_containerAdsSquare)
        adView?.setCustomAnimateView(adView?.findViewById(R.id.custom_actionContainerPor))
        adView?.setCustomAnimateView2(adView?.findViewById(R.id.custom_actionContainerPor2))
        adView?.setMute(false)
        adView?.mediaView?.setMediaAdjustViewBounds(true)
        adView?.enableClickOutside()
        // Uses 0 pixels when resources is null.
        adView?.setRoundIconValue(resources?.getDimensionPixelOffset(R.dimen.sdk_icon_round) ?: 0)
        return adView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.ikml_open_activity)

        // Any of these may be null if the layout lacks the id, so each use below is null-checked.
        val custom_appText = findViewById<TextView>(R.id.custom_appText)
        val custom_appIcon = findViewById<ImageView>(R.id.custom_appIcon)
        val custom_close_btn = findViewById<View>(R.id.custom_close_btn)
        // The separate loading view is hidden and the close button is revealed before any load
        // starts.
        findViewById<View?>(R.id.custom_adsLoadingView)?.visibility = View.GONE
        custom_close_btn?.visibility = View.VISIBLE
        if (custom_appText != null) {
            // The outer try swallows failures while setting the text, so header problems never
            // abort onCreate.
            try {
                // Falls back to an empty label when the app name can't be read
                val label = try {
                    val appInfo = this.applicationInfo
                    val stringId = appInfo.labelRes
                    // A labelRes of 0 means the app has no label string resource, so the raw
                    // nonLocalizedLabel is used. Any nonzero id is resolved through getString
                    // instead.
                    if (stringId == 0) appInfo.nonLocalizedLabel.toString() else this.getString(stringId)
                } catch (_: Throwable) {
                    ""
                }
                custom_appText.text = label
            } catch (_: Throwable) {
            }
        }
        if (custom_appIcon != null) {
            try {
                // On failure the ImageView receives null, which leaves it with no image instead of
                // a stale one.
                val icon: Drawable? = try {
                    packageManager.getApplicationIcon(packageName)
                } catch (_: Throwable) {
                    null
                }
                custom_appIcon.setImageDrawable(icon)
            } catch (_: Throwable) {
            }
        }
        // Fires only if a listener is set, after the header is filled and before the load request
        // is made.
        dismissListener?.onAdEvent(0)

        // Finishing the activity runs onDestroy, which delivers onAdDismiss.
        findViewById<View?>(R.id.custom_close_container)?.setOnClickListener {
            finish()
        }
        findViewById<IkmWidgetAdView?>(R.id.openAd_containerAds)?.setEnableShimmer(false)
        // The loading indicator is made visible just before the load request.
        findViewById<View?>(R.id.openAd_loadingAds)?.visibility = View.VISIBLE

        //Call load
        AdLoaderManager.loadAd("", adUnitId, OpenAdLoadCallback(this))
    }

    /**
     * There is no ad object to destroy here. The listener is notified once and then cleared, so a
     * later instance calls it only if it is set again.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissListener?.onAdDismiss()
        dismissListener = null
    }
}
