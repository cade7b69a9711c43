/*
 * Shows a full-screen screen and requests an interstitial ad for the unit id held in the
 * companion, passing this activity to InterAdLoadCallback as the load callback. Whoever launches
 * the activity must set the companion fields first: onCreate reads adUnitId once, and onDestroy
 * notifies dismissListener and then clears it. createNativeAdView builds an IkmWALF from
 * layout_native_full and binds its slots to child views. Tapping the close container finishes the
 * activity, which runs the same onDestroy path.
 */
package com.dortalor.android.sdk.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.callback.InterAdLoadCallback
import com.dortalor.sdk.ik_sdk.loader.AdLoaderManager
import com.dortalor.sdk.ik_sdk.listener.AdDismissListener
import com.officedocument.word.docx.document.viewer.R

internal class IkmInterBackUpAdActivity : AppCompatActivity() {

    /**
     * Static state shared by every instance. A new value applies only to activities created after
     * it is set.
     */
    companion object {
        internal var dismissListener: AdDismissListener? = null
        internal var adUnitId = ""
    }

    /**
     * Built on first access with this activity as its argument, and destroyed in onDestroy, so it
     * lives no longer than this activity.
     */
    val interstitialAd: IKInterstitialAd by lazy {
        IKInterstitialAd(this)
    }

    /**
     * Returns null when the inflated root is not an IkmWALF, and every safe call below is then
     * skipped. The view is inflated with no parent, so the caller must attach it.
     */
    internal fun createNativeAdView(): IkmWALF? {
        val adView =
            LayoutInflater.from(applicationContext).inflate(R.layout.layout_native_full, null, false)
                    as? IkmWALF

        // Each lookup searches only the inflated tree. An id missing from the layout leaves that
        // slot null instead of throwing.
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
        // These three containers match the three groups of views bound above: unsuffixed, Por/Por2
        // and Square.
        adView?.containerNor = adView?.findViewById(R.id.custom_containerAds)
        adView?.containerPor = adView?.findViewById(R.id.custom_containerAdsPor)
        adView?.containerSquare = adView?.findViewById(R.id.custom_containerAdsSquare)
        adView?.setCustomAnimateView(adView?.findViewById(R.id.custom_actionContainerPor))
        adView?.setCustomAnimateView2(adView?.findViewById(R.id.custom_actionContainerPor2))
        adView?.setMute(false)
        adView?.mediaView?.setMediaAdjustViewBounds(true)
        adView?.enableClickOutside()
        // Falls back to a radius of 0 pixels when resources is null.
        adView?.setRoundIconValue(resources?.getDimensionPixelOffset(R.dimen.sdk_icon_round) ?: 0)
        return adView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.ikml_inter_activity)

        // The close label is set once to fixed text, and nothing in this class changes it
        // afterwards.
        findViewById<TextView>(R.id.interAd_timeAdText).text = " (X) "
        // Finishing here leads to onDestroy, which is where the dismiss listener is told.
        findViewById<View?>(R.id.interAd_closeContainer)?.setOnClickListener {
            finish()
        }
        findViewById<IkmWidgetAdView?>(R.id.interAd_containerAds)?.setEnableShimmer(false)
        // The loading indicator is shown before the load request goes out below.
        findViewById<View?>(R.id.interAd_loadingAds)?.visibility = View.VISIBLE

        //Call load
        AdLoaderManager.loadAd("", adUnitId, InterAdLoadCallback(this))
    }

    /**
     * The ad is destroyed before the listener is notified. Clearing the listener afterwards keeps
     * a later instance from calling it again unless it is set anew.
     */
    override fun onDestroy() {
        super.onDestroy()
        interstitialAd.destroy()
        dismissListener?.onAdDismiss()
        dismissListener = null
    }
}
