/*
 * Lists, as a sealed hierarchy, the signals sent toward the convert screen, so a `when` over them
 * can be exhaustive; each carries a resource id, file path, error text, ConvertState or nothing.
 */
package com.fendatec.editor.convert.ui

sealed class ConvertUIEvent {
    data class ShowToast(val messageResId: Int) : ConvertUIEvent()

    data class OpenFile(val filePath: String) : ConvertUIEvent()

    data class OpenShare(val filePath: String) : ConvertUIEvent()

    data class NotifyConvertSuccess(val filePath: String) : ConvertUIEvent()

    data class NotifyConvertError(val message: String) : ConvertUIEvent()

    data object NavigateBack : ConvertUIEvent()

    data object ShowInterAd : ConvertUIEvent()

    data class TrackConvertState(val state: ConvertState) : ConvertUIEvent()
}
