/*
 * Reacts to the rewarded ad shown from DocEditorFragment. A failed show produces a toast that
 * tells a missing connection apart from no ad being available. A reward sets isUserRewarded on the
 * fragment, and the later dismissal turns that flag into the premium UI and runs any pending
 * premium task once. Shown and timeout events are ignored.
 */
package com.fendatec.editor.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast
import com.artifex.sonui.editor.R
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener

class RewardAdShowListener (
    private val docFragment: DocEditorFragment
) : IKShowRewardAdListener {
    override fun onAdsShowed() {}

    override fun onAdsShowFail(adsError: IKAdError) {
        val connectivityManager =
            docFragment.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // On API 23 and above the device counts as online only if the active network has a Wi-Fi,
        // cellular or Ethernet transport. Below that, the legacy network info is used. A missing
        // service or network counts as offline, which selects the connection error toast.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager?.activeNetwork?.let { network ->
                connectivityManager.getNetworkCapabilities(
                    network
                )
            }?.let { networkCapabilities ->
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else connectivityManager?.activeNetworkInfo?.isConnected ?: false
        if (!isConnected) Toast.makeText(
            docFragment.context,
            docFragment.context?.getString(R.string.sodk_editor_connection_error_title),
            Toast.LENGTH_SHORT
        ).show()
        else Toast.makeText(
            docFragment.context,
            docFragment.context?.getString(com.officedocument.word.docx.document.viewer.R.string.no_ads_available),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    override fun onAdsShowTimeout() {}

    override fun onAdsRewarded() {
        docFragment.isUserRewarded = true
    }

    /**
     * The reward takes effect on dismissal, not on the reward event. The pending task is cleared
     * after it runs, so a later dismissal cannot run it twice.
     */
    override fun onAdsDismiss() {
        if (docFragment.isUserRewarded) {
            docFragment.updateUIPremium(true)
            docFragment.pendingPremiumTask?.invoke()
            docFragment.pendingPremiumTask = null
        }
    }
}
