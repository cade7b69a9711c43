package com.fendatec.wordoffice.business.signature

import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * This is passed to ShapeAdapter and keeps a reference to the owning SignatureFragment. A tapped
 * signature (its PNG path) is handed to onItemSelect and the list closes.
 */
class SignatureItemCallback(internal val fragment: SignatureFragment) : (Any) -> Unit {
    override fun invoke(item: Any) {
        val path = item as String
        CustomTracking.trackingScreenActive(fragment.context, fragment.trackingFragmentName(), "select_signature")
        fragment.onItemSelect?.invoke(path, null)
        fragment.isSignatureSelected = true
        // The list closes 100 ms later, and only if the fragment is still attached.
        fragment.view?.postDelayed({
            if (fragment.isAdded) fragment.parentFragmentManager.popBackStack()
        }, 100L)
    }
}
