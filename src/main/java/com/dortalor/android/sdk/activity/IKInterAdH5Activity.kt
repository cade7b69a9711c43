/*
 * Runs a full-screen interstitial ad screen. onCreate installs the back handlers, reports the show
 * to the static listener, wires the close area and starts InterAdH5Job with the views it needs.
 * onDestroy destroys the ad, reports the dismissal and cancels any timer. adCallback must be set
 * before the activity starts to receive both events, and it is cleared on destroy.
 */
package com.dortalor.android.sdk.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.window.OnBackInvokedDispatcher

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.sdk.ik_sdk.activity.InterAdH5Binder
import com.dortalor.sdk.ik_sdk.activity.InterAdTimer
import com.dortalor.sdk.ik_sdk.activity.InterBackCallback
import com.dortalor.sdk.ik_sdk.activity.InterBackCallbackApi33
import com.dortalor.sdk.ik_sdk.listener.AdDismissListener
import com.dortalor.sdk.ik_sdk.utils.InterAdH5Job
import com.officedocument.word.docx.document.viewer.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IKInterAdH5Activity : AppCompatActivity() {

    /**
     * Only cancelled here, in onDestroy; a null timer is skipped.
     */
    @JvmField
    var countDownTimer: InterAdTimer? = null

    @JvmField
    var interceptBack = true

    val interstitialAd by lazy { IKInterstitialAd(this) }

    companion object {
        /**
         * Static, so it is shared across instances. Clearing it in onDestroy means a listener
         * hears at most one dismissal.
         */
        @JvmField
        var adCallback: AdDismissListener? = null
    }

    override fun onBackPressed() {
        // Runs the callbacks added to onBackPressedDispatcher in onCreate before the interceptBack
        // check.
        super.onBackPressed()
        if (!interceptBack) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.ikml_inter_activity)
        // On API 33 and later, a no-op callback at default priority takes the system back gesture.
        // The Api33 dispatcher callback is added alongside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                // Swallows the system back gesture
            }
            onBackPressedDispatcher.addCallback(this, InterBackCallbackApi33(this))
        } else {
            onBackPressedDispatcher.addCallback(this, InterBackCallback(this))
        }
        adCallback?.onAdShow(0)
        val timeAdText = findViewById<TextView>(R.id.interAd_timeAdText)
        val interAdSkipContainer = findViewById<View?>(R.id.interAd_closeContainer)
        interAdSkipContainer?.setOnClickListener { finish() }
        // A missing extra gives an empty key rather than null.
        val screenAdKey = intent?.getStringExtra("screen_ad_key") ?: ""
        val timeAdImage = findViewById<ImageView>(R.id.interAd_timeAdImage)
        // Tied to lifecycleScope, so the job is cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            InterAdH5Job(
                binder = InterAdH5Binder(
                    timeAdText = timeAdText,
                    activity = this@IKInterAdH5Activity,
                    screenAdKey = screenAdKey,
                    timeAdImage = timeAdImage,
                ),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        interstitialAd.destroy()

        adCallback?.onAdDismiss()
        adCallback = null

        countDownTimer?.cancel()
    }
}
