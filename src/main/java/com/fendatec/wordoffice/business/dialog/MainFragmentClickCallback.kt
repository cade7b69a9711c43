package com.fendatec.wordoffice.business.dialog

import com.fendatec.wordoffice.business.main.MainFragment
import com.fendatec.wordoffice.model.SortViewType

/** What the main screen's create and sort sheets act on: the main screen itself. */
class MainFragmentClickCallback(val fragment: MainFragment) {
    /** A new sort order (already saved by the sheet): the lists are loaded again in it. */
    fun fileSortChange(sortState: SortViewType) {
        fragment.documentViewModel.changeSortView(sortState)
        fragment.loadFileOnPermissionGranted()
    }
}
