/*
 * Shows the recently opened documents and passes deletes to the shared documentViewModel. Each
 * time the view reaches RESUMED, observeData attaches a new observer to the recent-documents
 * LiveData. It sends the first component of each emission to the adapter, then shows or hides the
 * empty-state layout.
 */
package com.fendatec.wordoffice.business.main.recent

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.main.document.ListItemFragment
import com.fendatec.wordoffice.databinding.FragmentListDocumentBinding
import com.fendatec.wordoffice.logging.TAG
import com.fendatec.wordoffice.logging.logDebug
import com.fendatec.wordoffice.logging.logError
import com.fendatec.wordoffice.model.data.MyDocument
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LastOpenFragment: ListItemFragment() {

    override fun observeData() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // This block returns without waiting, so the observer would stay attached while
                // the view is paused. Removing the old observers before adding a new one keeps one
                // observer per resume.
                documentViewModel.recentDocumentLiveData.removeObservers(viewLifecycleOwner)
                documentViewModel.recentDocumentLiveData.observe(viewLifecycleOwner) {
                    logDebug("$TAG observeData: $it")
                    lifecycleScope.launch {
                        // The callback runs after the adapter has applied the list, so the logged
                        // count matches what is shown.
                        listAdapter?.submitList(it.first.toMutableList()) {
                            logError("$TAG - Adapter submit list: ${listAdapter?.itemCount}")
                        }
                        // The empty-state layout switches 100 ms after submission.
                        delay(100)
                        withContext(Dispatchers.Main){
                            if (it.first.isEmpty()) {
                                (mBinding as FragmentListDocumentBinding?)?.layoutEmpty?.root?.visibility = View.VISIBLE
                            } else {
                                (mBinding as FragmentListDocumentBinding?)?.layoutEmpty?.root?.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    override fun bindView() {
        super.bindView()
        listAdapter?.showFavourite = false
    }

    override fun doOpenFile(item: MyDocument, from: String) {
        // Opens the editor tagged with the last-open source. Nothing happens when the fragment has
        // no context.
        context?.let { DocumentEditorActivity.startEditor(it, File(item.path), "in_app_last_open") }
    }

    override fun doDelete(item: MyDocument) {
        // Removes the item from the recent list only, through the view model.
        documentViewModel.removeRecentFile(item)
    }

    override fun trackingFragmentName(): String {
        return "LastDocumentFragment"
    }

    override fun nativeScreenName(): String {
        return "recent"
    }

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        // Yields null when the binding is null.
        return (mBinding as FragmentListDocumentBinding?)?.listItemBanner
    }
}
