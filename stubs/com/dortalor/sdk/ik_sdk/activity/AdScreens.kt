// Stand-in for the IK ad SDK, which no registry serves: called members only; no ad loads or shows.
package com.dortalor.sdk.ik_sdk.activity

import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.dortalor.android.sdk.activity.IKInterAdH5Activity
import com.dortalor.android.sdk.activity.IkmASideLock

/** The views and key of one HTML5 interstitial that [com.dortalor.sdk.ik_sdk.utils.InterAdH5Job] runs. */
class InterAdH5Binder(
    val timeAdText: TextView,
    val activity: IKInterAdH5Activity,
    val screenAdKey: String,
    val timeAdImage: ImageView,
)

/** The countdown an ad screen runs before it may close. */
typealias InterAdTimer = CountDownTimer

/** The views of an HTML5 ad shown inline in an ad view; no ad is shown, so none is made. */
class InterAdViewHolder

/**
 * Holds back on the HTML5 ad screen: the press ends here, and the screen's onBackPressed finishes
 * it once interceptBack is cleared.
 */
open class InterBackCallback(val activity: IKInterAdH5Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {}
}

/** The same hold on API 33 and later, where the screen also swallows the system gesture. */
class InterBackCallbackApi33(activity: IKInterAdH5Activity) : InterBackCallback(activity)

/**
 * Would fill the lock-screen notice from its push's feature; no push reaches the app (the messaging
 * stand-in gets none), so the notice keeps its layout as it is.
 */
@Suppress("UNUSED_PARAMETER")
fun SideLockJob(featureAct: String, activity: IkmASideLock, listFeature: Class<*>?, bgDarkTheme: Boolean) {}
