/*
 * Acts on a storage permission result for a MainFragment as a Boolean callback. On grant, it sends
 * success tracking, hides the file-manager snackbar and loads files. On denial, it shows the
 * permission view in docFragment, hides the native layout and sends failure tracking.
 */
package com.fendatec.wordoffice.business.main

import com.fendatec.wordoffice.extension.gone

import com.fendatec.wordoffice.tracking.CustomTracking

class CheckPermissionHandler(
    private val receiver: MainFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            CustomTracking.trackingScreenActive(
                receiver.context,
                receiver.trackingFragmentName(),
                "request_pms_storage_success"
            )
            receiver.setSnackBarFileManagerVisible(false)
            receiver.loadFileOnPermissionGranted()
        } else {
            receiver.docFragment.updateUIPermissionView(true)
            // If nativeScreenLayout returns null, nothing is hidden.
            receiver.nativeScreenLayout()?.gone()
            CustomTracking.trackingScreenActive(
                receiver.context,
                receiver.trackingFragmentName(),
                "request_pms_storage_fail"
            )
        }
    }
}
