package com.dortalor.android.sdk.tracking.customevent.model

/**
 * Action to perform when rule is satisfied
 */
sealed class TrackingAction {
    // Action: Gửi event với tổng revenue đã tích lũy
    data class SendEventWithRevenue(
        val includeAccumulated: Boolean = true
    ) : TrackingAction()
    
    // Action: Forward impression data
    data class ForwardImpression(
        val eventParams: Map<String, Any> = emptyMap()
    ) : TrackingAction()
    
    // Action: Trigger analytics event (Adjust)
    data class TriggerCEOAdjustEvent(
        val adjustToken: String,
        val currency: String = "USD"
    ) : TrackingAction()
    
    // Action: Chỉ tích lũy, không gửi
    object AccumulateOnly : TrackingAction()
    
    // Action: Custom action với params
    data class CustomAction(
        val actionId: String,
        val params: Map<String, Any> = emptyMap()
    ) : TrackingAction()
}
