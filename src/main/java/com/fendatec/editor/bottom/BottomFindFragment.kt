/*
 * Implements the Find tab. The clear button empties the query field, and the next and previous
 * buttons search the parent's document view forward or backward for the typed text. Each click
 * that goes ahead is tracked with its action name, the file path and the user type.
 */
package com.fendatec.editor.bottom

import com.artifex.sonui.editor.DocumentView
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.bottom.listener.BottomFindListener
import com.fendatec.wordoffice.tracking.CustomTracking.trackingEditFileAction
import com.fendatec.wordoffice.databinding.LayoutReadTabFindBinding
import com.officedocument.word.docx.document.viewer.R

class BottomFindFragment : BaseBottomFragment<LayoutReadTabFindBinding>(R.layout.layout_read_tab_find) {
    var bottomEventListener: BottomFindListener? = null

    override fun trackingFragmentName(): String = "BottomFindFm"

    override fun observeData() {

    }

    override fun updateBottomUI(view: DocumentView) {

    }

    override fun bindView() {
        super.bindView()
        (mBinding as LayoutReadTabFindBinding?)?.btnClear?.setOnWaitClickListener {
            // The clear action is tracked even when the field is already empty.
            trackingEditFileAction("click_find_clear", userFilePath, userType)
            (mBinding as LayoutReadTabFindBinding?)?.edtInput?.setText("")
        }

        (mBinding as LayoutReadTabFindBinding?)?.btnFindNext?.setOnWaitClickListener {
            // An empty or null query returns before both tracking and searching.
            if ((mBinding as LayoutReadTabFindBinding?)?.edtInput?.text.isNullOrEmpty()) return@setOnWaitClickListener
            trackingEditFileAction("click_find_next", userFilePath, userType)
            // The listener is cast with `as`, so it must be a DocEditorFragment, and
            // TextEditorFragment sets itself as this listener. When the listener is null, the
            // click is tracked but no search runs.
            bottomEventListener?.let { listener ->
                val query = (mBinding as LayoutReadTabFindBinding?)?.edtInput?.text.toString()
                (listener as DocEditorFragment).mDocumentView?.searchForward(query)
            }
        }

        (mBinding as LayoutReadTabFindBinding?)?.btnFindPrev?.setOnWaitClickListener {
            // This mirrors the find-next handler but searches backward.
            if ((mBinding as LayoutReadTabFindBinding?)?.edtInput?.text.isNullOrEmpty()) return@setOnWaitClickListener
            trackingEditFileAction("click_find_previous", userFilePath, userType)
            bottomEventListener?.let { listener ->
                val query = (mBinding as LayoutReadTabFindBinding?)?.edtInput?.text.toString()
                (listener as DocEditorFragment).mDocumentView?.searchBackward(query)
            }
        }
    }
}
