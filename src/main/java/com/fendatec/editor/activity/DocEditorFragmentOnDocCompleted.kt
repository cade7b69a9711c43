/*
 * Reports a successful file open, sending the open source, the user's file path, "success" and the
 * country code read from the fragment's context.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.tracking.CustomTracking
import com.dortalor.android.sdk.utils.IKUtils

suspend fun DocEditorFragment.trackOpenFileSuccess() {
    val countryCode = IKUtils.getCountryCode(context)

    CustomTracking.trackingOpenFileStatus(trackingOpenFrom(), userFilePath, "success", countryCode)
}
