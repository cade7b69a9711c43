/*
 * Shows a recognized text string from the fragment's "data" argument in an edit field, or an
 * italic placeholder message when that string is empty. The field starts read-only because an
 * overlay layer covers it. enableEditText switches between the two modes: enabling hides the
 * overlay, focuses the field and opens the keyboard, while disabling restores the overlay and
 * hides the keyboard. Pressing an editor action key also returns the field to read-only.
 */
package com.fendatec.wordoffice.business.text_recognize

import android.graphics.Typeface
import com.artifex.sonui.editor.Utilities
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentItemResultBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

class PreviewTextRecognizeItemFragment : BaseFragment<FragmentItemResultBinding>(R.layout.fragment_item_result) {

    override fun observeData() {
    }

    override fun bindView() {
        val data = arguments?.getString("data")
        mBinding?.apply {
            // Only an empty string selects the placeholder; a missing argument (null) takes the
            // else branch.
            if (data == "") {
                edResult.setText(requireContext().getString(R.string.cannot_reg_text))
                edResult.setTypeface(Typeface.DEFAULT, Typeface.ITALIC)
            } else {
                edResult.setText(data)
                edResult.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            }

            // Returning true marks the action as handled after leaving edit mode.
            edResult.setOnEditorActionListener{ _, _, _ ->
                enableEditText(false)
                return@setOnEditorActionListener true
            }

            enableEditText(false)

            // The overlay swallows clicks so the text stays read-only
            layerInput.setOnDelayClickListener {
            }
        }
    }

    /**
     * When enabling, the overlay is removed before the field takes focus. When disabling, the
     * overlay is restored and the keyboard hidden before focus is cleared.
     */
    fun enableEditText(isEnable: Boolean) {
        if (isEnable) {
            mBinding?.layerInput?.gone()
            mBinding?.edResult?.requestFocus()
            Utilities.showKeyboard(context)

        } else {
            mBinding?.layerInput?.visible()
            Utilities.hideKeyboard(context)
            mBinding?.edResult?.clearFocus()
        }
    }
}
