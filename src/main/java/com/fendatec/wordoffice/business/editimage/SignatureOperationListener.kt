/*
 * Forwards a sticker's delete click to the given callback, keeping the owning fragment and sticker
 * view as public fields.
 */
package com.fendatec.wordoffice.business.editimage

import com.fendatec.wordoffice.business.customview.sticker.StickerView

class SignatureOperationListener(
    @JvmField val fragment: PreviewImageFragment,
    @JvmField val stickerView: StickerView,
    private val onDeleteClick: () -> Unit,
) : StickerView.OperationListener {
    override fun onDeletedClick() {
        onDeleteClick.invoke()
    }
}
