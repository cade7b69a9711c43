// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.data.dto.sdk

enum class IKSdkErrorCode(val code: Int, val message: String) {
    CONTEXT_NOT_VALID(1, "context not valid"),
    NO_AD_READY(2, "no ad ready"),
}

enum class IKSdkBillingErrorCode(val code: Int, val message: String) {
    BILLING_CONTEXT_NOT_VALID(1, "billing context not valid"),
    BILLING_NOT_AVAILABLE(2, "billing not available"),
    BILLING_ERROR_INITIALIZE_PURCHASE(3, "billing not initialized"),
}
