/*
 * Lists one cloud account's files, walks its folders and downloads or uploads files through the
 * activity-scoped CloudViewModel. bindView picks the cloud manager from the account argument, sets
 * up the account and then lists "root"; observeData reacts to the view model's list, progress,
 * download and error LiveData. Flags such as isUploading, isRenaming, showCompleteDialog and
 * isCancel are set before a view-model call and read when its result arrives later, so they must
 * be set first. A finished download is handed to CloudFileFragmentAdListener, which either asks to
 * save or opens the editor.
 */
package com.fendatec.wordoffice.business.cloud

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.fendatec.wordoffice.logging.Logger
import androidx.fragment.app.activityViewModels
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.business.cloud.viewholder.CloudFileAdapter
import com.fendatec.wordoffice.business.dialog.ConflictDialog
import com.fendatec.wordoffice.business.dialog.LoadingDialog
import com.fendatec.wordoffice.databinding.DialogDownloadingCloudBinding
import com.fendatec.wordoffice.databinding.FragmentCloudItemBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.MyCloudDocument
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.viewmodel.CloudViewModel
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import com.fendatec.wordoffice.extension.notifyNewFileCreate
import com.fendatec.wordoffice.tracking.CustomTracking

class CloudFileFragment : BaseFragment<FragmentCloudItemBinding>(R.layout.fragment_cloud_item)  {
    /**
     * Scoped to the activity, so this view model and the data it holds are shared with that
     * activity's other fragments and outlive this one.
     */
    val cloudNewViewModel: CloudViewModel by activityViewModels()
    /**
     * A tap on a folder lists it; a tap on a file downloads it to the cache with showCompleteDialog
     * true, so the progress dialog and then the save prompt are used.
     */
    val cloudFileAdapter = CloudFileAdapter {
        // Folder taps show the loading state first; the list observer or the list error observer
        // hides it.
        if (it.isFolder) {
            showLoading()
            cloudNewViewModel.getAllFile(requireContext(), it.id, OfficeApp.getCloudManager(currentCloud))
        } else {
            // The cache name falls back to the item id when the name is null, so an unnamed file
            // still gets a file name.
            downloadCloudFile(it, File(requireContext().cacheDir, safeCacheName(it.name ?: it.id)), true)
        }
    }
    /**
     * Read from the "account" argument in bindView; null when that argument is missing.
     */
    var currentAccount: CloudAccountDto? = null
    var cloudManager: CloudManager? = null
    /**
     * Chosen in bindView and passed to every OfficeApp.getCloudManager call, so listing, download,
     * rename and delete all go to the same drive.
     */
    var currentCloud: CloudDriveType = CloudDriveType.GOOGLE_DRIVE

    /**
     * Set by the upload callback here and by rename in the menu listener; both are reset after the
     * next non-empty list is committed, and that commit scrolls to the top.
     */
    var isUploading = false
    var isRenaming = false
    /**
     * Copied from the last downloadCloudFile call and read when the download finishes: true leads
     * to the save prompt, false opens the editor directly.
     */
    var showCompleteDialog = false
    /**
     * Set when the user cancels a download from either dialog, so the download error runnable can
     * tell a cancel from a failure.
     */
    var isCancel = false

    /**
     * Shown when a file is opened without the save prompt; progressDialog is used for downloads
     * that show it.
     */
    var downloadingDialog: LoadingDialog? = null
    var progressDialog: ConflictDialog? = null

    override fun bindView() {
        showLoading()
        // The key "account" matches the one written by newInstance.
        currentAccount = arguments?.getParcelable("account")
        // Any cloud type other than the Google Drive value, including a null account, selects
        // OneDrive.
        if (currentAccount?.cloudType == CloudDriveType.GOOGLE_DRIVE.value) {
            currentCloud = CloudDriveType.GOOGLE_DRIVE
            cloudManager = OfficeApp.getCloudManager(currentCloud)
        } else {
            currentCloud = CloudDriveType.ONE_DRIVE
            cloudManager = OfficeApp.getCloudManager(currentCloud)
        }
        // The first listing of "root" is only requested from the initAccount callback, so it waits
        // for the account to be set up; loading is hidden just before that request.
        cloudNewViewModel.initAccount(
            requireContext(),
            currentAccount?.email.orEmpty(),
            OfficeApp.getCloudManager(currentCloud)
        ) {
            hideLoading()
            cloudNewViewModel.getAllFile(requireContext(), "root", OfficeApp.getCloudManager(currentCloud))
        }

        // The shared preference repository is created on first use and reused afterwards.
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        val prefRepository = Logger.prefRepository!!
        // The open account's person id is stored under currentCloudId, with "none" when the
        // account or its id is null.
        val personId = currentAccount?.personId ?: "none"
        prefRepository.settingPref?.edit()?.putString(prefRepository.currentCloudId, personId)?.apply()

        mBinding?.tvNameAccount?.text = "${currentAccount?.displayName ?: "Unknown"}"
        mBinding?.rvCloudFile?.adapter = cloudFileAdapter

        mBinding?.ivCloudUpload?.setOnDelayClickListener {
            CustomTracking.trackingScreenActive(context, "CloudFileFragment", "click_upload")
            // Uploads go into the folder currently open on the manager, or "root" when it has
            // none.
            val currentPath = this.cloudManager?.mCurrentPath ?: "root"
            val bundle = Bundle()
            bundle.putString("fileId", currentPath)
            bundle.putString("account_type", currentCloud.value)
            val uploadFragment = CloudUploadFragment()
            uploadFragment.arguments = bundle
            uploadFragment.uploadCallBack = object : SimpleActionCallback {
                override fun onSuccess(data: Any?) {
                    // isUploading makes the next committed non-empty list scroll to position 0.
                    isUploading = true
                    showLoading()
                    // The upload fragment must pass a List of MyCloudDocument here.
                    cloudNewViewModel.addNewUploadFile(data as List<MyCloudDocument>)
                    Toast.makeText(
                        context,
                        context?.getString(R.string.upload_success),
                        Toast.LENGTH_SHORT

                    ).show()
                }
                override fun onFailure(data: Any?) {

                }
            }
            this.addFragment(uploadFragment, true)
        }

        mBinding?.lnToolbar?.btnTitleAction?.gone()

        mBinding?.lnToolbar?.btnTitleBack?.setOnDelayClickListener {
            activity?.onBackPressed()
        }

    }


    override fun observeData() {
        // The hiding of loading and of the opening dialog is posted 200 ms later and runs for
        // every emission, even null; a null list leaves the views as they were.
        cloudNewViewModel.mListFileLiveData.observe(this) {
            Handler(Looper.getMainLooper()).postDelayed({
                downloadingDialog?.let {
                    if (it.isShowing) {
                        downloadingDialog?.dismiss()
                    }
                }
                hideLoading()
            }, 200)
            if (it != null) {
                CustomTracking.trackingScreenActive(context, "CloudFileFragment", "load_file_list_success")
                // An empty list swaps the recycler for the empty view without submitting, so the
                // adapter keeps its previous items.
                if (it.isEmpty()) {
                    mBinding?.lnEmpty?.visible()
                    mBinding?.rvCloudFile?.gone()
                } else {
                    mBinding?.lnEmpty?.gone()
                    mBinding?.rvCloudFile?.visible()

                    // The commit callback runs after the new list is applied, so the scroll
                    // happens against the new items.
                    cloudFileAdapter.submitList(it) {
                        if (isUploading || isRenaming) {
                            isUploading = false
                            isRenaming = false
                            this.mBinding?.rvCloudFile?.scrollToPosition(0)
                        }
                    }

                }
            }
        }

        cloudNewViewModel.mProgressLiveData.observe(this) {
            // Progress arrives as a fraction; for example 0.456 gives 45 because toInt truncates,
            // and null gives 0.
            val percent = ((it ?: 0.0) * 100).toInt()
            progressDialog?.let { dialog ->
                try {
                    // Only the save-prompt dialog is updated, and only while it is showing; a
                    // binding of another type is skipped by the safe cast.
                    if (dialog.isShowing) (dialog.mBinding as? DialogDownloadingCloudBinding)?.pbDownloadingPercent?.progress = percent
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        // filePath goes to notifyNewFileCreate, and the path its callback returns is what
        // CloudFileFragmentAdListener opens.
        cloudNewViewModel.mDownloadLiveData.observe(this) { filePath ->
            if (filePath != null) {
                activity?.let { fragmentActivity ->
                    notifyNewFileCreate(fragmentActivity, filePath, false) {
                        // Kind 0 cancels the progress dialog and shows the save prompt before the
                        // editor; kind 1 opens the editor directly.
                        Handler(Looper.getMainLooper()).post {
                            if (showCompleteDialog) {
                                progressDialog?.cancel()
                                CloudFileFragmentAdListener(this, it, 0).onAdsDismiss()
                            } else {
                                activity?.runOnUiThread {
                                    CloudFileFragmentAdListener(this, it, 1).onAdsDismiss()
                                }
                            }
                        }
                    }
                }
            }
        }

        // List and edit errors only end the loading state; the current list stays on screen.
        cloudNewViewModel.mListFileErrorLiveData.observe(this) {
            hideLoading()
        }

        cloudNewViewModel.mEditFileErrorLiveData.observe(this) {
            hideLoading()
        }

        // Both dialogs are cancelled because either one may be open, depending on
        // showCompleteDialog.
        cloudNewViewModel.mDownloadErrorLiveData.observe(this) { msg ->
            CustomTracking.trackingScreenActive(context, "CloudFileFragment", "download_file_error")
            progressDialog?.cancel()
            downloadingDialog?.cancel()
            hideLoading()
            Toast.makeText(
                context,
                msg,
                Toast.LENGTH_SHORT

            ).show()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is activity-scoped and survives this fragment, so its data is cleared
        // here.
        cloudNewViewModel.clearData()
    }

    fun downloadCloudFile(item: MyCloudDocument, newFile: File, showCompleteDialog: Boolean) {
        // Items with a size of 0 or less are not downloaded; a toast is shown instead.
        if (item.size > 0) {
            // Stored on the fragment so the download observer, which runs later, knows which
            // dialog path was taken.
            this@CloudFileFragment.showCompleteDialog = showCompleteDialog
            if (showCompleteDialog) {
                CustomTracking.trackingScreenActive(context, "CloudFileFragment", "download_file_start")
                // Cancelling either dialog sets isCancel before the cancel request, which is keyed
                // by the target file path.
                progressDialog = ConflictDialog(getNonNullContext(), CloudFileDownloadCallback {
                    isCancel = true
                    cloudNewViewModel.cancelUploadDownloadFile(requireContext(), newFile.path)
                })
                progressDialog?.show()
            } else {
                CustomTracking.trackingScreenActive(context, "CloudFileFragment", "open_file_start")

                this@CloudFileFragment.downloadingDialog = LoadingDialog(
                    getNonNullContext(),
                    getString(R.string.opening),
                    item.name,
                    object : SingleActionCallback {
                        override fun onAction(result: Any?) {
                            isCancel = true
                            cloudNewViewModel.cancelUploadDownloadFile(requireContext(), newFile.path)
                        }
                    }
                )
                this@CloudFileFragment.downloadingDialog?.show()
            }

            // The download only starts while the fragment still has a context.
            context?.let {
                cloudNewViewModel.downloadFile(
                    getNonNullContext(),
                    item,
                    newFile,
                    OfficeApp.getCloudManager(currentCloud)
                )
            }
        } else {
            Toast.makeText(
                context,
                "File is unavailable, please check again",
                Toast.LENGTH_SHORT

            ).show()

        }
    }

    override fun trackingFragmentName(): String {
        return "CloudFileFragment"
    }

    /** Keeps a cloud file name as a single entry inside the cache directory. */
    private fun safeCacheName(name: String): String {
        // Path separators become underscores, and an empty, "." or ".." name gets a leading
        // underscore; for example "a/b.docx" becomes "a_b.docx", ".." becomes "_.." and "" becomes
        // "_".
        val cleaned = name.replace('/', '_').replace('\\', '_')
        return if (cleaned.isEmpty() || cleaned == "." || cleaned == "..") "_$cleaned" else cleaned
    }

    companion object {
        /** The file list of the given account. */
        fun newInstance(account: CloudAccountDto) = CloudFileFragment().apply {
            arguments = Bundle().apply { putParcelable("account", account) }
        }
    }

    override fun handlerBackPress() {
        // Back is ignored while loading is shown, so no second listing starts during one in
        // progress.
        if (this.isLoadingShow) {
            return
        }
        // At the root, or with a single entry left in the parent list, back leaves the screen.
        if (OfficeApp.getCloudManager(currentCloud).mCurrentPath == "root" || OfficeApp.getCloudManager(currentCloud)
                .mListParentFolder.size == 1
        ) {
            popBackStack()
        } else {
            showLoading()
            // Otherwise the last parent entry is dropped and the new last one is listed; with
            // [root, A, B] the list becomes [root, A] and A is loaded.
            OfficeApp.getCloudManager(currentCloud).mListParentFolder.removeLast()
            cloudNewViewModel.getAllFile(
                requireContext(),
                OfficeApp.getCloudManager(currentCloud).mListParentFolder.last(),
                OfficeApp.getCloudManager(currentCloud)
            )
        }
    }
}
