/*
 * One bottom sheet class serves three dialogs: file details for a MyDocument, a tutorial video
 * list, and a sort and view settings panel tied to a MainFragmentCreateFileCallback. Each
 * constructor picks the layout and sets kind. bindData switches on kind and casts both mBinding
 * and document to the types that layout and constructor imply. The sort panel loads the saved sort
 * state from a repository held on Logger and lets buttons and radios edit it. Only Apply writes it
 * back and reports it to the callback.
 */
package com.fendatec.wordoffice.business.dialog

import androidx.databinding.ViewDataBinding
import android.content.Context

import com.fendatec.wordoffice.logging.Logger

import com.fendatec.editor.dialog.tutorial.TutorialVideoAdapter
import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.business.main.MainFragmentCreateFileCallback
import com.fendatec.wordoffice.databinding.DialogInfoBinding
import com.fendatec.wordoffice.databinding.DialogSortBinding
import com.fendatec.wordoffice.databinding.DialogVideoTooltipBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.model.OrderByType
import com.fendatec.wordoffice.model.SortType
import com.fendatec.wordoffice.model.ViewType
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.officedocument.word.docx.document.viewer.R

import java.io.File

import com.fendatec.wordoffice.extension.bytesToHuman
import com.fendatec.wordoffice.extension.formatTime
import com.fendatec.wordoffice.tracking.CustomTracking

class FileInfoDialog : BaseBottomSheetDialog<ViewDataBinding> {
    /**
     * 0 means info, 1 means video and 2 means sort. It is set together with the layout so the
     * casts in bindData match the inflated binding. Any value other than 0 or 1 is treated as
     * sort.
     */
    private val kind: Int
    /**
     * Holds the constructor argument untyped. Its real type follows kind, and the casts in
     * bindData throw if the two ever disagree.
     */
    val document : Any

    constructor(context: Context, document: MyDocument) : super(
        context,
        R.layout.dialog_info
    ) {
        kind = 0
        this.document = document
    }

    constructor(context: Context, document: MainFragmentCreateFileCallback) : super(
        context,
        R.layout.dialog_sort
    ) {
        kind = 2
        this.document = document
    }

    constructor(context: Context, listVideo: List<*>) : super(
        context,
        R.layout.dialog_video_tooltip
    ) {
        kind = 1
        this.document = listVideo
    }

    /**
     * The name is sent with every tracking event of the sort branch. Kind 2 falls into else.
     */
    override fun getDialogName(): String {
        return when (kind) {
            0 -> "FileInfoDialog"
            1 -> "TutorialVideoDialog"
            else -> "SortFileDialog"
        }
    }

    override fun bindData() {
        when(kind) {
            0 -> {
                (mBinding as DialogInfoBinding?)?.let {
                    val myDocument = document as MyDocument
                    it.tvName.text = myDocument.displayName
                    it.tvSize.text = bytesToHuman(myDocument.size, 1024)
                    it.tvLastmod.text = formatTime(myDocument.modifyDate)
                    // Shows the parent directory rather than the full path. File.parent is null
                    // for a bare name such as "report.docx".
                    it.tvPath.text = File(myDocument.path).parent
                }
            }
            1 -> {
                // The lambda handed to the adapter closes this dialog whenever the adapter invokes
                // it.
                val adapter = TutorialVideoAdapter { dismiss() }
                val binding = (mBinding as DialogVideoTooltipBinding?)
                binding?.rvVideo?.adapter = adapter
                // The cast to List<Nothing> is unchecked because of erasure, so element types are
                // not verified here. If the binding is null, the adapter is still filled but is
                // never attached to a view.
                adapter.submitList(document as List<Nothing>)
            }
            else -> {
                (mBinding as DialogSortBinding?)?.let { binding ->
                    if (Logger.prefRepository == null) {
                        // Created lazily on first use and stored on Logger, so later sort dialogs
                        // reuse the same repository.
                        Logger.prefRepository = SharedPrefRepository()
                    }
                    val prefRepository = Logger.prefRepository!!
                    // Every listener below mutates this object. Nothing reaches preferences until
                    // Apply is pressed.
                    val sortState = prefRepository.getDocumentSortState()

                    // Any view type other than LIST is drawn as grid.
                    val isListLayout = sortState.viewType == ViewType.VIEW_TYPE_LIST
                    binding.apply {
                        ivViewGrid.setImageResource(if (isListLayout) R.drawable.ic_sort_grid  else R.drawable.ic_sort_grid_fill)
                        ivViewList.setImageResource(if (isListLayout) R.drawable.ic_sort_list_fill  else R.drawable.ic_sort_list)
                    }

                    // --- Click for list and grid layout ---
                    binding.lnViewList.setOnDelayClickListener {
                        // A tap only updates the state and swaps the icons. The new view type is
                        // not saved here.
                        sortState.viewType = ViewType.VIEW_TYPE_LIST
                        binding.ivViewList.setImageResource(R.drawable.ic_sort_list_fill)
                        binding.ivViewGrid.setImageResource(R.drawable.ic_sort_grid)
                    }

                    binding.lnViewGrid.setOnDelayClickListener {
                        sortState.viewType = ViewType.VIEW_TYPE_GRID
                        binding.ivViewList.setImageResource(R.drawable.ic_sort_list)
                        binding.ivViewGrid.setImageResource(R.drawable.ic_sort_grid_fill)
                    }
                    // --- Sort type ---
                    val selectedSortType = sortState.sortType
                    // Exactly one radio is checked for each known sort type. For NONE or any other
                    // value, the radios keep their layout defaults.
                    when(selectedSortType) {
                        SortType.SORT_BY_DATE -> {
                            binding.rbSortName.isChecked = false
                            binding.rbSortDate.isChecked = true
                            binding.rbSortSize.isChecked = false
                            binding.rbSortType.isChecked = false
                        }
                        SortType.SORT_BY_NAME -> {
                            binding.rbSortName.isChecked = true
                            binding.rbSortDate.isChecked = false
                            binding.rbSortSize.isChecked = false
                            binding.rbSortType.isChecked = false
                        }
                        SortType.SORT_BY_SIZE -> {
                            binding.rbSortName.isChecked = false
                            binding.rbSortDate.isChecked = false
                            binding.rbSortSize.isChecked = true
                            binding.rbSortType.isChecked = false
                        }
                        SortType.SORT_BY_TYPE -> {
                            binding.rbSortName.isChecked = false
                            binding.rbSortDate.isChecked = false
                            binding.rbSortSize.isChecked = false
                            binding.rbSortType.isChecked = true
                        }
                        else -> {
                        }
                    }

                    // The listeners are registered after the initial checks above, so restoring
                    // the saved selection does not run them.
                    binding.rbSortName.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            sortState.sortType = SortType.SORT_BY_NAME
                        } else if (sortState.sortType == SortType.SORT_BY_NAME) {
                            // Unchecking writes NONE only while this radio's type is still
                            // selected, so a newer check by another radio is kept.
                            sortState.sortType = SortType.NONE
                        }
                    }
                    // Example: Name is selected and Date is tapped. Date's check writes
                    // SORT_BY_DATE. If Name's uncheck fires first, it writes NONE and Date then
                    // overwrites it. If it fires after, the guard sees DATE and leaves it. Either
                    // order ends on DATE.
                    binding.rbSortDate.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            sortState.sortType = SortType.SORT_BY_DATE
                        } else if (sortState.sortType == SortType.SORT_BY_DATE) {
                            sortState.sortType = SortType.NONE
                        }
                    }
                    binding.rbSortSize.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            sortState.sortType = SortType.SORT_BY_SIZE
                        } else if (sortState.sortType == SortType.SORT_BY_SIZE) {
                            sortState.sortType = SortType.NONE
                        }
                    }
                    binding.rbSortType.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            sortState.sortType = SortType.SORT_BY_TYPE
                        } else if (sortState.sortType == SortType.SORT_BY_TYPE) {
                            sortState.sortType = SortType.NONE
                        }
                    }
                    // --- Order type ---
                    when(sortState.orderType) {
                        OrderByType.ORDER_ASC -> {
                            binding.rbOrderDesc.isChecked = false
                            binding.rbOrderAsc.isChecked = true
                        }
                        else -> {
                            binding.rbOrderDesc.isChecked = true
                            binding.rbOrderAsc.isChecked = false
                        }
                    }
                    // The order listeners only act on check and never write a "none" value.
                    // Unchecking the other radio therefore leaves the chosen order in place.
                    binding.rbOrderAsc.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            sortState.orderType = OrderByType.ORDER_ASC
                        }
                    }
                    binding.rbOrderDesc.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            sortState.orderType = OrderByType.ORDER_DESC
                        }
                    }
                    // --- Empty click handler on the content ---
                    binding.contentSort.setOnDelayClickListener {
                    }

                    // --- save state ---
                    binding.tvSortApply.setOnDelayClickListener {
                        // Saves the state, then hands the same object to the callback. The
                        // callback cast is valid only because the sort constructor stored one.
                        prefRepository.setDocumentSortState(sortState)
                        (document as MainFragmentCreateFileCallback).fileSortChange(sortState)
                        // Dismissing last means the dismiss tracking event fires after the state
                        // is saved and reported.
                        this.dismiss()
                    }
                    // --- Set tracking show/dismiss ---
                    this.setOnShowListener {
                        // These listeners are set only in the sort branch, so the info and video
                        // dialogs send no show or dismiss events from here. A Dialog keeps a
                        // single show listener and a single dismiss listener, so these replace any
                        // earlier ones.
                        CustomTracking.trackingScreenActive(context, getDialogName(), "show")
                    }
                    this.setOnDismissListener {
                        CustomTracking.trackingScreenActive(context, getDialogName(), "dismiss")
                    }
                }
            }
        }
    }
}
