/*
 * Shows the insert tab of the editor's bottom bar, with buttons for inserting a gallery image, a
 * camera photo and a shape. Each click logs a tracking event with the user's file path and type,
 * then hands off to the BottomInsertListener the host assigns. If no listener is set, the click
 * only logs. updateBottomUI works out which buttons are visible and enabled for the current
 * DocumentView. updateButtonPremium marks all three buttons premium whenever the parent editor
 * reports that the user is not free to edit.
 */
package com.fendatec.editor.bottom

import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewPpt
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.bottom.listener.BottomInsertListener
import com.fendatec.wordoffice.databinding.LayoutReadTabInsertBinding
import com.fendatec.wordoffice.extension.setCustomEnable
import com.fendatec.wordoffice.extension.setVisible
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking.trackingEditFileAction

class BottomInsertFragment : BaseBottomFragment<LayoutReadTabInsertBinding>(R.layout.layout_read_tab_insert) {


    var bottomEventListener: BottomInsertListener? = null

    override fun observeData() {

    }

    override fun trackingFragmentName(): String {
        return "BottomInsertFm"
    }

    override fun bindView() {
        super.bindView()

        // Click handlers are attached only after the base class's bindView has run; if mBinding is
        // null at this point, the buttons stay unwired.
        mBinding?.btnInsertImage?.setOnWaitClickListener {
            trackingEditFileAction("click_insert_image_gallery", userFilePath, userType)
            bottomEventListener?.onInsertImage()
        }
        mBinding?.btnInsertPhoto?.setOnWaitClickListener {
            trackingEditFileAction("click_insert_image_camera", userFilePath, userType)
            bottomEventListener?.onInsertPhoto()
        }
        mBinding?.btnInsertShape?.setOnWaitClickListener {
            trackingEditFileAction("click_insert_shape", userFilePath, userType)
            bottomEventListener?.onInsertShape()
        }
    }

    override fun updateBottomUI(view: DocumentView) {
        // The shape button appears only for presentation views (DocumentViewPpt) and is hidden for
        // every other document type.
        mBinding?.btnInsertShape?.setVisible(view is DocumentViewPpt)

        // The enabling rules run only when the parent is a DocEditorFragment; under any other
        // parent, the image and photo buttons keep whatever state they had.
        val parentFragment = parentFragment
        if (parentFragment is DocEditorFragment) {
            val openType = parentFragment.getOpenType()
            // Open type 7 disables inserting images and photos
            val documentEditable = openType.ordinal != 7

            // Each button needs both its config flag and a non-null selectionAsText, so an enabled
            // image flag with a null selection still leaves the image button disabled.
            if (documentEditable) {
                mBinding?.btnInsertImage?.setCustomEnable(
                    view.configOptions.isImageInsertEnabled && view.selectionAsText != null)
                mBinding?.btnInsertPhoto?.setCustomEnable(
                    view.configOptions.isPhotoInsertEnabled && view.selectionAsText != null)
            } else {
                // documentEditable is false on this branch, so both buttons are disabled
                // regardless of the config flags.
                mBinding?.btnInsertImage?.setCustomEnable(documentEditable)
                mBinding?.btnInsertPhoto?.setCustomEnable(documentEditable)
            }
        }
    }

    override fun updateButtonPremium() {
        // A missing or non-editor parent counts as not free to edit, so all three buttons show as
        // premium.
        val isFreeToEdit = (parentFragment as? DocEditorFragment)?.isUserFreeToEdit() ?: false
        mBinding?.apply {
            btnInsertImage.setPremium(!isFreeToEdit)
            btnInsertPhoto.setPremium(!isFreeToEdit)
            btnInsertShape.setPremium(!isFreeToEdit)
        }
    }
}
