/*
 * Provides the bottom signature toolbar of the PDF editor. Each button click first logs a tracking
 * event, then forwards to bottomEventListener, which is cast to PdfEditorFragment. The two gated
 * actions store their work in the editor's pendingPremiumTask before checking access. Button
 * enablement follows the DocumentView passed to updateBottomUI, while premium marks and
 * backgrounds come from the parent DocEditorFragment.
 */
package com.fendatec.editor.bottom

import com.artifex.sonui.editor.DocumentView
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.activity.PdfEditorFragment
import com.fendatec.editor.bottom.listener.BottomSignatureListener
import com.fendatec.wordoffice.databinding.LayoutReadTabSignatureBinding
import com.fendatec.wordoffice.extension.setCustomEnable
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.tracking.CustomTracking

class BottomSignatureFragment :
    BaseBottomFragment<LayoutReadTabSignatureBinding>(R.layout.layout_read_tab_signature) {
    /**
     * Must be a PdfEditorFragment or null: another type makes the cast in a click handler throw
     * ClassCastException, and null makes each click only log its tracking event.
     */
    var bottomEventListener: BottomSignatureListener? = null

    override fun bindView() {
        super.bindView()
        mBinding?.btnDigitalSign?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_digital_signature", userFilePath, userType)
            (bottomEventListener as PdfEditorFragment?)?.let { editor ->
                // The task runs now for free users, otherwise once the feature is unlocked
                editor.pendingPremiumTask = { editor.startDigital() }
                if (editor.isUserFreeToEdit()) {
                    editor.pendingPremiumTask?.invoke()
                } else {
                    editor.showUnlockFeature(25)
                }
            }
        }
        // Creating a signature calls the editor directly, with no pending task or unlock step in
        // this handler.
        mBinding?.btnESignCreate?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_create_e_signature", userFilePath, userType)
            (bottomEventListener as PdfEditorFragment?)?.onCreateESign()
        }
        mBinding?.btnESignPlace?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_history_e_signature", userFilePath, userType)
            (bottomEventListener as PdfEditorFragment?)?.let { editor ->
                // The task runs now for free users, otherwise once the feature is unlocked
                editor.pendingPremiumTask = { editor.onPlaceESign() }
                if (editor.isUserFreeToEdit()) {
                    editor.pendingPremiumTask?.invoke()
                } else {
                    editor.showUnlockFeature(26)
                }
            }
        }
        // Deletes whatever the document view has selected; updateBottomUI enables this button only
        // while canDeleteSelection() is true.
        mBinding?.btnESignRemove?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_remove_e_signature", userFilePath, userType)
            (bottomEventListener as PdfEditorFragment?)?.pdfDocumentView?.deleteSelection()
        }

        // Both find buttons are enabled only while the view reports at least one signature, so
        // they are not active on a document with none.
        mBinding?.btnFindNextSign?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_next_signature", userFilePath, userType)
            (bottomEventListener as PdfEditorFragment?)?.pdfDocumentView?.findNextSignature()
        }
        mBinding?.btnFindPrevSign?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_prev_signature", userFilePath, userType)
            (bottomEventListener as PdfEditorFragment?)?.pdfDocumentView?.findPreviousSignature()
        }
    }

    /**
     * If there is no DocEditorFragment parent, isPurchase falls back to false, so all three
     * buttons get the premium mark; when isUserFreeToEdit() returns true, none of them do.
     */
    override fun updateButtonPremium() {
        val activity: DocEditorFragment? = parentFragment as? DocEditorFragment
        val isPurchase = activity?.isUserFreeToEdit() ?: false
        mBinding?.apply {
            btnESignPlace.setPremium(!isPurchase)
            btnESignCreate.setPremium(!isPurchase)
            btnDigitalSign.setPremium(!isPurchase)
        }
    }

    /**
     * One background object from mainPressBackground() is shared by all seven buttons; without a
     * DocEditorFragment parent, no background is changed.
     */
    override fun setupButtonBackground() {
        mBinding?.run {
            val activity: DocEditorFragment? = parentFragment as? DocEditorFragment
            if (activity != null) {
                val background = activity.mainPressBackground()
                btnDigitalSign.setBackground(background)
                btnESign.setBackground(background)
                btnESignRemove.setBackground(background)
                btnESignCreate.setBackground(background)
                btnESignPlace.setBackground(background)
                btnFindNextSign.setBackground(background)
                btnFindPrevSign.setBackground(background)
            }
        }
    }

    /**
     * Re-reads state from the given view on each call; for example, a signature count of 0
     * disables both find buttons, and 3 enables them.
     */
    override fun updateBottomUI(view: DocumentView) {
        mBinding?.btnESignRemove?.setCustomEnable(view.canDeleteSelection())
        mBinding?.btnFindNextSign?.setCustomEnable(view.getSignatureCount() > 0)
        mBinding?.btnFindPrevSign?.setCustomEnable(view.getSignatureCount() > 0)

    }

    /**
     * Name under which this fragment is reported to tracking.
     */
    override fun trackingFragmentName(): String {
        return "BottomSignatureFm"
    }

    /**
     * No data is observed; all UI state comes from updateBottomUI and the parent fragment.
     */
    override fun observeData() {}
}
