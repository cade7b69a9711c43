/*
 * Shows the page tab of the editor's bottom bar, covering page navigation, reflow, and deleting or
 * duplicating slides. Each click logs a tracking event, then acts on a document view reached by
 * casting a listener to a concrete fragment. Delete and duplicate go through bottomSlideListener
 * as SlideEditorFragment. First, last, go-to and reflow go through bottomEventListener as
 * DocEditorFragment. updateBottomUI chooses which buttons are shown for the current view type, and
 * setupButtonBackground takes the navigation buttons' background from the parent editor.
 */
package com.fendatec.editor.bottom

import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.editor.DocumentViewPpt
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.activity.SlideEditorFragment
import com.fendatec.editor.bottom.listener.BottomPageListener
import com.fendatec.editor.bottom.listener.BottomSlideListener
import com.fendatec.wordoffice.databinding.LayoutReadTabPageBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking.trackingEditFileAction

class BottomPageFragment : BaseBottomFragment<LayoutReadTabPageBinding>(R.layout.layout_read_tab_page) {

    /**
     * Both listeners stay null until the host assigns them; while one is null, its buttons only
     * log their click.
     */
    var bottomEventListener: BottomPageListener? = null
    var bottomSlideListener: BottomSlideListener? = null

    override fun observeData() {

    }

    override fun setupButtonBackground() {
        mBinding?.apply {
            // Copying the property to a local lets the is-check smart-cast it; a parent other than
            // DocEditorFragment leaves the three buttons with their default background.
            val parentFragment = parentFragment
            if (parentFragment is DocEditorFragment) {
                val mainPressBackground = parentFragment.mainPressBackground()
                btnFirstPage.setBackground(mainPressBackground)
                btnLastPage.setBackground(mainPressBackground)
                btnGoToPage.setBackground(mainPressBackground)
            }
        }
    }

    override fun trackingFragmentName(): String {
        return "BottomPageFm"
    }

    override fun bindView() {
        super.bindView()

        mBinding?.btnDeletePage?.setOnWaitClickListener {
            trackingEditFileAction("click_delete_page", userFilePath, userType)
            (bottomSlideListener as SlideEditorFragment?)?.apply {
                // The call receives pageNumber minus one, so when the view reports page 3 it
                // targets index 2; a null slideDocumentView makes the click do nothing.
                slideDocumentView?.let { it.deletePage(it.pageNumber - 1) }
            }
        }
        mBinding?.btnDuplicatePage?.setOnWaitClickListener {
            trackingEditFileAction("click_duplicate_page", userFilePath, userType)
            (bottomSlideListener as SlideEditorFragment?)?.apply {
                // Uses the same minus-one index as delete, so duplicating while on page 1 passes
                // index 0.
                slideDocumentView?.let { it.duplicatePage(it.pageNumber - 1) }
            }
        }
        mBinding?.btnFirstPage?.setOnWaitClickListener {
            trackingEditFileAction("click_to_first_page", userFilePath, userType)
            (bottomEventListener as DocEditorFragment?)?.apply {
                mDocumentView?.firstPage()
            }
        }
        mBinding?.btnLastPage?.setOnWaitClickListener {
            trackingEditFileAction("click_to_last_page", userFilePath, userType)
            (bottomEventListener as DocEditorFragment?)?.apply {
                mDocumentView?.lastPage()
            }
        }
        mBinding?.btnGoToPage?.setOnWaitClickListener {
            trackingEditFileAction("click_to_custom_page", userFilePath, userType)
            (bottomEventListener as DocEditorFragment?)?.apply {
                // Choosing the target page is left entirely to the DocEditorFragment's onGoToPage.
                onGoToPage()
            }
        }
        mBinding?.btnReflow?.setOnWaitClickListener {
            trackingEditFileAction("click_reflow_page", userFilePath, userType)
            (bottomEventListener as DocEditorFragment?)?.apply {
                // Cycle the flow mode 1 -> 2 -> 3 -> 1
                when (mDocumentView?.flowMode) {
                    1 -> mDocumentView?.flowMode = 2
                    2 -> mDocumentView?.flowMode = 3
                    3 -> mDocumentView?.flowMode = 1
                    else -> {

                    }
                }
            }
        }

    }

    override fun updateBottomUI(view: DocumentView) {
        // reflow
        if (view is DocumentViewPdf) {
            // PDF views get no reflow button, and every other view type shows it.
            mBinding?.btnReflow?.gone()
        } else {
            mBinding?.btnReflow?.visible()
        }

        // ppt
        if (view is DocumentViewPpt) {
            // Duplicate, delete and their divider are toggled together and appear only for
            // presentation views.
            mBinding?.btnDuplicatePage?.visible()
            mBinding?.btnDeletePage?.visible()
            mBinding?.layoutDividerPpt?.visible()
        } else {
            mBinding?.btnDuplicatePage?.gone()
            mBinding?.btnDeletePage?.gone()
            mBinding?.layoutDividerPpt?.gone()
        }
    }
}
