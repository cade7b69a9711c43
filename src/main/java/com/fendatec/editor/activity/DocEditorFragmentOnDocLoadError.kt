/*
 * Reports a failed open with the open source, the file path and the device's country code.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.tracking.CustomTracking
import com.dortalor.android.sdk.utils.IKUtils

suspend fun DocEditorFragment.onDocLoadErrorWork() {
    val countryCode = IKUtils.getCountryCode(context)
    CustomTracking.trackingOpenFileStatus(
        trackingOpenFrom(),
        userFilePath,
        "error",
        countryCode
    )
}
