/*
 * Bundles the preference store, a force-cancel callback, the host activity and a source label
 * together.
 */
package com.fendatec.wordoffice.extension

import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.repository.SharedPrefRepository

class FlowRateDialogReview(
    val sharedPref: SharedPrefRepository,
    val onForceCancel: () -> Unit,
    val activity: BaseActivity<*>,
    val from: String
)
