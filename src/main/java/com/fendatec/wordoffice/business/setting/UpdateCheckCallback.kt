package com.fendatec.wordoffice.business.setting

/**
 * What the update check tells the settings screen: onClickUpdate when the user takes the offered
 * update, onUpdateLater when the offer is put off.
 */
class UpdateCheckCallback(val onClickUpdate: () -> Unit, val onUpdateLater: () -> Unit)

fun updateCheckCallback(onClickUpdate: () -> Unit, onUpdateLater: () -> Unit) =
    UpdateCheckCallback(onClickUpdate, onUpdateLater)
