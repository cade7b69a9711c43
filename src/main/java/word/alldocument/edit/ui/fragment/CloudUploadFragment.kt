/*
 * Screen for browsing local storage folders, selecting files and queuing them for a cloud drive
 * picked from the fragment's accountType argument. bindView maps that argument and wires the
 * buttons and search field. observeData subscribes to the document view model, whose folder
 * listings feed both the adapter and currentList, then asks for the root listing. Tapping a folder
 * loads it and appends a breadcrumb view tagged with its path; tapping a breadcrumb prunes deeper
 * crumbs and listPath entries by path length. The cloud view model's upload LiveData drives one
 * progress dialog kept in uploadDialog: -1 opens it, 0 or 100 closes it with a toast, and other
 * values set its progress.
 */
package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.lang.ref.WeakReference
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.hideKeyboard
import word.alldocument.edit.extension.setEnable
import word.alldocument.edit.extension.showSuccessToast
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.adapter.CloudUploadFileAdapter
import word.alldocument.edit.ui.dialog.DialogActionCallback2
import word.alldocument.edit.ui.dialog.DialogArg
import word.alldocument.edit.ui.dialog.DialogFactory
import word.alldocument.edit.ui.dialog.DialogType
import word.alldocument.edit.ui.viewmodel.CloudViewModelRemake
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel
import word.alldocument.edit.utils.cloud.util.CloudDriveType

class CloudUploadFragment : BaseFragment(R.layout.fragment_cloud_upload) {
    /**
     * Progress dialog for the current transfer, or null when none is open; the back button checks
     * it to choose between a cancel prompt and leaving.
     */
    var uploadDialog: Dialog? = null
    /**
     * Set in bindView; Google Drive is also the fallback when the argument is missing or
     * unrecognised.
     */
    var currentCloud = CloudDriveType.GOOGLE_DRIVE

    /**
     * Scoped to the host activity, so any fragment of that activity asking for this type gets the
     * same instance and the same transfer LiveData.
     */
    val cloudNewViewModel by activityViewModels<CloudViewModelRemake>()


    val documentViewModel by activityViewModels<MyDocumentViewModel>()

    /**
     * Stack of opened folder paths, seeded with the "root" marker in observeData; breadcrumb
     * clicks prune it to entries no longer than the clicked path.
     */
    var listPath = mutableListOf<String>()
    /// file list search
    var currentList = mutableListOf<MyDocument>()

    companion object {
        private const val ARG_ACCOUNT_TYPE = "accountType"
    }

    /**
     * Observers are registered before the root listing is requested, whose result comes back
     * through rootStorageLiveData.
     */
    override fun observeData() {
        cloudNewViewModel.apply {
            mUploadLiveData.observe(this@CloudUploadFragment) {
                // -1 means the transfer is queued but not begun: any earlier dialog is closed with
                // its dismiss listener cleared first, so no dismiss handling runs, and a fresh
                // non-cancelable dialog is built whose left button cancels.
                if (it == -1) {
                    // chưa bắt đầu upload
                    // show progress load file
                    uploadDialog?.setOnDismissListener(null)
                    uploadDialog?.dismiss()
                    uploadDialog = null
                    // With no fragment manager, uploadDialog stays null and the show call below
                    // does nothing.
                    getFragmentManager()?.let { fragmentManager ->
                        uploadDialog = DialogFactory(
                            dialogType = DialogType.PROGRESS_TYPE, args = DialogArg(
                                title = getString(R.string.waiting),
                                subTitle = getString(R.string.waiting_for_file_to_upload),
                                hint = getString(R.string.cancel),
                                isCancelable = false
                            ), fragmentManager = fragmentManager, callback = object : DialogActionCallback2() {
                                override fun onClickLeftEvent(data: String?) {
                                    cloudNewViewModel.cancelUploadDownloadFile(requireContext(), null)
                                }

                                override fun onClickRightEvent(data: String?) {
                                }
                            })
                    }
                    uploadDialog?.show()
                } else {
                    //đã bắt đầu upload
                    if (it == 0) {
                        // 0 is taken as failure: the dialog is closed the same way and a toast
                        // with the upload-failed text is shown.
                        uploadDialog?.setOnDismissListener(null)
                        uploadDialog?.dismiss()
                        uploadDialog = null
                        val wr = WeakReference(requireActivity())
                        wr.get()?.let { ctx ->
                            showSuccessToast(
                                ctx,
                                getString(R.string.upload_file_failed)
                            )
                        }
                    } else {
                        (uploadDialog as? DialogFactory)?.setProgress(it)
                        // Every value other than -1 and 0 has already been passed on as progress;
                        // only 100 also closes the dialog and shows the success toast, so 40 just
                        // moves the bar.
                        if (it == 100) {
                            uploadDialog?.setOnDismissListener(null)
                            uploadDialog?.dismiss()
                            uploadDialog = null
                            val wr = WeakReference(requireActivity())
                            wr.get()?.let { ctx ->
                                showSuccessToast(
                                    ctx,
                                    getString(R.string.upload_file_success)
                                )
                            }

                        }
                    }

                }

            }
        }
        // The list goes to the adapter as a copy, currentList is replaced so search filters the
        // folder on screen, the spinner hides, and the empty view replaces the list when nothing
        // is found.
        documentViewModel.allFolder.observe(this) {
            adapter.submitList(it.toMutableList())
            currentList.apply {
                clear()
                addAll(it)
            }
            requireView().findViewById<ProgressBar>(R.id.pgb_cloud_upload).gone()
            if (it.isEmpty()) {
                requireView().findViewById<NestedScrollView>(R.id.nsv_cloud_empty).visible()
                requireView().findViewById<RecyclerView>(R.id.rv_cloud_upload).gone()
            } else {
                requireView().findViewById<RecyclerView>(R.id.rv_cloud_upload).visible()
                requireView().findViewById<NestedScrollView>(R.id.nsv_cloud_empty).gone()
            }
        }
        // Same handling as allFolder, for the root storage listing.
        documentViewModel.rootStorageLiveData.observe(this) {
            adapter.submitList(it.toMutableList())
            currentList.apply {
                clear()
                addAll(it)
            }
            requireView().findViewById<ProgressBar>(R.id.pgb_cloud_upload).gone()
            if (it.isEmpty()) {
                requireView().findViewById<NestedScrollView>(R.id.nsv_cloud_empty).visible()
                requireView().findViewById<RecyclerView>(R.id.rv_cloud_upload).gone()
            } else {
                requireView().findViewById<RecyclerView>(R.id.rv_cloud_upload).visible()
                requireView().findViewById<NestedScrollView>(R.id.nsv_cloud_empty).gone()
            }
        }

        // "root" is a marker, not a path; it survives breadcrumb pruning as long as the clicked
        // path has at least four characters.
        listPath.add("root")
        documentViewModel.getRootStorage(requireContext())

    }

    /**
     * Built at construction so both observeData and bindView can use it; the lambda gets the
     * tapped document and a number that, for non-folders, is shown on the confirm button.
     */
    val adapter = CloudUploadFileAdapter { file, folder ->
        val fileChild = File(file.path)
        // Directories open in place and add a breadcrumb; anything else only refreshes the confirm
        // button.
        if (fileChild.isDirectory) {
            // The new listing arrives through the allFolder observer.
            documentViewModel.loadAllFolder(file.path)
            listPath.add(file.path)
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_folder_path, null)
            // The tag holds the folder path, used to tell whether this crumb is the current folder
            // and to prune deeper crumbs by path length.
            view.tag = file.path

            // forceName wins over the file's own name when set.
            view.findViewById<TextView>(R.id.tv_path).text =
                file.forceName ?: fileChild.name

            view.setOnClickListener {
                // Clicking the last crumb, the folder already shown, does nothing.
                if (view.tag != listPath.lastOrNull()) {
                    documentViewModel.loadAllFolder(fileChild.path, false)

                    // Iterates a copy of the children so removing them during the loop is safe;
                    // crumbs whose tag is no longer than the clicked path stay, while untagged
                    // children and longer tags are removed. Clicking /a/b keeps /a and /a/b and
                    // drops /a/b/c.
                    requireView().findViewById<LinearLayout>(R.id.ln_path).children.toList().forEach {
                        if (it.tag != null) {
                            if (it.tag.toString().length <= fileChild.path.length)
                                return@forEach
                        }
                        requireView().findViewById<LinearLayout>(R.id.ln_path)
                            .removeView(it)
                    }

                    // Pruned by length alone, matching the crumb rule: with root, /a, /a/b, /a/b/c
                    // and a click on /a/b, the list becomes root, /a, /a/b.
                    listPath = listPath.filter {
                        if (it.length > fileChild.path.length)
                            false
                        else true
                    } as MutableList<String>
                }
            }

            requireView().findViewById<LinearLayout>(R.id.ln_path).addView(view)

            // Posted so the scroll runs after the new crumb is laid out and the full row width is
            // known.
            requireView().findViewById<HorizontalScrollView>(R.id.hsv_path).post {
                requireView().findViewById<HorizontalScrollView>(R.id.hsv_path)
                    .fullScroll(HorizontalScrollView.FOCUS_RIGHT)
            }
        } else {
            // A non-zero number is put into the label and enables the button.
            if (folder != 0) {
                requireView().findViewById<TextView>(R.id.tv_confirm).text =
                    getString(R.string.upload_x, folder.toString())
                requireView().findViewById<View>(R.id.tv_confirm).setEnable(true)
            } else {
                // At zero the formatted label keeps only its letters, dropping the digit, spaces
                // and punctuation, and the button is disabled.
                requireView().findViewById<TextView>(R.id.tv_confirm)
                    .text =
                    getString(R.string.upload_x, folder.toString()).filter { it.isLetter() }
                requireView().findViewById<View>(R.id.tv_confirm).setEnable(false)
            }

        }
    }

    /**
     * Maps the accountType argument to a cloud type, starts the confirm button in its disabled
     * letters-only state, attaches the adapter and wires upload, search and back.
     */
    override fun bindView() {
        currentCloud =
            when (arguments?.getString(ARG_ACCOUNT_TYPE)) {
                "google-drive" -> {
                    CloudDriveType.GOOGLE_DRIVE
                }
                "one-drive" -> {
                    CloudDriveType.ONE_DRIVE
                }
                else -> {
                    CloudDriveType.GOOGLE_DRIVE
                }
            }

        // Same letters-only label as the zero-selection case in the adapter callback.
        requireView().findViewById<TextView>(R.id.tv_confirm).text =
            getString(R.string.upload_x, "").filter { it.isLetter() }
        requireView().findViewById<View>(R.id.tv_confirm).setEnable(false)

        requireView().findViewById<RecyclerView>(R.id.rv_cloud_upload).adapter = adapter

        // Shows the spinner and queues the selected files for the chosen cloud under the fixed
        // path "My Drive" with request code 1; files!! throws if the adapter returns null. The
        // progress dialog opens when the upload LiveData later emits -1.
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val files = adapter.getListSelectedFile()
            requireView().findViewById<ProgressBar>(R.id.pgb_cloud_upload)?.visible()
            // upload file
            cloudNewViewModel.addUploadDownloadFile(
                file = files!!,
                cloudType = currentCloud,
                cloudPath = "My Drive",
                requestCode = 1
            )
        }
        requireView().findViewById<LinearLayout>(R.id.ln_cloud_root).setOnClickListener {

        }
        // Swaps the title bar for the search bar and focuses the input.
        requireView().findViewById<ImageView>(R.id.iv_cloud_search).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ln_search).visible()
            requireView().findViewById<View>(R.id.ln_title).gone()
            requireView().findViewById<EditText>(R.id.ed_search).requestFocus()
        }

        // Restores the full listing from currentList, which search never modifies.
        requireView().findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            clearSearch()
            adapter.submitList(currentList)
        }

        requireView().findViewById<TextView>(R.id.ed_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Filters on every change, case-sensitively, matching either fileName() or forceName;
            // because currentList stays whole, deleting characters widens the results again, and
            // an empty query matches everything.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                adapter.submitList(currentList.filter {
                    (it.fileName().contains(s.toString()) || it.forceName?.contains(s.toString()) == true)
                }.toMutableList())
            }
            override fun afterTextChanged(s: Editable?) {}

        })

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            // While an upload dialog exists, back asks before cancelling. The confirmation is
            // shown on its own and uploadDialog keeps the progress dialog, so back keeps asking.
            if (uploadDialog != null) {
                // With no fragment manager, no prompt is shown and back does nothing.
                getFragmentManager()?.let { fragmentManager ->
                    val confirmDialog = DialogFactory(
                        dialogType = DialogType.DOUBLE_BUTTON_TYPE, args = DialogArg(
                            title = getString(R.string.alert),
                            content = getString(R.string.are_you_sure_you_want_to_cancel_this_file_uploading),
                            leftHint = getString(R.string.no),
                            rightHint = getString(R.string.yes),
                            isTransparent = true,
                            isCancelable = false
                        ), fragmentManager = fragmentManager, callback = object : DialogActionCallback2() {
                            override fun onClickLeftEvent(data: String?) {
                            }

                            // Yes only asks the view model to cancel; uploadDialog is left
                            // untouched here.
                            override fun onClickRightEvent(data: String?) {
                                cloudNewViewModel.cancelUploadDownloadFile(requireContext(), null)
                            }
                        })
                    confirmDialog.show()
                }
            } else activity?.onBackPressed()
        }
    }

    /**
     * Hides the search bar and keyboard, restores the title and drops focus from the input.
     */
    fun clearSearch() {
        requireView().findViewById<LinearLayout>(R.id.ln_search).gone()
        requireView().findViewById<View>(R.id.ln_title).visible()
        requireView().findViewById<EditText>(R.id.ed_search).clearFocus()
        activity?.hideKeyboard()
    }
}
