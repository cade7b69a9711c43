/*
 * Drives the file-chooser screen through a single callback class that ChooseFileFragment reuses as
 * a click listener, an adapter item handler and a LiveData observer, and the integer kind given at
 * construction picks the branch. Kinds 0 to 4 expect a View and run toolbar and button actions.
 * Kind 5 expects a tapped MyDocument and either opens a folder or hands a file back to the
 * fragment. Kind 6 renders a folder listing and any other kind caches the root storage list, both
 * writing into the fragment's binding, adapter and rootParentPaths.
 */
package com.fendatec.wordoffice.business.choosefile

import android.view.View
import androidx.core.view.isVisible
import com.artifex.sonui.editor.Utilities
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.extension.getDeviceDescriptionLegacy
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.MyDocument
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import com.fendatec.wordoffice.tracking.CustomTracking

class ChooseFileCallback(
    private val fragment: ChooseFileFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * The argument must match the kind: a View for 0 to 4, a MyDocument for 5, and for kind 6 a
     * Pair whose first element is the list; a non-Pair or non-list there becomes a null list,
     * which is shown as empty.
     */
    override fun invoke(t: Any?) {
        when (kind) {
            0, 1, 2, 3, 4 -> {
                onViewClick(t as View)
            }

            5 -> {
                val document = t as MyDocument
                File(document.path).apply {
                    if (isDirectory) {
                        // A null listFiles result counts as 0, so only a readable folder with more
                        // than 20 entries, such as 25, shows the loading indicator before it is
                        // opened.
                        if (listFiles()?.size ?: 0 > 20) {
                            fragment.showLoading()
                        }
                        CustomTracking.trackingScreenActive(fragment.context, fragment.trackingFragmentName(), "click_folder")
                        fragment.loadSpecificStorage(document)
                    } else {
                        fragment.handleClickFile(document)
                    }
                }
            }

            6 -> {
                showFolderList((t as? Pair<*, *>)?.first as? List<MyDocument>)
            }

            else ->{
                cacheRootList(t as? List<MyDocument>)
            }
        }
    }

    /**
     * Kind 4 falls into the else branch, so it clears the search like kind 3 but records no
     * tracking event.
     */
    private fun onViewClick(view: View) {
        when (kind) {
            0 -> {
                fragment.handlerBackPress()
            }

            1 -> {
                CustomTracking.trackingScreenActive(fragment.context, fragment.trackingFragmentName(), "click_search")
                fragment.mBinding?.layoutToolbar?.apply {
                    layoutTitle.gone()
                    lnToolbarSearch.visible()
                    textSearch.requestFocus()
                    // The search back button is bound with kind 4 only once search opens, so
                    // pressing it closes the search bar and hides the keyboard.
                    btnSearchBack.setOnDelayClickListener(ChooseFileCallback(fragment = fragment,4))
                    fragment.activity?.let { Utilities.showKeyboard(it) }
                }
            }

            2 -> {
                CustomTracking.trackingScreenActive(fragment.context, fragment.trackingFragmentName(), "click_confirm")
                fragment.onSelectButtonClick()
            }

            3 -> {
                CustomTracking.trackingScreenActive(fragment.context, fragment.trackingFragmentName(), "click_clear_search")
                clearSearch()
            }

            else -> {
                clearSearch()
            }
        }
    }

    private fun clearSearch() {
        fragment.mBinding?.layoutToolbar?.apply {
            lnToolbarSearch.gone()
            layoutTitle.visible()
            textSearch.apply {
                setText("")
                clearFocus()
            }
            fragment.activity?.let { Utilities.hideKeyboard(it) }
        }
    }

    private fun showFolderList(list: List<MyDocument>?) {
        when {
            // The native ad layout is shown only for users who have neither removed ads nor bought
            // the app, and only when the list has entries; for paying users it is always hidden.
            !AdsConstant.isUserRemoveAds() && !AdsConstant.isUserPurchaseApp() -> fragment.nativeScreenLayout()?.setVisible(
                list?.isNotEmpty() == true
            )

            else -> {
                fragment.nativeScreenLayout()?.gone()
            }
        }
        fragment.apply {
            mBinding?.tvEmpty?.isVisible = list.isNullOrEmpty()
        }
        // When the list is null this block is skipped, so the adapter and the list view keep their
        // previous state and only the empty text is shown.
        list?.run {
            fragment.mBinding?.rcvFile?.setVisible(isNotEmpty())
            // The title comes from the code that getDeviceDescriptionLegacy returns for the
            // current path: 0, 1 and 2 pick fixed strings and any other value shows the folder
            // name; with no currentFile the title is left unchanged.
            fragment.currentFile?.path?.let { getDeviceDescriptionLegacy(it) }?.apply {
                fragment.mBinding?.layoutToolbar?.textTilte?.text = when (this) {
                    0 -> fragment.context?.getString(R.string.storage_internal)
                    1 -> fragment.context?.getString(R.string.storage_sd_card)
                    2 -> fragment.context?.getString(R.string.root_directory)
                    else -> fragment.currentFile?.name
                }
            }
            fragment.adapter?.submitList(
                this
            ) {
                // A failure in hideLoading is caught so that scrolling and the empty-state update
                // below still run once the new list is committed.
                try {
                    fragment.hideLoading()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.mBinding?.rcvFile?.scrollToPosition(0)
                // Empty state is rechecked from the adapter's committed item count rather than
                // from the list passed in.
                fragment.mBinding?.tvEmpty?.setVisible(fragment.adapter?.itemCount == 0)
            }
        }
    }

    /**
     * These parent paths let handlerBackPress tell when stepping up from a folder returns to the
     * root list.
     */
    private fun cacheRootList(list: List<MyDocument>?) {
        // Parent folder of each root entry, or null when the path has no separator
        fragment.rootParentPaths?.addAll(list?.map {
            val index = it.path.lastIndexOf(File.separatorChar)
            if (index != -1) it.path.substring(0, index) else null
        } ?: emptyList())

        // The ad layout stays hidden while the root storage list is shown.
        fragment.nativeScreenLayout()?.gone()
        fragment.adapter?.submitList(list)
    }
}
