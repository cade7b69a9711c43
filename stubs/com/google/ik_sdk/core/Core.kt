// Stand-in for the IK ad/remote-config SDK, which no registry serves: called members only; no ad loads or shows.
package com.google.ik_sdk.core

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.dortalor.android.sdk.billing.BillingProcessor
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The SDK's Application base: opens the store connection, which never connects and owns nothing. */
open class BaseSdkApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        IKBillingController.mBillingProcess = BillingProcessor()
    }
}

/** Controller base: remote config holds no fetched values, so every key falls back to the caller's default. */
abstract class BaseSdkController {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val remoteConfig = HashMap<String, IKRemoteConfigValue>()

    abstract suspend fun isAnOtherAdsShowing(): Boolean

    fun getRemoteConfigData(): HashMap<String, IKRemoteConfigValue> = remoteConfig

    /** There is no config server: the fetch ends at once, on the main thread. */
    fun fetchNewRemoteConfigData(callback: () -> Unit) {
        Handler(Looper.getMainLooper()).post { callback() }
    }

    /** No interstitial can show: the show listener hears a failure and the loading listener closes. */
    fun showInterstitialAdCore(activity: Activity?, screen: String, listener: IKShowAdListener?, showLoading: Boolean, loadingListener: IKLoadingsAdListener?) {
        Handler(Looper.getMainLooper()).post {
            loadingListener?.onClose()
            listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.NO_AD_READY))
        }
    }

    fun getListUserBilling(): List<Any> = emptyList()

    /** There is no store to ask: no update is offered, so the listener is never called. */
    fun checkUpdateApp(listener: Any?) {}

    fun setUserProperty(key: String, value: String) {}
}

fun AdsShowingCheck(): Boolean = false
