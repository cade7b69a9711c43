package com.fendatec.wordoffice.business.template

import android.app.Activity

/**
 * The result of a storage permission request that activity made for the screen named by tag:
 * granted is true only when every permission of listPms was given.
 */
class RequestStoragePmsCallback(
    val activity: Activity,
    val tag: String,
    val listPms: Array<String>,
    private val action: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) = action(granted)
}
