/*
 * Shows one premium purchase screen, picked by the intent's "PremiumType" extra and hosted as a
 * fragment, and closes itself when the user dismisses it or when a "purchase_successfully"
 * broadcast arrives. onCreate registers a private receiver that routes that broadcast to
 * startFlowAfterPurchase, and onDestroy unregisters it. bindView gives every screen variant the
 * same dismiss callback, which logs the dismissal, counts closes in the settings preferences and
 * then calls quitActivity. Subclasses can replace startFlowAfterPurchase, quitActivity and
 * bindView.
 */
package com.fendatec.wordoffice.business.premium

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import com.fendatec.wordoffice.logging.Logger
import com.fendatec.wordoffice.repository.PremiumRepository
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.DialogLiveStateCallback
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.extension.logError
import com.fendatec.wordoffice.business.premium.normal.PurchaseAppFragment
import com.fendatec.wordoffice.business.premium.sale.SalePromotionFragment
import com.fendatec.wordoffice.business.premium.sale.SaleRemarketingFragment
import com.fendatec.wordoffice.business.premium.sale.SaleVerticalFragment
import com.fendatec.wordoffice.business.premium.sale.SuperSaleFragment
import com.fendatec.wordoffice.business.premium.vertical.VerticalPurchaseFragment
import com.fendatec.wordoffice.databinding.ActivityMainBinding
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.IKSdkOptions
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.trackingScreenActive

open class PremiumActivity :
    BaseActivity<ActivityMainBinding>(R.layout.activity_main) {
    /**
     * A constant val, so the result extra sent by quitActivity is always true.
     */
    private val allowShowExitDialog = true
    /**
     * Holds this activity so onReceive can call back into it; it must be registered in onCreate
     * before any broadcast can reach it.
     */
    private val billingBroadcastReceiver = BillingBroadcastReceiver(this)

    /**
     * A nested class rather than an inner one, so the activity is passed in explicitly through the
     * constructor.
     */
    private class BillingBroadcastReceiver(private val receiver: PremiumActivity) :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Also covers a null intent, which fails this check and does nothing.
            if (intent?.action == "purchase_successfully") {
                receiver.startFlowAfterPurchase()
            }
        }
    }

    /**
     * Final, so subclasses cannot skip registering the receiver.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentFilter = IntentFilter("purchase_successfully")
        if (Build.VERSION.SDK_INT >= 33) {
            // RECEIVER_NOT_EXPORTED is only available from API 33 on, so older versions use the
            // overload without flags.
            this.registerReceiver(billingBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            this.registerReceiver(billingBroadcastReceiver, intentFilter)
        }
    }

    final override fun onDestroy() {
        // Restore the SDK option turned off in bindView()
        IKSdkOptions.c = true
        // unregisterReceiver throws if the receiver is not registered; that error is swallowed so
        // that super.onDestroy still runs.
        try {
            unregisterReceiver(billingBroadcastReceiver)
        } catch (e: Exception) {
        }

        super.onDestroy()
    }

    override fun bindView() {
        // Turned back on in onDestroy()
        IKSdkOptions.c = false
        // The shared repository is created on first use; the !! on the next line depends on this
        // check.
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        val prefRepository = Logger.prefRepository!!
        val from = intent.getStringExtra("PremiumFrom")
        // A missing extra falls back to "DEFAULT", which is the same screen as any unknown value.
        val premiumType = intent.getStringExtra("PremiumType") ?: "DEFAULT"

        // Remember where the premium screen was opened from
        OfficeApp.getInstance().purchaseFrom = from ?: "unknown"

        val callback = object : DialogLiveStateCallback {
            override fun onShowHide(isShow: Boolean) {
                // The lookup is posted to the container's queue, so it runs after the current call
                // has returned.
                mBinding?.frameContainer?.post {
                    trackingScreenActive(getLastVisibleFragment()?.trackingFragmentName(), "dismiss")
                }
                // This reads, adds one and writes back. For example, a stored 2 becomes 3, and a
                // missing key gives 0 + 1 = 1. A null settingPref skips the whole update.
                prefRepository.settingPref
                    ?.getInt("keyClosePremiumScreen", 0)
                    ?.plus(1)
                    ?.apply {
                        prefRepository.settingPref
                            ?.edit()
                            ?.putInt("keyClosePremiumScreen", this)?.apply()
                    }
                // This runs on every event, whatever the value of isShow.
                quitActivity()
            }
        }

        // Count one more view of the premium screen
        if (Logger.premiumRepository == null) {
            Logger.premiumRepository = PremiumRepository()
        }
        val premiumRepository = Logger.premiumRepository!!
        // For example, a stored count of 4 writes 5. The write goes through the repository's own
        // fields, cast to preferences and to a key; if the preferences are null, nothing is
        // written.
        val viewCount = premiumRepository.premiumViewCount() + 1
        (premiumRepository.mMetadataList as SharedPreferences?)
            ?.edit()
            ?.putInt(premiumRepository.mRootNode as String?, viewCount)
            ?.apply()

        // Every branch gets the same callback and a "from" tag that starts with a prefix for the
        // variant. For example, SALE_50 opened from "home" gives "sale_home", and a null source is
        // written as "null".
        val fragment: BasePremiumFragment<*> =
            when (premiumType) {
                "SALE_REMARKETING" ->
                    SaleRemarketingFragment().apply {
                        liveStateCallback = callback
                        arguments = bundleOf("from" to "sale_remarketing_$from")
                    }

                "SALE_PROMOTION" ->
                    SalePromotionFragment().apply {
                        liveStateCallback = callback
                        arguments = bundleOf("from" to "sale_promotion_$from")
                    }

                "SALE_50" ->
                    SaleVerticalFragment().apply {
                        liveStateCallback = callback
                        arguments = bundleOf("from" to "sale_$from")
                    }

                "SUPER_SALE" ->
                    SuperSaleFragment().apply {
                        liveStateCallback = callback
                        arguments = bundleOf("from" to "super_sale_$from")
                    }

                "VERTICAL" ->
                    VerticalPurchaseFragment().apply {
                        liveStateCallback = callback
                        arguments = bundleOf("from" to "vertical_$from")
                    }

                "DEFAULT" ->
                    PurchaseAppFragment().apply {
                        liveStateCallback = callback
                        arguments = bundleOf("from" to "normal_$from")
                    }

                else ->
                    PurchaseAppFragment().apply {
                        liveStateCallback = callback
                        arguments = bundleOf("from" to "normal_$from")
                    }
            }

        addFragment(fragment)

        // The start event is posted so it runs after addFragment, which lets the fragment just
        // added be found.
        mBinding?.frameContainer?.post {
            trackingScreenActive(getLastVisibleFragment()?.trackingFragmentName(), "start")
        }
    }

    final override fun observeData() {}

    /**
     * Posted to the main looper so the work runs as a separate message after onReceive has
     * returned.
     */
    open fun startFlowAfterPurchase() {
        "receive broadcast purchase".logError()
        Handler(Looper.getMainLooper()).post {
            // MainActivity is started only when neither MainActivity nor the editor has a live
            // instance. The activity finishes in every case.
            if (MainActivity.instance == null && DocumentEditorActivity.instance == null) {
                // This is true unless the remote key exists and is true, so a missing key means
                // the permission step is shown.
                val shouldShowPermission =
                    !(IKSdkController.getRemoteConfigData()["flow_splash_hzl_config"]?.getBoolean() == true)
                startActivity(Intent(this, MainActivity::class.java).apply {
                    putExtra("should_show_permission", shouldShowPermission)
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                })
            }
            "excute finish".logError()
            finish()
        }
    }

    override fun onBackPressed() = quitActivity()

    /**
     * Back presses and the dismiss callback both end here, returning RESULT_OK and the exit-dialog
     * flag.
     */
    open fun quitActivity() {
        val intent = Intent()
        intent.putExtra("allowShowExitDialog", allowShowExitDialog)
        setResult(RESULT_OK, intent)
        finish()
    }
}
