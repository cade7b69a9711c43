/*
 * Drives the File tab of the editor's bottom toolbar. Each button logs a tracking event and then
 * passes the action to one of two listeners set by the owner: bottomEventListener handles save,
 * extract, print and share, and bottomPDFEventListener handles setting a password. The parent
 * DocEditorFragment supplies the press background, open type, edit rights and tooltip colour, so
 * most of this behaviour does nothing when the fragment is hosted elsewhere. updateBottomUI shows,
 * hides and enables buttons based on the kind of DocumentView that is open, and
 * updateButtonPremium marks the paid buttons. A one-shot tooltip on the Save button is armed
 * through shouldShowTooltip and appears after the toolbar's layout transition ends.
 */
package com.fendatec.editor.bottom

import android.animation.LayoutTransition
import com.fendatec.editor.bottom.listener.BottomFileListener.SaveAction
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fendatec.wordoffice.logging.Logger
import com.artifex.solib.ArDkLib
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewDoc
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.editor.DocumentViewPpt
import com.artifex.sonui.editor.DocumentViewXls
import com.getkeepsafe.taptargetview.TapTargetView
import com.getkeepsafe.taptargetview.TapTarget
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.bottom.listener.BottomFileListener
import com.fendatec.editor.bottom.listener.BottomFilePDFListener
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.databinding.LayoutReadTabFileBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.setCustomEnable
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class BottomFileFragment :
    BaseBottomFragment<LayoutReadTabFileBinding>(R.layout.layout_read_tab_file) {

    /**
     * Receives save, extract, print and share requests; while it is null, those clicks are only
     * tracked.
     */
    var bottomEventListener: BottomFileListener? = null
    /**
     * Receives only the set-password request.
     */
    var bottomPDFEventListener: BottomFilePDFListener? = null
    /**
     * Set by the owner to ask for the Save tooltip on the next end of a toolbar layout transition;
     * it is cleared once that request is used.
     */
    var shouldShowTooltip = false

    override fun trackingFragmentName(): String = "BottomFileFm"

    override fun bindView() {
        super.bindView()
        // Each handler first logs the click with the current userFilePath and userType, then calls
        // the listener.
        mBinding?.btnFileSave?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_save", userFilePath, userType)
            // The argument picks the save mode from SaveAction: Save, Save As, Save to PDF.
            bottomEventListener?.onSaveAction(SaveAction.values()[0])
        }
        mBinding?.btnFileSaveAs?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_save_as", userFilePath, userType)
            // Uses index 1 of SaveAction.values(), so reordering that enum changes which action
            // this button sends.
            bottomEventListener?.onSaveAction(SaveAction.values()[1])
        }
        mBinding?.btnFileSaveToPdf?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_save_as_pdf", userFilePath, userType)
            bottomEventListener?.onSaveAction(SaveAction.values()[2])
        }
        mBinding?.btnFileExtractText?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_extract_text", userFilePath, userType)
            // Text extraction is always requested with the fixed format string txt.
            bottomEventListener?.onExtractText("txt")
        }
        mBinding?.btnFileSetPassword?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_set_password", userFilePath, userType)
            // This is the only button routed to the PDF listener; updateBottomUI shows it only for
            // a DocumentViewPdf.
            bottomPDFEventListener?.onSetPassword()
        }
        mBinding?.btnFilePrint?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_print_file", userFilePath, userType)
            bottomEventListener?.onPrint()
        }
        mBinding?.btnFileShare?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_share_file", userFilePath, userType)
            bottomEventListener?.onShare()
        }
        mBinding?.btnFileOpenIn?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_open_in", userFilePath, userType)
        }
        mBinding?.btnFileOpenInPdf?.setOnWaitClickListener {
            CustomTracking.trackingEditFileAction("click_open_in_pdf", userFilePath, userType)
        }

        // Setup tooltip logic
        (parentFragment as? DocEditorFragment)?.mBinding?.bottomEdit?.bottomEditToolbar?.parent.let {
            if (it is LinearLayout) {
                it.layoutTransition?.addTransitionListener(object :
                    LayoutTransition.TransitionListener {
                    override fun startTransition(
                        transition: LayoutTransition?,
                        container: ViewGroup?,
                        view: View?,
                        transitionType: Int
                    ) {

                    }

                    override fun endTransition(
                        transition: LayoutTransition?,
                        container: ViewGroup?,
                        view: View?,
                        transitionType: Int
                    ) {
                        // endTransition fires for every animated child, so the flag is cleared
                        // before posting; one arming therefore shows at most one tooltip.
                        if (shouldShowTooltip) {
                            shouldShowTooltip = false
                            // Waits 400 ms after the transition ends; if the binding is null at
                            // this point, nothing is posted.
                            mBinding?.btnFileSave?.postDelayed({
                                // Falls back to R.color.blue when the parent is not a
                                // DocEditorFragment.
                                val color = (parentFragment as? DocEditorFragment)?.mainColorFilterId() ?: R.color.blue
                                // Creates the shared preference repository on first use, so the
                                // language lookup on the next line has an instance.
                                if (Logger.prefRepository == null) {
                                    Logger.prefRepository = SharedPrefRepository()
                                }
                                val appLanguage = Logger.prefRepository!!.getAppLanguage()
                                // For these language codes the strings swap places, with
                                // save_edit_changes as the title and click_here as the
                                // description; the styling is the same in both branches.
                                if (appLanguage == "ko" || appLanguage == "ja" || appLanguage == "zh" || appLanguage == "ar") {
                                    val target = TapTarget.forView(
                                        mBinding?.btnFileSave?.findViewById<View>(R.id.image_view),
                                        getStringNonNull(R.string.save_edit_changes),
                                        getStringNonNull(R.string.click_here)
                                    )
                                        .outerCircleColor(color)
                                        .outerCircleAlpha(0.8f)
                                        .titleTextSize(18)
                                        .descriptionTextSize(16)
                                        .titleTextColor(android.R.color.white)
                                        .descriptionTextColor(android.R.color.white)
                                        .transparentTarget(true)
                                        .targetRadius(60)
                                    TapTargetView.showFor(
                                        activity,
                                        target,
                                        object : TapTargetView.Listener() {}
                                    )
                                } else {
                                    val target = TapTarget.forView(
                                        mBinding?.btnFileSave?.findViewById<View>(R.id.image_view),
                                        getStringNonNull(R.string.click_here),
                                        getStringNonNull(R.string.save_edit_changes)
                                    )
                                        .outerCircleColor(color)
                                        .outerCircleAlpha(0.8f)
                                        .titleTextSize(18)
                                        .descriptionTextSize(16)
                                        .titleTextColor(android.R.color.white)
                                        .descriptionTextColor(android.R.color.white)
                                        .transparentTarget(true)
                                        .targetRadius(60)
                                    TapTargetView.showFor(
                                        activity,
                                        target,
                                        object : TapTargetView.Listener() {}
                                    )
                                }
                            }, 400)
                        }
                    }
                })
            }
        }
    }

    override fun setupButtonBackground() {
        mBinding?.run {
            val parentFrg = parentFragment
            // Backgrounds change only under a DocEditorFragment parent; in any other host the
            // layout's own backgrounds stay, and the value from mainPressBackground is passed to
            // all nine buttons.
            if (parentFrg is DocEditorFragment) {
                val background = parentFrg.mainPressBackground()

                btnFileSaveAs.setBackground(background)
                btnFileSave.setBackground(background)
                btnFileSaveToPdf.setBackground(background)
                btnFileExtractText.setBackground(background)
                btnFileShare.setBackground(background)
                btnFilePrint.setBackground(background)
                btnFileSetPassword.setBackground(background)
                btnFileOpenIn.setBackground(background)
                btnFileOpenInPdf.setBackground(background)

            }
        }
    }

    override fun observeData() {
        // No ui state to observe as all the stuff are just normal buttons
    }

    /**
     * Takes the open DocumentView and decides visibility and enablement from its type first; the
     * final block then overrides four buttons based on the open type.
     */
    override fun updateBottomUI(view: DocumentView) {
        mBinding?.btnFileSetPassword?.setVisible(view is DocumentViewPdf)
        // Save is enabled for the four document view types, or for any view when the parent's
        // openType has ordinal 1; outside a DocEditorFragment that second test is false.
        val isConfigBySaveable =
            view is DocumentViewPdf || view is DocumentViewDoc || view is DocumentViewXls || view is DocumentViewPpt
                    || (parentFragment as? DocEditorFragment)?.openType?.ordinal == 1
        mBinding?.btnFileSave?.setCustomEnable(isConfigBySaveable)
        val isConfigBySaveAs =
            view is DocumentViewPdf || view is DocumentViewDoc || view is DocumentViewXls || view is DocumentViewPpt
        mBinding?.btnFileSaveAs?.setCustomEnable(isConfigBySaveAs)

        // Save to PDF and Extract Text each appear only when the view asks for the button and the
        // matching ArDkLib config flag is true; a null config hides them.
        mBinding?.btnFileSaveToPdf?.setVisible(
            view.shouldConfigureSaveAsPDFButton() == true
                    && ArDkLib.getAppConfigOptions()?.isSaveAsPdfEnabled == true
        )

        mBinding?.btnFileExtractText?.setVisible(
            view.shouldConfigureExportPdfAsButton() == true
                    && ArDkLib.getAppConfigOptions()?.isPdfExportAsEnabled == true
        )

        (parentFragment as? DocEditorFragment)?.let {
            // This block runs last, so it overrides the Save As enablement set above. For example,
            // a DocumentViewDoc with openType ordinal 7 has isConfigBySaveAs true but isFree
            // false, which leaves Save As disabled. Save itself is not changed here.
            val isFree = it.openType.ordinal != 7
            mBinding?.btnFileSaveAs?.setCustomEnable(isFree)
            mBinding?.btnFileSaveToPdf?.setCustomEnable(isFree)
            mBinding?.btnFileSetPassword?.setCustomEnable(isFree)
            mBinding?.btnFileExtractText?.setCustomEnable(isFree)
        }
    }

    override fun updateButtonPremium() {
        // When isUserFreeToEdit returns true, the premium mark is cleared; a missing parent gives
        // false, so Save As, Save to PDF and Extract Text are marked premium.
        val isPremium = (parentFragment as? DocEditorFragment)?.isUserFreeToEdit() ?: false
        mBinding?.run {
            btnFileSaveAs.setPremium(!isPremium)
            btnFileSaveToPdf.setPremium(!isPremium)
            btnFileExtractText.setPremium(!isPremium)
        }
    }

    override fun updatePurchaseSuccess(id: String) {
        // Only product ids found in the subscription or purchase config lists resume the deferred
        // action; any other id is ignored.
        if (AdsConstant.LIST_CONFIG_SUB.contains(id) || AdsConstant.LIST_CONFIG_PUR.contains(id)) {
            Handler(Looper.getMainLooper()).postDelayed({
                // Runs on the main thread 500 ms later and is then cleared, so a second matching
                // purchase event cannot replay it; a null task means nothing was waiting.
                pendingTask?.invoke()
                pendingTask = null
            }, 500)
        }
    }
}
