/*
 * Handles the dismissal of a consent form: it asks ConsentInformation whether ads may now be
 * requested, logs and tracks the result, then passes true or false to the callback held in
 * callbackRef. The callback is cleared right after it is invoked, so a later dismissal through the
 * same reference invokes nothing.
 */
package com.dortalor.android.sdk

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.ik_sdk.controller.CmpConfirmed
import com.google.ik_sdk.controller.CmpConfirmFailed
import com.google.ik_sdk.tracking.Tracker
import com.google.ik_sdk.common.IkLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ConsentDismissedListener(
    private val consentInformation: ConsentInformation,
    private val callbackRef: Ref.ObjectRef<((Boolean) -> Unit)?>
) : ConsentForm.OnConsentFormDismissedListener {
    /**
     * formError is not read; the outcome depends only on canRequestAds() at the moment of
     * dismissal.
     */
    override fun onConsentFormDismissed(formError: FormError?) {
        val callback = callbackRef
        if (consentInformation.canRequestAds()) {
            // Consent has been gathered.
            IkLogger.logEvent("cmp", CmpConfirmed)
            Tracker.trackEvent("cmp_track", "action" to "confirmed")
            callback.element?.invoke(true)
            callback.element = null
            // The tracking routine is launched on the controller's scope only in the consented
            // branch, after the callback has already received true.
            IKSdkController.scope.launch { CmpTrackingRoutine(status = 2) }
        } else {
            // Consent not obtained.
            IkLogger.logEvent("cmp", CmpConfirmFailed)
            Tracker.trackEvent("cmp_track", "action" to "confirm_fail")
            callback.element?.invoke(false)
            callback.element = null
        }
    }
}
