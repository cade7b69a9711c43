// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.google.ik_sdk.c

import androidx.fragment.app.FragmentActivity
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope

interface BillingEventListener

object CheckIapLog { override fun toString() = "checkIAP" }
object ReCheckLog { override fun toString() = "reCheckIAP" }
object PurchaseAlreadyOwnedLog { override fun toString() = "purchase: already owned" }
object PurchaseContextInvalidLog { override fun toString() = "purchase: context not valid" }
object PurchaseStartedLog { override fun toString() = "purchase: started" }
object SubscribeAlreadyLog { override fun toString() = "subscribe: already subscribed" }
object SubscribeContextInvalidLog { override fun toString() = "subscribe: context not valid" }
object SubscribeStartedLog { override fun toString() = "subscribe: started" }
fun PurchaseStartLog(productId: String) = "purchase: $productId"
fun SubscribeStartLog(productId: String) = "subscribe: $productId"

/** No store to reach: the purchase fails as billing not available. */
fun PurchaseTask(activity: FragmentActivity, productId: String, listener: IKBillingPurchaseListener?): suspend CoroutineScope.() -> Unit = {
    listener?.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_NOT_AVAILABLE))
}

fun SubscribeTask(activity: FragmentActivity, productId: String, listener: IKBillingPurchaseListener?): suspend CoroutineScope.() -> Unit = {
    listener?.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_NOT_AVAILABLE))
}

/** Nothing is owned. */
fun CheckIapTask(listener: IKBillingListener?, firstCheck: Boolean): suspend CoroutineScope.() -> Unit = {
    listener?.onBillingFail()
}

fun FailedPurchaseCheckTask(
    userBillings: List<*>, failedPurchases: ArrayList<Any>, dateFormat: SimpleDateFormat,
    subsProducts: ArrayList<*>, inAppProducts: ArrayList<*>
): suspend CoroutineScope.() -> List<*> = { failedPurchases }

fun PostResultTask(action: () -> Unit): suspend CoroutineScope.() -> Unit = { action() }

class OwnedPurchasesCallback(val listener: IKBillingListener?, val firstCheck: Boolean)
class InAppDetailCallback(val listener: IKBillingDetailListener<*>?)
class SubsDetailCallback(val listener: IKBillingDetailListener<*>?)
