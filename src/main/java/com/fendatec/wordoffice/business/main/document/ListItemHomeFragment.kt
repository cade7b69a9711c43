/*
 * An abstract home-tab list of documents. Subclasses supply the LiveData of documents with their
 * action, a tab colour and a sample extension. bindView may show a storage-permission panel with a
 * bundled sample file when access is missing. observeData feeds each emission, while the view is
 * STARTED, through handlerObserveData. That method drops any old ad placeholder row, inserts a
 * fresh one at index 2, and hands the list to the base class. Row taps go through onItemClick to
 * open, favourite or show options.
 */
package com.fendatec.wordoffice.business.main.document

import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.extension.bytesToHuman

import com.fendatec.wordoffice.business.search.SearchBindViewCallback

import java.io.File

import android.widget.Toast

import android.view.View

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.editor.utils.OpenEditType
import com.fendatec.wordoffice.business.dialog.BottomSetAppDefault
import com.fendatec.wordoffice.utility.DeviceUtils
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.business.main.document.viewholder.DocumentHomeFileAdapter
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.MyDocument
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import com.fendatec.wordoffice.tracking.CustomTracking
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class ListItemHomeFragment : ListItemFragment() {

    abstract fun getDocumentsLiveData(context: Context): MutableLiveData<Pair<List<MyDocument>, DocumentAction>>

    abstract val tabColorId: Int

    open fun extensionFileSample() = ".pdf"

    val documentListAdapter: DocumentHomeFileAdapter?
        get() = listAdapter as? DocumentHomeFileAdapter

    final override fun bindView() {
        super.bindView()

        // The checks run when the intent carries should_show_permission set to false, or when
        // there is no intent; a missing extra defaults to true and skips them. The fragment must
        // sit in MainActivity or this cast throws.
        val needRequestPms = (activity as MainActivity).intent?.getBooleanExtra(
            "should_show_permission",
            true
        ) != true

        if (needRequestPms) {
            // On Android 11 and later, all-files access counts; below that, read and write
            // permissions must both be granted.
            val isGrantPms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                // A detached fragment falls back to the application context.
                val context = context ?: OfficeApp.context()
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }
            if (!isGrantPms) {
                // Passing true also starts loading the sample row shown beside the panel.
                updateLayoutPermission(true)
            }
        }

        // The grant button logs the click, then asks MainActivity to request the permission,
        // passing the tracking name or an empty string.
        mBinding?.layoutPermissionController?.tvGrantPms?.setOnDelayClickListener {
            CustomTracking.trackingScreenActive(
                context,
                trackingFragmentName(),
                "click_request_pms_storage_in_document"
            )
            (activity as? MainActivity)?.requestPermissionInChildFm(trackingFragmentName() ?: "")
        }
    }

    override fun observeData() {
        lifecycleScope.launch {
            // The block restarts each time the view reaches STARTED and is cancelled when it
            // stops, so one observer is added per start and removed in finally, never stacked.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val documentsLiveData = getDocumentsLiveData(requireContext())
                val documentsObserver = Observer<Pair<List<MyDocument>, DocumentAction>> {
                    handlerObserveData(it.first, it.second)
                }
                documentsLiveData.observe(viewLifecycleOwner, documentsObserver)
                try {
                    // Suspends until the lifecycle drops below STARTED; cancellation then runs the
                    // finally block.
                    awaitCancellation()
                } finally {
                    documentsLiveData.removeObserver(documentsObserver)
                }
            }
        }
    }

    override fun handlerObserveData(
        newDocumentList: List<MyDocument>,
        action: DocumentAction
    ) {
        // The documents have come: the spinner that DocumentFragment shows while they load goes.
        hideLoading()
        val mList = newDocumentList.toMutableList()

        // add ads item
        val shouldShowAds = !AdsConstant.isUserRemoveAds()
        // The placeholder row is recognised by an empty path and a size of -2. Only the first such
        // row is removed, and only when the adapter is a DocumentHomeFileAdapter.
        val holderAdsHome = if (documentListAdapter != null) {
            mList.firstOrNull { TextUtils.isEmpty(it.path) && it.size == -2L }
        } else {
            null
        }
        if (holderAdsHome != null) {
            mList.remove(holderAdsHome)
        }
        if (shouldShowAds) {
            // With five documents the ad row lands at index 2, after the first two; with fewer
            // than two documents no ad row is added.
            if (mList.size >= 2) {
                // Built with the same empty path and size of -2 that the lookup above matches, so
                // the next emission can strip it.
                mList.add(2, MyDocument("", "document_in_list", size = -2L))
            }
        }

        // Passes a read-only copy, so later edits to mList cannot reach the base class.
        super.handlerObserveData(mList.toList(), action)
    }

    final override fun initAdapter() {
        // Row taps go to onItemClick, and the tab colour is handed to the adapter.
        listAdapter = DocumentHomeFileAdapter(SearchBindViewCallback(::onItemClick), tabColorId)
        documentListAdapter?.let {
            // Evaluated on every call, so it follows tab switches. It is true only when the parent
            // DocumentFragment's current tab has this fragment's document type, and false when the
            // parent is not a DocumentFragment.
            it.isOnTabFocus = {
                (parentFragment as? DocumentFragment)?.let {
                    this.documentType() == it.currentFm?.documentType()
                } ?: false
            }
        }
    }

    /**
     * A row's tap: OPEN_FILE opens the document, ACTION_FAVORITE flips its favourite mark, any
     * other action opens its options.
     */
    fun onItemClick(view: View?, document: MyDocument, action: DocumentAction) {
        // Gives -1 when there is no adapter or the document is not in its current list; that value
        // still goes to doFavorite or onFileOptionClick.
        val position = listAdapter?.currentList?.indexOf(document) ?: -1
        when (action) {
            // The file is checked at tap time; if it was deleted since listing, a toast shows
            // instead.
            DocumentAction.OPEN_FILE -> if (File(document.path).exists()) {
                doOpenFile(document, "in_app_list")
            } else {
                Toast.makeText(requireContext(), R.string.file_no_exist, Toast.LENGTH_SHORT).show()
            }
            DocumentAction.ACTION_FAVORITE -> doFavorite(document, position)
            else -> onFileOptionClick(document, position)
        }
    }

    /**
     * Shows or hides the sample panel; on true it observes the sample LiveData with the fragment
     * as owner and binds each result.
     */
    fun updateLayoutPermission(isRequest: Boolean) {
        mBinding?.layoutPermissionSample?.setVisible(isRequest)
        if (isRequest) {
            context?.let {
                documentViewModel.getFileSample(it, extensionFileSample())
                    .observe(this) { document -> bindView(document) }
            }
        }
    }

    /**
     * Fills the sample row; a null document hides it.
     */
    private fun bindView(document: MyDocument?) {
        if (document != null) {
            mBinding?.itemFileSample?.root?.visible()
            mBinding?.itemFileSample?.tvDocName?.text = document.displayName
            mBinding?.itemFileSample?.ivDocIcon?.setImageResource(document.iconId)
            mBinding?.itemFileSample?.tvDocSize?.text = bytesToHuman(document.size, 1000)
            // Date takes milliseconds, so modifyDate is treated as epoch milliseconds and shown as
            // day/month/year.
            mBinding?.itemFileSample?.tvDocCreatedDate?.text = SimpleDateFormat(
                "dd/MM/yyyy",
                Locale.getDefault()
            ).format(Date(document.modifyDate))
            // The sample row only opens, so its favourite and option icons are hidden.
            mBinding?.itemFileSample?.ivFavourite?.gone()
            mBinding?.itemFileSample?.ivOption?.gone()
            mBinding?.itemFileSample?.root?.setOnDelayClickListener { openSampleDocument(document) }
        } else {
            mBinding?.itemFileSample?.root?.gone()
        }
    }

    /**
     * The sample opens in the editor as a sample; outside the four new onboarding flows the
     * set-as-default banner of its type comes first.
     */
    private fun openSampleDocument(document: MyDocument) {
        // The trailing Unit makes the lambda a () -> Unit, as checkSetAppDefault expects, whatever
        // context?.let yields.
        val openSample = {
            context?.let { DocumentEditorActivity.startEditor(it, File(document.path), OpenEditType.SAMPLE, "in_app_file_sample") }
            Unit
        }
        if (DeviceUtils.checkNewSplashFlow()) openSample() else checkSetAppDefault(document, openSample)
    }

    /**
     * Offers the set-as-default banner for the document's type when a bundled sample of that type
     * exists and the app may still become its default; next runs once the banner closes, or at
     * once when there is none.
     */
    fun checkSetAppDefault(document: MyDocument, next: () -> Unit) {
        // The extension has no dot and is matched against the asset names in sample ignoring case,
        // so report.DOCX matches a name ending in docx.
        val extension = File(document.path).extension
        val context = requireContext()
        val sampleName = context.assets.list("sample")?.firstOrNull { it.endsWith(extension, true) }
        // Returning next() runs the follow-up at once when there is no matching sample or the
        // banner may not be shown.
        if (sampleName == null || !DeviceUtils.canShowSetAppDefault(context, sampleName)) return next()
        CustomTracking.trackingShowSetAppDefault(
            "banner_set_app_default_$extension", (requireActivity().application as OfficeApp).openAppFrom ?: ""
        )
        // The banner's own callback is empty; next runs from the dismiss listener, so any way of
        // closing the banner continues the flow.
        BottomSetAppDefault(context, sampleName) {}.apply { setOnDismissListener { next() } }.show()
    }
}
