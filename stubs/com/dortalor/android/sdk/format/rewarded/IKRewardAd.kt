// Stand-in for the IK ad SDK, which no registry serves: a rewarded ad that never loads.
package com.dortalor.android.sdk.format.rewarded

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener

class IKRewardAd(val lifecycle: Lifecycle) {
    /** Nothing to show: the listener hears a failure and no reward. */
    fun show(activity: Activity?, screen: String, listener: IKShowRewardAdListener?) {
        Handler(Looper.getMainLooper()).post { listener?.onAdsShowFail(IKAdError(IKSdkErrorCode.NO_AD_READY)) }
    }
}
