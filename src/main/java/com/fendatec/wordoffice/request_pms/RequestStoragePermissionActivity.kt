/*
 * Shows a full-screen storage permission prompt and sends the user to MainActivity once a
 * permission result arrives. Tapping Allow sends a "click_allow" bundle and calls the inherited
 * requestStoragePms(). It then waits in a coroutine on SplashEventBus.permissionChannel, and after
 * that sends "go_to_main", opens MainActivity and finishes. Later and the back button both go to
 * handleNotGrantPermission(). The screen also hosts a banner ad view and binds a native ad layout.
 * A remote-config flow decides whether the navigation bar is hidden.
 */
package com.fendatec.wordoffice.request_pms

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.splash.SplashEventBus
import com.fendatec.wordoffice.databinding.ActivityRequestStoragePmsBinding
import com.fendatec.wordoffice.extension.launchAndRepeatStarted
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.viewmodel.RemoteConfigViewModel
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.d0.a
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet
import kotlinx.coroutines.launch

open class RequestStoragePermissionActivity :
    BaseActivity<ActivityRequestStoragePmsBinding>(R.layout.activity_request_storage_pms) {
    /**
     * Scoped to this activity; observeData reads its hideNaviagtionBarState.
     */
    private val configViewModel by viewModels<RemoteConfigViewModel>()
    /**
     * Lazy, so the view is built on first access in bindView rather than when the activity object
     * is constructed.
     */
    private val adsViewBanner by lazy {
        IkmWidgetAdView(this)
    }

    final override fun bindView() {
        setFullScreen()
        IKSdkOptions.c = false
        // Pads the container by the status and navigation bar heights so its content sits between
        // the system bars.
        mBinding?.container?.setPadding(0, statusBarHeight, 0, navigationBarHeight)
        // Each bundle carries internet_status, read from isInternet at that moment, so it can
        // differ between "start" and later actions.
        a.a(
            "screen_active",
            bundleOf(
                "action_type" to "action",
                "screen_name" to trackingActivity,
                "action_name" to "start",
                "internet_status" to if (isInternet(this@RequestStoragePermissionActivity)) "yes" else "no"
            )
        )

        mBinding?.apply {
            btnRequest.setOnDelayClickListener {
                a.a(
                    "screen_active",
                    bundleOf(
                        "action_type" to "action",
                        "screen_name" to trackingActivity,
                        "action_name" to "click_allow",
                        "internet_status" to if (isInternet(this@RequestStoragePermissionActivity)) "yes" else "no"
                    )
                )

                // Runs in lifecycleScope, so the wait below is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    requestStoragePms()
                    // Suspends until a value is sent to the channel; the value itself is never
                    // inspected, so any result leads on to MainActivity.
                    SplashEventBus.permissionChannel.receive()

                    a.a(
                        "screen_active",
                        bundleOf(
                            "action_type" to "action",
                            "screen_name" to trackingActivity,
                            "action_name" to "go_to_main",
                            "internet_status" to if (isInternet(this@RequestStoragePermissionActivity)) "yes" else "no"
                        )
                    )
                    MainActivity.startMainActivity(this@RequestStoragePermissionActivity)
                    // Removes this screen so that going back from MainActivity does not return
                    // here.
                    finish()
                }
            }

            btnLater.setOnDelayClickListener {
                handleNotGrantPermission()
            }
        }


        // Ads banner
        mBinding?.flContainerAds?.addView(adsViewBanner)
        adsViewBanner.attachLifecycle(lifecycle)

        // Native ad layout with its headline, body, call-to-action and icon views
        val adLayout = LayoutInflater.from(this)
            .inflate(R.layout.layout_custom_admob_medium_language, null, false) as? IkmWidgetAdLayout
        // If the inflated root is not an IkmWidgetAdLayout, the safe cast gives null and none of
        // these views are bound.
        adLayout?.apply {
            setTitleView(findViewById<TextView>(R.id.tempNativeBanner_headline))
            setBodyView(findViewById<TextView>(R.id.tempNativeBanner_body))
            setCallToActionView(findViewById<TextView>(R.id.tempNativeBanner_call_to_action))
            setIconView(findViewById<ImageView>(R.id.tempNativeBanner_app_icon))
        }
        adLayout!!
    }

    final override fun observeData() {
        super.observeData()
        launchAndRepeatStarted {
            // Re-applies navigation bar visibility on each emission.
            configViewModel.hideNaviagtionBarState.collect {
                updateHideNavigationBar(it)
            }
        }
    }

    final override fun onBackPressed() {
        // Does not call super, so the default back handling never runs and back behaves exactly
        // like Later.
        handleNotGrantPermission()
    }
}
