/*
 * Shows the favourite documents in a list and passes item actions to the shared documentViewModel.
 * Each time the view reaches RESUMED, observeData subscribes to the favourites LiveData. It sends
 * the first component of each emission to the adapter, then shows or hides the empty-state layout
 * based on that same list.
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
import com.fendatec.wordoffice.model.data.MyDocument
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavouriteFragment : ListItemFragment() {
    override fun observeData() {
        lifecycleScope.launch {
            // The block starts each time the view lifecycle reaches RESUMED and is cancelled when
            // the view leaves that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                try {
                    documentViewModel.favoriteDocumentLiveData.observe(this@FavouriteFragment) { list ->
                    logDebug("$TAG list $list")
                    // A null emission or a null first component skips the update.
                    list?.first?.run {
                        logDebug("$TAG - Showing favorite documents $list")
                        lifecycleScope.launch(Dispatchers.Main) {
                            listAdapter?.submitList(this@run.toMutableList())
                            // The empty-state layout switches 600 ms after the list is submitted,
                            // not at the same moment.
                            delay(600)
                            withContext(Dispatchers.Main){
                                if (this@run.isEmpty()) {
                                    (mBinding as FragmentListDocumentBinding?)?.layoutEmpty?.root?.visibility = View.VISIBLE
                                } else {
                                    (mBinding as FragmentListDocumentBinding?)?.layoutEmpty?.root?.visibility = View.GONE
                                }
                            }
                        }
                    }
                    }
                    // Holds the block open until the view leaves RESUMED. Without it, the block
                    // would end at once and the finally step would remove the observer straight
                    // after adding it.
                    awaitCancellation()
                } finally {
                    // Removing the observers on each exit stops repeated resumes from piling up
                    // several observers owned by the fragment.
                    documentViewModel.favoriteDocumentLiveData.removeObservers(this@FavouriteFragment)
                }
            }
        }
    }

    override fun bindView() {
        super.bindView()
        listAdapter?.showFavourite = false
    }

    override fun doOpenFile(item: MyDocument, from: String) {
        // With no context, neither the editor launch nor the recent-file record happens.
        context?.let {
            DocumentEditorActivity.startEditor(it, File(item.path), "in_app_favorite")
            documentViewModel.addRecentFile(item)
        }
    }

    override fun doFavorite(item: MyDocument, position: Int) {
        documentViewModel.changeFavorite(item)
    }

    /**
     * Delete and favourite both call changeFavorite with the item, so they do the same thing in
     * this list.
     */
    override fun doDelete(item: MyDocument) {
        documentViewModel.changeFavorite(item)
    }

    override fun trackingFragmentName(): String {
        return "FavouriteFragment"
    }

    override fun nativeScreenName(): String {
        return "favourite"
    }

    /**
     * Yields null when the binding is null.
     */
    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return (mBinding as FragmentListDocumentBinding?)?.listItemBanner
    }
}
