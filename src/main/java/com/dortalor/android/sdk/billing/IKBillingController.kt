/*
 * Runs in-app purchase and subscription flows through a shared BillingProcessor held in this
 * singleton, launching the work on a main-thread coroutine scope. purchase and subscribe first
 * need both a processor and an activity: a product already owned is only logged, any other
 * launches a task, and a missing processor or activity reports BILLING_CONTEXT_NOT_VALID to the
 * listener. checkIAP, reCheckIAP and the detail lookups hand callbacks to the scope or the
 * processor. Until mBillingProcess is set, the recheck and detail calls do nothing.
 */
package com.dortalor.android.sdk.billing

import androidx.fragment.app.FragmentActivity
import com.google.ik_sdk.c.CheckIapTask
import com.google.ik_sdk.c.CheckIapLog
import com.google.ik_sdk.c.FailedPurchaseCheckTask
import com.google.ik_sdk.c.InAppDetailCallback
import com.google.ik_sdk.c.OwnedPurchasesCallback
import com.google.ik_sdk.c.PurchaseAlreadyOwnedLog
import com.google.ik_sdk.c.PurchaseContextInvalidLog
import com.google.ik_sdk.c.PurchaseStartLog
import com.google.ik_sdk.c.PurchaseStartedLog
import com.google.ik_sdk.c.PurchaseTask
import com.google.ik_sdk.c.PostResultTask
import com.google.ik_sdk.c.ReCheckLog
import com.google.ik_sdk.c.SubscribeAlreadyLog
import com.google.ik_sdk.c.SubscribeContextInvalidLog
import com.google.ik_sdk.c.SubscribeStartLog
import com.google.ik_sdk.c.SubscribeStartedLog
import com.google.ik_sdk.c.SubscribeTask
import com.google.ik_sdk.c.SubsDetailCallback
import com.google.ik_sdk.c.BillingEventListener
import com.google.ik_sdk.e0.IkLogger
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object IKBillingController {
    /**
     * SupervisorJob keeps one failed child task from cancelling the others, and Dispatchers.Main
     * makes launched tasks run on the main thread unless told otherwise.
     */
    @JvmField
    val mBillingUiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Nullable. Every public method below either null-checks it or uses a safe call on it.
     */
    @JvmField
    var mBillingProcess: BillingProcessor? = null
    @JvmField
    var mListener: BillingEventListener? = null

    // Returns an empty list when the user has no billing records.
    private suspend fun checkFailedPurchase(inAppProducts: ArrayList<*>, subsProducts: ArrayList<*>): List<*> {
        // Locale.US fixes the day/month/year pattern regardless of the device locale. The
        // formatter and the empty result list go to the task.
        val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val failedPurchases = ArrayList<Any>()
        val userBillings = IKSdkController.getListUserBilling()
        // Returning here skips the switch to the Default dispatcher when there is nothing to
        // compare.
        if (userBillings.isEmpty()) {
            return ArrayList<Any>()
        }
        // The check runs on Dispatchers.Default, off the main thread, and the suspend call returns
        // whatever list the task produces.
        return withContext(
            Dispatchers.Default,
            FailedPurchaseCheckTask(userBillings, failedPurchases, dateFormat, subsProducts, inAppProducts)
        )
    }

    private fun postResult(action: () -> Unit) {
        // Runs the action on the main thread through the shared scope, so it is cancelled with
        // that scope.
        mBillingUiScope.launch(Dispatchers.Main, block = PostResultTask(action))
    }

    fun purchase(activity: FragmentActivity?, productId: String,listener: IKBillingPurchaseListener?) {
        IkLogger.log("BillingHelper:", PurchaseStartLog(productId))
        if (mBillingProcess != null && activity != null) {
            // In this branch the listener receives no callback. Only a log line is written.
            if (mBillingProcess!!.isPurchased(productId)) {
                IkLogger.log("BillingHelper:", PurchaseAlreadyOwnedLog)
            } else {
                IkLogger.log("BillingHelper:", PurchaseStartedLog)
                // No dispatcher is given, so the task starts on the scope's Main dispatcher.
                mBillingUiScope.launch(block = PurchaseTask(activity, productId,listener))
            }
        } else {
            IkLogger.log("BillingHelper:", PurchaseContextInvalidLog)
            // With a null listener the failure is only logged.
            listener?.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_CONTEXT_NOT_VALID))
        }
    }

    fun subscribe(activity: FragmentActivity?, productId: String, listener: IKBillingPurchaseListener?) {
        IkLogger.log("BillingHelper:", SubscribeStartLog(productId))
        if (mBillingProcess != null && activity != null) {
            // Same flow as purchase, but ownership is checked with isSubscribed instead of
            // isPurchased.
            if (mBillingProcess!!.isSubscribed(productId)) {
                IkLogger.log("BillingHelper:", SubscribeAlreadyLog)
            } else {
                IkLogger.log("BillingHelper:", SubscribeStartedLog)
                mBillingUiScope.launch(block = SubscribeTask(activity, productId, listener))
            }
        } else {
            IkLogger.log("BillingHelper:", SubscribeContextInvalidLog)
            listener?.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_CONTEXT_NOT_VALID))
        }
    }

    fun checkIAP(listener: IKBillingListener?, firstCheck: Boolean) {
        IkLogger.log("BillingHelper:", CheckIapLog)
        // Runs the check task on the main thread. firstCheck is passed on to the task unchanged.
        mBillingUiScope.launch(Dispatchers.Main, block = CheckIapTask(listener, firstCheck))
    }

    fun reCheckIAP(firstCheck: Boolean) {
        IkLogger.log("BillingHelper:", ReCheckLog)
        // Any Throwable from the processor call is swallowed, so a recheck failure never reaches
        // the caller.
        try {
            // No listener is passed here, unlike checkIAP. Only firstCheck goes to the callback.
            mBillingProcess?.loadOwnedPurchasesFromGoogleAsync(OwnedPurchasesCallback(null, firstCheck))
        } catch (_: Throwable) {
        }
    }

    fun getPurchaseDetail(productId: String, listener: IKBillingDetailListener<SdkProductDetails>?) {
        // Uses the "inapp" product type. If the processor is null, the listener is never called.
        mBillingProcess?.getSkuDetailsAsync(
            productId,
            "inapp",
            InAppDetailCallback(
                listener
            )
        )
    }

    fun getSubscriptionDetail(productId: String, listener: IKBillingDetailListener<SdkProductDetails>?) {
        // Same as getPurchaseDetail but with the "subs" product type and the subscription
        // callback.
        mBillingProcess?.getSkuDetailsAsync(
            productId,
            "subs",
            SubsDetailCallback(
                listener
            )
        )
    }
}
