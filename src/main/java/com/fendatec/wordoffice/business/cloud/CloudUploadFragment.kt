/*
 * Reuses the file chooser screen to pick local documents and upload them to a cloud drive.
 * bindView reads the "account_type" argument to choose Google Drive or OneDrive, relabels the
 * select button, and makes the toolbar action open CloudSearchFragment, whose pick is uploaded on
 * its own. The adapter's selection callback keeps selectedFileCount current, and handleClickFile
 * uses that count to enable the button and show the count in its label. The button hands the
 * selected paths to uploadFile, which shows a LoadingDialog and asks CloudViewModel to upload
 * through the cloud manager for currentCloud. On success, uploadCallBack is notified and the
 * screen pops back to CloudFileFragment after 300 ms; on failure, a toast is shown.
 */
package com.fendatec.wordoffice.business.cloud

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.choosefile.ChooseFileCallback
import com.fendatec.wordoffice.business.choosefile.ChooseFileFragment
import com.fendatec.wordoffice.business.choosefile.viewholder.FileSelectAdapter
import com.fendatec.wordoffice.business.dialog.LoadingDialog
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.viewmodel.CloudViewModel
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class CloudUploadFragment : ChooseFileFragment() {
    /**
     * Created anew on each uploadFile call and dismissed by the success or error observer.
     */
    var uploadDialog: LoadingDialog? = null
    var currentList: MutableList<MyDocument?>? = null
    /**
     * Written only by the adapter's selection callback; read by checkEnableBtnSelect and
     * handleClickFile.
     */
    var selectedFileCount = 0
    /**
     * Set from the arguments in bindView and overwritten by startCloudDoc before a search upload.
     */
    var currentCloud: CloudDriveType = CloudDriveType.GOOGLE_DRIVE
    private val cloudNewViewModel by viewModels<CloudViewModel>()
    private val listPath = ArrayList<String>()
    var uploadCallBack: SimpleActionCallback? = null

    override fun bindView() {
        super.bindView()
        nativeScreenLayout()?.gone()
        val cloud = arguments?.getString("account_type")
        // A missing or unknown value, such as a null argument, falls back to GOOGLE_DRIVE.
        currentCloud = when (cloud) {
            CloudDriveType.GOOGLE_DRIVE.value -> CloudDriveType.GOOGLE_DRIVE
            CloudDriveType.ONE_DRIVE.value -> CloudDriveType.ONE_DRIVE
            else -> CloudDriveType.GOOGLE_DRIVE
        }
        // Keep only the letters of the "upload" label
        mBinding?.btnSelect?.text = context?.getString(R.string.upload_x, "")?.filter { it.isLetter() }
        // Stays disabled until handleClickFile sees at least one selected file.
        mBinding?.btnSelect?.isEnabled = false
        mBinding?.layoutToolbar?.textTilte?.text = getStringNonNull(R.string.upload)
        mBinding?.layoutToolbar?.btnTitleAction?.setImageResource(R.drawable.ic_search_main)
        mBinding?.layoutToolbar?.btnTitleAction?.setOnDelayClickListener {
            val bundle = Bundle()
            val fragment = CloudSearchFragment()
            fragment.arguments = bundle
            // Any cloud other than GOOGLE_DRIVE sends the picked document to ONE_DRIVE, skipping
            // the list selection.
            fragment.selectionCallBack = SingleActionCallback { document ->
                if (currentCloud == CloudDriveType.GOOGLE_DRIVE)
                    startCloudDoc(document as MyDocument, CloudDriveType.GOOGLE_DRIVE)
                else startCloudDoc(document as MyDocument, CloudDriveType.ONE_DRIVE)
            }

            addFragment(fragment, true)
        }
    }

    /**
     * The count is taken from the adapter's selectedList size, so it mirrors the adapter rather
     * than counting clicks.
     */
    override fun initAdapter() {
        // The rows open folders and hand files to handleClickFile as the merge chooser's do.
        adapter = FileSelectAdapter({ _, _ ->
            selectedFileCount = (adapter as FileSelectAdapter).selectedList.size
        }).also { it.onRowClick = ChooseFileCallback(this, 5) }
    }

    override fun onSelectButtonClick() {
        CustomTracking.trackingScreenActive(context, "CloudUploadFragment", "upload_file_start")
        // The selection holds file paths, which go unchanged to uploadFile.
        val listFile = (adapter as FileSelectAdapter).selectedList
        uploadFile(listFile)
    }

    override fun checkEnableBtnSelect(): Boolean {
        // For example, 0 selected gives false and keeps the button disabled.
        return selectedFileCount > 0
    }

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return mBinding?.chooseFileTopBanner
    }

    override fun nativeScreenName(): String {
        return "cloud_upload"
    }

    override fun loadFileInPath(path: String) {
        documentViewModel.loadFolderAndDocument(path)
    }

    override fun handleClickFile(myDocument: MyDocument) {
        CustomTracking.trackingScreenActive(context, "CloudUploadFragment", "click_select_file")
        // With 3 selected, the label becomes confirm_x filled with "(3)"; with 0, it falls back to
        // the plain confirm text.
        mBinding?.btnSelect?.isEnabled = checkEnableBtnSelect()
        if (selectedFileCount > 0) {
            mBinding?.btnSelect?.text = context?.getString(R.string.confirm_x, "($selectedFileCount)")
        } else {
            mBinding?.btnSelect?.text = getStringNonNull(R.string.confirm)
        }
    }


    override fun onRootBack() {
        popBackStack()
    }

    override fun observeData() {
        // Observers are tied to this fragment's lifecycle.
        cloudNewViewModel.mUploadLiveData.observe(this) { result ->
            CustomTracking.trackingScreenActive(context, "CloudUploadFragment", "upload_file_success")
            uploadCallBack?.onSuccess(result)

            // After a 300 ms wait, the dialog is closed if still showing, and the back stack is
            // popped to the CloudFileFragment entry.
            Handler(Looper.getMainLooper()).postDelayed({
                if (uploadDialog != null && uploadDialog?.isShowing!!) {
                    uploadDialog?.dismiss()
                }
                popBackStack(CloudFileFragment::class.java.name)
            }, 300)
        }
        // The error message is not shown; the user sees a generic toast instead.
        cloudNewViewModel.mUploadErrorLiveData.observe(this) { message ->
            CustomTracking.trackingScreenActive(context, "CloudUploadFragment", "upload_file_failure")
            uploadDialog?.dismiss()
            Toast.makeText(context, getStringNonNull(R.string.error_sth_wrong), Toast.LENGTH_SHORT)
                .show()
        }
        documentViewModel.allFolderLiveData.observe(this) { result ->
            currentList = result?.first?.toMutableList() ?: mutableListOf()
            // The empty view is set from the raw result first, then again once the adapter has
            // applied the submitted list.
            mBinding?.tvEmpty?.setVisible(result?.first.isNullOrEmpty())
            result?.first?.let {
                adapter?.submitList(it) {
                    mBinding?.tvEmpty?.setVisible(it.isEmpty())
                }
            }
        }
        documentViewModel.selectFileLiveData.observe(this) { result ->
            currentList = (result as List<MyDocument>?)?.toMutableList() ?: mutableListOf()
            adapter?.submitList(result)
        }
        // Root storage is requested only after all observers are attached.
        listPath.add("root")
        documentViewModel.getRootStorage(requireContext())
    }

    override fun trackingFragmentName(): String {
        return "CloudUploadFragment"
    }

    fun uploadFile(listFile: List<String>) {
        context?.let {
            // Closing the dialog triggers hideLoading; any exception from it is printed and
            // swallowed.
            uploadDialog = LoadingDialog(
                it,
                getStringNonNull(com.artifex.sonui.editor.R.string.sodk_editor_uploading),
                getStringNonNull(R.string.please_wait)
            ) {
                try {
                    hideLoading()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            uploadDialog!!.show()

            // The cloud manager is looked up from currentCloud at call time, so callers must set
            // currentCloud first.
            cloudNewViewModel.uploadFile(
                it, listFile, OfficeApp.getCloudManager(
                    currentCloud
                )
            )
        }
    }

    /** A document picked in the search goes up to the given drive, into the folder shown. */
    private fun startCloudDoc(document: MyDocument, cloud: CloudDriveType) {
        // Switches the target drive before the upload reads currentCloud.
        currentCloud = cloud
        uploadFile(listOf(document.path))
    }
}
