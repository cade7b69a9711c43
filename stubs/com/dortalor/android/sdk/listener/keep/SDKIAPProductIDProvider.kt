// Stand-in for the IK ad/remote-config/billing SDK, which no registry serves: called members only; no ad loads or shows, billing answers unpaid.
package com.dortalor.android.sdk.listener.keep

/** Names the app's store products. */
interface SDKIAPProductIDProvider {
    fun listProductIDsPurchase(): ArrayList<String> = ArrayList()
    fun listProductIDsSubscription(): ArrayList<String> = ArrayList()
}
