package com.fendatec.wordoffice.business.main

import androidx.lifecycle.ViewModelProvider
import com.fendatec.wordoffice.model.SortViewType
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel

/**
 * The main screen's answer to its bottom dialogs: the create-file dialog reaches the fragment
 * through it, and the sort dialog hands it the sort the user applied.
 */
class MainFragmentCreateFileCallback(val fragment: MainFragment) {
    /**
     * Re-sorts the activity's document lists, which every list page observes.
     */
    fun fileSortChange(sortViewType: SortViewType) {
        ViewModelProvider(fragment.requireActivity())[MyDocumentViewModel::class.java].changeSortView(sortViewType)
    }
}
