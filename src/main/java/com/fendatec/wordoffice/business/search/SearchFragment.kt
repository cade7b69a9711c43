/*
 * Typed text is searched only when the keyboard's search action is pressed. search() hides the
 * tip, writes the query into tvMatching, hides the keyboard and asks the activity-wide
 * MyDocumentViewModel to search. The matches come back through searchLiveData into the list
 * adapter. observeData() first loads every document, since the search runs over that loaded list.
 * A row's option button opens FileOptionDialog, whose delete is confirmed in DeleteDialog. After a
 * delete, observeActionOnDocument() runs the last query again, read back from tvMatching.
 */
package com.fendatec.wordoffice.business.search

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.activityViewModels
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.dialog.FileOptionDialog
import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.business.main.document.viewholder.DocumentFileAdapter
import com.fendatec.wordoffice.business.main.trash.TrashDeleteCallback
import com.fendatec.wordoffice.databinding.FragmentSearchBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.invisible
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.listener.DocumentEventListener
import com.fendatec.wordoffice.listener.FileOptionClickListener
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel
import com.officedocument.word.docx.document.viewer.R
import java.io.File

/**
 * Finds documents whose name holds the typed text, among all the documents of the device, and
 * opens them or moves them to the trash.
 */
open class SearchFragment : BaseFragment<FragmentSearchBinding>(R.layout.fragment_search) {

    /**
     * This model is scoped to the activity, so the loaded documents and the search results are the
     * activity's copy and not this fragment's.
     */
    val documentViewModel: MyDocumentViewModel by activityViewModels()
    /**
     * The adapter is built in bindView; until then it is null, and the observer skips submitting.
     */
    private var listAdapter: DocumentFileAdapter? = null

    override fun trackingFragmentName(): String = "SearchFragment"

    override fun bindView() {
        listAdapter = DocumentFileAdapter(object : DocumentEventListener {
            override fun onItemClick(position: Int, document: Any) {
                val item = document as MyDocument
                // A listed path may have been removed since the list was loaded, so only a file
                // still on disk is opened and recorded as recent.
                if (File(item.path).exists()) {
                    doOpenFile(item, "in_app_search")
                    documentViewModel.addRecentFile(item)
                } else {
                    Toast.makeText(requireContext(), R.string.file_no_exist, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onOptionClick(anchor: View, position: Int, document: Any) {
                showOptions(document as MyDocument)
            }

            // Favourite taps do nothing on this screen.
            override fun onFavouriteClick(position: Int, document: MyDocument) {}
        })
        mBinding?.rvSearchItem?.adapter = listAdapter
        mBinding?.ivBack?.setOnDelayClickListener { activity?.onBackPressed() }
        // The clear button starts hidden and shows only while the box holds text.
        mBinding?.btnSearchClear?.invisible()
        mBinding?.btnSearchClear?.setOnDelayClickListener { mBinding?.textSearch?.setText("") }
        mBinding?.textSearch?.doOnTextChanged { text, _, _, _ ->
            if (text.isNullOrEmpty()) mBinding?.btnSearchClear?.invisible() else mBinding?.btnSearchClear?.visible()
        }
        mBinding?.textSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Missing text becomes an empty query, which search() ignores.
                search(mBinding?.textSearch?.text?.toString() ?: "")
                true
            } else {
                false
            }
        }
    }

    override fun observeData() {
        documentViewModel.searchLiveData.observe(this) {
            // Each result is copied into a new list before it is submitted, and a null result is
            // passed on as null.
            listAdapter?.submitList(it?.toMutableList())
        }
        // The search runs over the document list, so it is loaded first.
        context?.let { documentViewModel.loadAllDocument(it) }
    }

    /**
     * Lists the documents whose name holds searchStr; an empty text searches nothing.
     */
    fun search(searchStr: String) {
        if (searchStr.isEmpty()) return
        mBinding?.lnTipSearch?.gone()
        // tvMatching keeps the last query, and observeActionOnDocument reads it back from here.
        mBinding?.tvMatching?.text = searchStr
        mBinding?.textSearch?.let {
            it.clearFocus()
            (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it.windowToken, 0)
        }
        documentViewModel.searchAllDocument(searchStr)
    }

    /**
     * After a document left the list (moved to the trash), the results are searched again.
     */
    fun observeActionOnDocument(action: DocumentAction) {
        // For example, after a search for "report", deleting a row calls search("report") again,
        // so the deleted file leaves the results.
        if (action == DocumentAction.ACTION_DELETE) search(mBinding?.tvMatching?.text?.toString() ?: "")
    }

    private fun showOptions(document: MyDocument) {
        // When the fragment is detached there is no context, and no dialog opens.
        val context = context ?: return
        val dialog = FileOptionDialog(context, document)
        dialog.optionClickListener = object : FileOptionClickListener() {
            override fun onDelete(document: MyDocument) {
                // TrashDeleteCallback receives this fragment, the document and the option dialog
                // that asked for the delete.
                DeleteDialog(context, true, TrashDeleteCallback(this@SearchFragment, document, dialog)).show()
            }
        }
        dialog.show()
    }
}
