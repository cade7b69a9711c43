/*
 * Click handler for the search toolbar. classId 0 clears the query, 1 searches backward and any
 * other value searches forward. Each click first logs an edit action with the fragment's file path
 * and user type, then works on the input text or document view.
 */
package com.fendatec.editor.activity

import android.view.View

import com.fendatec.wordoffice.databinding.LayoutReadTabFindBinding
import com.fendatec.wordoffice.tracking.CustomTracking

class DocEditorFragmentExternalSyntheticLambda121(private val fragment: DocEditorFragment, private val binding : LayoutReadTabFindBinding, private val classId : Int) : (View) -> Unit {
    override fun invoke(it: View) {
        when (classId) {
            0 -> {
                CustomTracking.trackingEditFileAction(
                    "click_clear_search_toolbar",
                    fragment.userFilePath,
                    fragment.userType
                )
                // Clearing only empties the input; no search is run.
                binding.edtInput.setText("")
            }

            1 -> {
                CustomTracking.trackingEditFileAction(
                    "click_prev_search_toolbar",
                    fragment.userFilePath,
                    fragment.userType
                )
                // The pattern is read at click time, and an empty input is still passed on; a null
                // document view skips the search.
                val pattern = binding.edtInput.text.toString()

                fragment.mDocumentView?.searchBackward(pattern)
                // Clears focus from the clicked view, not from the input field.
                it.clearFocus()
            }

            else -> {
                CustomTracking.trackingEditFileAction(
                    "click_next_search_toolbar",
                    fragment.userFilePath,
                    fragment.userType
                )
                val pattern = binding.edtInput.text.toString()
                // Same steps as the backward case, only the direction differs.
                fragment.mDocumentView?.searchForward(pattern)
                it.clearFocus()
            }
        }
    }
}
