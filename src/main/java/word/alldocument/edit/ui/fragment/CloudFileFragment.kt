/*
 * Lists the files of one cloud account and lets the user browse folders, open or download files,
 * and act on items from a menu. Taps and the callback classes call the activity-scoped view model,
 * and the fragment observes that model's list, progress, download and error streams to update its
 * views. downloadCloudFile stores the target and mode on the fragment before starting. When the
 * result arrives, the media scan runs and CloudFileRunnable either offers or opens the file,
 * coordinating with a full-screen ad through isShowingAd and isWaitingForAds. A broadcast naming
 * an edited local file makes the view model update the cloud copy.
 */
package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.media.MediaScannerConnection
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.util.Locale
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.convertMimeToExtension
import word.alldocument.edit.extension.doNotShowAds
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.openFileByFragment
import word.alldocument.edit.extension.visible
import word.alldocument.edit.extension.isGGDriveFolder
import word.alldocument.edit.extension.setActiveCloudId
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.CloudActivity
import word.alldocument.edit.ui.adapter.CloudFileAdapter
import word.alldocument.edit.ui.dialog.ProgressDialogClickListener
import word.alldocument.edit.ui.dialog.RateDialogClickListener
import word.alldocument.edit.ui.viewmodel.CloudViewModelRemake
import word.alldocument.edit.utils.cloud.CloudInstance
import word.alldocument.edit.utils.cloud.manager.GoogleCloudManager
import word.alldocument.edit.utils.cloud.manager.OneDriveCloudManager
import word.alldocument.edit.utils.cloud.util.CloudDriveType

class CloudFileFragment : BaseFragment(R.layout.fragment_cloud_item) {

    /**
     * Target file and cloud id of the latest download. They are set by downloadCloudFile and read
     * by the download observer, CloudFileRunnable and the scan listener.
     */
    var currentDumpFile: File? = null
    var currentDumpId: String? = null
    var currentAccount: CloudAccountDto? = null
    /**
     * True for an explicit download (percent dialog, then completion dialog); false for
     * tap-to-open, where the file opens as soon as it arrives.
     */
    var showCompleteDialog = false
    var progressDialog: Dialog? = null
    var downloadingDialog: Dialog? = null
    /**
     * Set by both cancel callbacks. The next download result is then skipped, and the flag resets
     * after any result.
     */
    var isCancel = false
    /**
     * isShowingAd stays true while the ad started by downloadCloudFile is on screen. If the file
     * finishes meanwhile, CloudFileRunnable sets isWaitingForAds instead of opening it, and the
     * ad's dismiss action opens it.
     */
    var isShowingAd = false
    var isWaitingForAds = false
    var isFileDownloadCompleted = false
    override fun bindView() {
        GoogleCloudManager.getInstance(getNonNullContext())
        OneDriveCloudManager.getInstance(getNonNullContext())
        showLoading()
        // A missing type counts as "google-drive". Any other string, including OneDrive's value,
        // selects ONE_DRIVE.
        currentCloud = when (arguments?.getString(
            "accountType",
            "google-drive"
        )) {
            "google-drive" -> CloudDriveType.GOOGLE_DRIVE
            else -> CloudDriveType.ONE_DRIVE
        }
        currentAccount = arguments?.getParcelable("account")
        // Posted rather than called directly, so the back press happens after bindView has
        // returned.
        if (currentAccount == null) {
            // With no account there is no list to show: back to the account list.
            Handler(Looper.getMainLooper()).post { activity?.onBackPressed() }
        } else {
            // The loading shown above is hidden only when the view model posts a list or an error.
            cloudNewViewModel.initAccount(
                requireContext(),
                currentAccount!!.email,
                when (currentCloud) {
                    CloudDriveType.ONE_DRIVE -> OneDriveCloudManager.getInstance(getNonNullContext())
                    else -> GoogleCloudManager.getInstance(getNonNullContext())
                }
            )
            // "none" becomes the active id when the account has no person id.
            setActiveCloudId(requireContext(), currentAccount?.personId ?: "none")
            requireView().findViewById<TextView>(R.id.tv_name_account).text =
                currentAccount?.displayName ?: "Unknown"
            requireView().findViewById<RecyclerView>(R.id.rv_cloud_file).adapter = cloudFileAdapter
        }
        requireView().findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener { activity?.onBackPressed() }
        // The upload screen receives only the drive type; the account is not passed on.
        requireView().findViewById<ImageView>(R.id.iv_cloud_upload).setOnClickListener {
            (activity as? CloudActivity)?.replaceFragment(R.id.fragment_container, CloudUploadFragment().apply {
                arguments = Bundle().apply { putString("accountType", this@CloudFileFragment.currentCloud.value) }
            })
        }
    }

    /**
     * Observers use the fragment itself as owner, so they stay active until onDestroy, where the
     * receiver registered here is also removed.
     */
    override fun observeData() {
        cloudNewViewModel.mListFileLiveData.observe(this) { list ->
            downloadingDialog?.takeIf { it.isShowing }?.dismiss()
            hideLoading()
            // A null list (cleared on leaving) leaves the views as they are.
            if (list != null) {
                requireView().findViewById<View>(R.id.ln_empty)?.apply { if (list.isEmpty()) visible() else gone() }
                // A new list is passed each time, so the adapter never holds the view model's own
                // instance.
                cloudFileAdapter.submitList(list.toMutableList())
            }
        }
        // A null value counts as 0. Nothing changes unless the percent dialog is on screen.
        cloudNewViewModel.mProgressLiveData.observe(this) {
            // A fraction: 0.42 shows 42.
            progressDialog?.takeIf { it.isShowing }
                ?.findViewById<android.widget.ProgressBar>(R.id.pb_downloading_percent)?.progress = ((it ?: 0.0) * 100).toInt()
        }
        // Only a non-null document with a known target and no pending cancel triggers the scan and
        // the completion step. isCancel is cleared either way, so one cancel suppresses exactly
        // one result.
        cloudNewViewModel.mDownloadLiveData.observe(this) { document ->
            val file = currentDumpFile
            if (document != null && file != null && !isCancel) {
                progressDialog?.dismiss()
                downloadingDialog?.dismiss()
                MediaScannerConnection.scanFile(requireContext(), arrayOf(file.path), null, CloudFileScanListener(this))
                // Posted to the main looper, so CloudFileRunnable runs after this observer returns
                // rather than inside it.
                Handler(Looper.getMainLooper()).post(CloudFileRunnable(this, file))
            }
            isCancel = false
        }
        // Any error closes both dialogs and the loading view; the error value itself is not shown.
        cloudNewViewModel.mErrorLiveData.observe(this) {
            progressDialog?.dismiss()
            downloadingDialog?.dismiss()
            hideLoading()
        }
        // Registered as not exported, so it receives only broadcasts sent from this app.
        ContextCompat.registerReceiver(
            requireContext(),
            broadcastUpdateFile,
            IntentFilter("broadcast_update_file"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Local path of a cloud file that was opened or sent for update. It is deleted when a result
     * for request code 1000 returns.
     */
    var pathFileToDelete = ""

    /**
     * Deletes through the FileProvider URI whose authority is the package name plus ".provider".
     * If the path is not covered by that provider, getUriForFile throws; that exception, like any
     * failed delete, is only printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && pathFileToDelete.isNotBlank()) {
            val file = File(pathFileToDelete)
            if (file.exists()) {
                try {
                    val uri = FileProvider.getUriForFile(
                        requireContext(),
                        "${requireContext().packageName}.provider",
                        file
                    )
                    requireContext().contentResolver.delete(uri, null, null)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * unregisterReceiver throws when the receiver is not registered; that case is printed and
     * ignored.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            requireContext().unregisterReceiver(broadcastUpdateFile)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The view model is shared with the activity and outlives this view, so its data is cleared
     * before the view goes. The list observer ignores a null list.
     */
    override fun onDestroyView() {
        cloudNewViewModel.clearData()
        super.onDestroyView()
    }

    /**
     * Activity-scoped, so the callback classes reach this same instance through the fragment.
     */
    val cloudNewViewModel: CloudViewModelRemake by activityViewModels()
    /**
     * bindView replaces this from the arguments; GOOGLE_DRIVE holds only until then.
     */
    var currentCloud = CloudDriveType.GOOGLE_DRIVE
    /**
     * The first lambda handles a tap on an item; the second opens that item's menu anchored to the
     * tapped view.
     */
    private val cloudFileAdapter = CloudFileAdapter({ fileItem: MyCloudDocument ->
        if (fileItem.isFolder) {
            showLoading()
            cloudNewViewModel.getAllFile(
                getNonNullContext(),
                fileItem.id,
                when (currentCloud) {
                    CloudDriveType.ONE_DRIVE -> OneDriveCloudManager.getInstance(getNonNullContext())
                    else -> GoogleCloudManager.getInstance(getNonNullContext())
                }
            )
        } else {
            // Matches the display name case-insensitively, so "Report.PDF" counts. Names without
            // these endings open their link in another app instead.
            val definitelyOpen =
                fileItem.name.lowercase(Locale.ROOT).endsWith(".doc") ||
                    fileItem.name.lowercase(Locale.ROOT).endsWith(".docx") ||
                    fileItem.name.lowercase(Locale.ROOT).endsWith(".pdf") ||
                    fileItem.name.lowercase(Locale.ROOT).endsWith(".xls") ||
                    fileItem.name.lowercase(Locale.ROOT).endsWith(".xlsx") ||
                    fileItem.name.lowercase(Locale.ROOT).endsWith(".ppt") ||
                    fileItem.name.lowercase(Locale.ROOT).endsWith(".pptx") ||
                    fileItem.name.lowercase(Locale.ROOT).endsWith(".txt")
            if (definitelyOpen) {
                // Only letters of the display name are kept: "Team-1 A" becomes "TeamA". With no
                // account this part is empty.
                val folderDownloadName =
                    currentAccount?.displayName?.filter { it.isLetter() } ?: ""
                // Download folder is Downloads/google-drive_<letters>/.live under external
                // storage, created if missing.
                val file = File(
                    Environment.getExternalStorageDirectory(),
                    "${Environment.DIRECTORY_DOWNLOADS}${File.separator}google-drive_${folderDownloadName}${File.separator}.live"
                )
                file.mkdirs()
                // The name is the last path segment of the cloud name plus the extension for its
                // MIME type. For example, if that extension is ".pdf", "x/report" becomes
                // "report.pdf".
                val fileVideoDes = File(
                    file.path, "${File(fileItem.name).name}${
                        fileItem.mimeType.convertMimeToExtension()
                    }"
                )
                // Downloads only when the resolved file sits directly in that folder; otherwise
                // the tap does nothing.
                if (fileVideoDes.canonicalFile.parentFile == file.canonicalFile) {
                    showCompleteDialog = false
                    // false selects the open path: a loading dialog, and the file opens when it
                    // arrives.
                    downloadCloudFile(this, fileItem, fileVideoDes, false)
                }
            } else {
                // Set before handing the link to another app. A missing or unhandled link only
                // prints the exception.
                doNotShowAds = true
                try {
                    val uri = Uri.parse(fileItem.symLink)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }, { fileItem: MyCloudDocument, view: View ->
        val popup = PopupMenu(requireContext(), view)
        popup.setOnMenuItemClickListener(FavouriteMenuListener2(fileItem, this))
        popup.inflate(R.menu.cloud_menu)
        // The first menu entry is hidden for items whose MIME type counts as a Google Drive
        // folder.
        popup.menu.getItem(0).isVisible = !fileItem.mimeType.isGGDriveFolder()
        popup.show()
    })

    /**
     * Needs both string extras "path" and "fileId". It asks the view model to update that cloud
     * file from the local path, then marks the path for deletion.
     */
    private val broadcastUpdateFile = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val file = intent?.getStringExtra("path")
            val fileId = intent?.getStringExtra("fileId")
            if (!file.isNullOrBlank() && !fileId.isNullOrBlank()) {
                cloudNewViewModel.updateFile(
                    requireContext(),
                    when (currentCloud) {
                        CloudDriveType.ONE_DRIVE -> OneDriveCloudManager.getInstance(getNonNullContext())
                        else -> GoogleCloudManager.getInstance(getNonNullContext())
                    },
                    fileId,
                    MyDocument(file)
                )
                pathFileToDelete = file
            }
        }
    }

    /**
     * Instance shortcut that forwards to the companion function with this fragment.
     */
    fun downloadCloudFile(fileItem: MyCloudDocument, file: File, showCompleteDialog: Boolean) =
        downloadCloudFile(this, fileItem, file, showCompleteDialog)

    companion object {
        // Sets the "account" and "accountType" keys that bindView reads.
        fun openCloudFile(mContext: CloudActivity, account: CloudAccountDto?, type: CloudDriveType) {
            mContext.replaceFragment(R.id.fragment_container, CloudFileFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("account", account)
                    putString("accountType", type.value)
                }
            })
        }

        // Records the target, id and mode on the fragment, shows one of two dialogs, may show a
        // full-screen ad, then starts the download. The result returns through mDownloadLiveData.
        fun downloadCloudFile(
            fragment: CloudFileFragment,
            fileItem: MyCloudDocument,
            fileVideoDes: File,
            showCompleteDialog: Boolean
        ) {
            fragment.showCompleteDialog = showCompleteDialog
            fragment.currentDumpFile = fileVideoDes
            fragment.currentDumpId = fileItem.id
            // Explicit download: a percent dialog whose close button cancels the transfer, kept as
            // progressDialog for the progress observer.
            if (fragment.showCompleteDialog) {
                val context = fragment.getNonNullContext()
                val cancelCallback = CloudFileUploadCancelCallback(fragment, fileVideoDes)
                val dialog = Dialog(context, R.style.DialogStyle)
                fragment.progressDialog = dialog
                dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_downloading_cloud, null))
                dialog.findViewById<ImageView>(R.id.iv_downloading_close)
                    .setOnClickListener(ProgressDialogClickListener(cancelCallback, dialog, 0))
                dialog.setCancelable(false)
                dialog.show()
            } else {
                // Open path: a dialog showing the title and the file name, kept as
                // downloadingDialog so the list, download and error observers can close it.
                val title = fragment.getString(R.string.opening)
                val fileName = fileItem.name
                val context = fragment.getNonNullContext()
                val cancelCallback = CloudFileDownloadCancelCallback(fragment, fileVideoDes)
                val dialog = Dialog(context, R.style.DialogStyle)
                dialog.setContentView(R.layout.dialog_loading_cloud)
                if (title != null) {
                    dialog.findViewById<TextView>(R.id.tv_loading_title).text = title
                }
                if (fileName != null) {
                    dialog.findViewById<TextView>(R.id.tv_loading_file).text = fileName
                }
                dialog.findViewById<ImageView>(R.id.iv_loading_close)
                    .setOnClickListener(RateDialogClickListener(cancelCallback, dialog, 4))
                dialog.setCancelable(false)
                fragment.downloadingDialog = dialog
                dialog.show()
            }
            val activity = fragment.activity
            if (activity != null) {
                // With the remove-ads preference true, no ad is shown and isShowingAd is false, so
                // a finished download opens at once.
                if (!OfficeBaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)) {
                    if (OfficeConfigAds.getInstance().hasExistFullAds(null, null)) {
                        // Opens the file once the ad is closed if the download finished while it was shown
                        OfficeConfigAds.getInstance().onFullAdsDismiss = CommonAdsAction { isSuccess: Boolean ->
                            fragment.isShowingAd = false
                            if (isSuccess) {
                                if (fragment.isWaitingForAds) {
                                    fragment.openFileByFragment(
                                        fileVideoDes.path,
                                        0,
                                        false,
                                        "cloud_open",
                                        true,
                                        fileItem.id
                                    )
                                    fragment.pathFileToDelete = fileVideoDes.path
                                }
                            } else {
                                // When the ad fails, the file is not opened here. Its path is
                                // recorded for deletion only if the download had already
                                // completed.
                                if (fragment.isFileDownloadCompleted) {
                                    fragment.pathFileToDelete = fileVideoDes.path
                                }
                            }
                        }
                        // Set before showFullAds, so a download that finishes during the ad waits
                        // instead of opening.
                        fragment.isShowingAd = true
                        OfficeConfigAds.getInstance().showFullAds(activity, "cloud", "cloud")
                    }
                } else {
                    fragment.isShowingAd = false
                }
            }
            // The download starts whether or not an ad was shown; it is skipped only when the
            // fragment has no context.
            if (fragment.context != null) {
                fragment.cloudNewViewModel.downloadFile(
                    fragment.getNonNullContext(),
                    fileItem,
                    fileVideoDes,
                    when (fragment.currentCloud) {
                        CloudDriveType.ONE_DRIVE -> OneDriveCloudManager.getInstance(fragment.getNonNullContext())
                        else -> GoogleCloudManager.getInstance(fragment.getNonNullContext())
                    }
                )
            }
        }
    }
}
