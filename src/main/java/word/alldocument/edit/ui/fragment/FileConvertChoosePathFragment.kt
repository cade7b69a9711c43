/*
 * Browses device storage one folder at a time, with the folder's contents in a list and a
 * breadcrumb bar of the opened folders above it. observeData asks the view model for the root
 * storage. rootStorageLiveData then sets currentFile and requests a listing, and each allFolder
 * result fills the adapter. Tapping a folder row or a breadcrumb goes through loadSpecificStorage,
 * which updates the breadcrumbs and currentFile and requests the new listing. The up row moves
 * currentFile to its parent. The select button passes currentFile's path to onPathChoose and
 * finishes the activity. The ln_path children carry folder paths as tags, and both trimming and
 * the last-crumb check rely on them.
 */
package word.alldocument.edit.ui.fragment

import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.setEnable
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.SecondaryActivity
import word.alldocument.edit.ui.adapter.FileAdapter
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel

class FileConvertChoosePathFragment : BaseFragment(R.layout.fragment_ftp_choose_path) {
    val documentViewModel: MyDocumentViewModel by activityViewModels()
    /**
     * Row clicks open folders in place. A file is instead recorded as recent and opened by
     * SecondaryActivity with the "file_convert" label, so the host activity must be a
     * SecondaryActivity or the cast throws.
     */
    val adapter = FileAdapter(
        false,
        { document ->
            val file = File(document.path)
            if (file.isDirectory) {
                // Large folders take a while to list, so show the loading indicator
                if ((file.listFiles()?.toList()?.size ?: 0) > 20)
                    // A folder with 21 entries shows the indicator and one with 20 does not. The
                    // allFolder observer hides it again 300 ms after the listing arrives.
                    activity?.findViewById<ProgressBar>(R.id.loading_view)?.visible()
                // Passing false appends a new breadcrumb for this folder instead of trimming
                // existing ones.
                loadSpecificStorage(document, false)
            } else {
                documentViewModel.setRecentFile(document.path)
                (activity as SecondaryActivity).openDocument(
                    document.path,
                    0,
                    "file_convert",
                    true
                )
            }
        }
    )
    /**
     * The folder currently listed, which the up row and the select button read. It is written by
     * loadSpecificStorage, the up row and the root storage observer.
     */
    var currentFile: File? = null
    /**
     * Set by the host to receive the chosen absolute path. If it is null, select still finishes
     * the activity but reports nothing.
     */
    var onPathChoose: ((String) -> Unit)? = null
    /**
     * True from observeData until the first loadSpecificStorage call. While it is true, the up row
     * ignores taps.
     */
    var isRoot = false
    /**
     * Every view lookup here uses !!, so this must run only while the fragment's view exists.
     */
    override fun bindView() {
        requireContext().let {
            try {
                // An analytics failure is only printed, so setup continues.
                FirebaseAnalytics.getInstance(it).logEvent(
                    "ev_flow_app", bundleOf(
                        "screen" to "ftp_storage_start",
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        view?.findViewById<TextView>(R.id.tv_tab_title)!!.text =
            getString(R.string.storage)
        view?.findViewById<View>(R.id.tv_select)!!.gone()
        view?.findViewById<RecyclerView>(R.id.rv_ftp)!!.adapter = adapter
        view?.findViewById<ImageView>(R.id.iv_backk)!!.setOnClickListener {
            activity?.finish()
        }
        view?.findViewById<LinearLayout>(R.id.ln_root)!!.setOnClickListener {
            currentFile?.let {
                // Going up works only while isRoot is false. At the external storage root it does
                // nothing.
                if (!isRoot) {
                    // This is an exact string comparison with the external storage path, so the
                    // walk up stops at that folder.
                    if (it.absolutePath == Environment.getExternalStorageDirectory().path)
                        return@setOnClickListener
                    else {
                        // A file with no parent leaves currentFile null, and both blocks below
                        // then skip without reloading.
                        currentFile =
                            it.parent?.let { it1 -> File(it1) }
                        currentFile?.let { file ->
                            if (!file.exists()) {
                                // If the parent folder does not exist, the root storage is listed
                                // instead and going up is blocked until loadSpecificStorage clears
                                // isRoot.
                                isRoot = true
                                documentViewModel.loadAllFolder(
                                    Environment.getExternalStorageDirectory().path,
                                    false
                                )
                                // Crumbs after the one tagged with the new folder's path are
                                // removed. With tags /s, /s/a, /s/a/b and file /s/a, index 1
                                // matches and 3 - 2 = 1 view is removed. When no tag matches,
                                // nothing is removed.
                                val childCount =
                                    view?.findViewById<LinearLayout>(R.id.ln_path)?.childCount ?: 0
                                for (index in 0 until childCount) {
                                    if (view?.findViewById<LinearLayout>(R.id.ln_path)?.getChildAt(
                                            index
                                        )?.tag == file.absolutePath
                                    ) {
                                        view?.findViewById<LinearLayout>(R.id.ln_path)?.removeViews(
                                            index + 1,
                                            childCount - (index + 1)
                                        )
                                        break
                                    }
                                }
                                // Posting delays the scroll until after layout, so fullScroll sees
                                // the updated strip width.
                                view?.findViewById<HorizontalScrollView>(R.id.hsv_path)
                                    ?.post {
                                        view?.findViewById<HorizontalScrollView>(R.id.hsv_path)
                                            ?.fullScroll(View.FOCUS_RIGHT)
                                    }
                                return@setOnClickListener
                            }
                        }
                        currentFile?.let { file ->
                            file.absolutePath.let {
                                // The normal case lists the parent folder and trims the
                                // breadcrumbs the same way as the fallback above.
                                documentViewModel.loadAllFolder(it, false)
                                val childCount =
                                    view?.findViewById<LinearLayout>(R.id.ln_path)?.childCount ?: 0
                                for (index in 0 until childCount) {
                                    if (view?.findViewById<LinearLayout>(R.id.ln_path)?.getChildAt(
                                            index
                                        )?.tag == file.absolutePath
                                    ) {
                                        view?.findViewById<LinearLayout>(R.id.ln_path)?.removeViews(
                                            index + 1,
                                            childCount - (index + 1)
                                        )
                                        break
                                    }
                                }
                                view?.findViewById<HorizontalScrollView>(R.id.hsv_path)
                                    ?.post {
                                        view?.findViewById<HorizontalScrollView>(R.id.hsv_path)
                                            ?.fullScroll(View.FOCUS_RIGHT)
                                    }
                            }
                        }
                    }
                }
            }

        }
        // Select stays disabled until loadSpecificStorage enables it.
        view?.findViewById<View>(R.id.tv_select)!!.setEnable(false)
        view?.findViewById<TextView>(R.id.tv_select)!!.setOnClickListener {
            currentFile?.let {
                if (it.absolutePath == Environment.getExternalStorageDirectory().path) {
                    onPathChoose?.invoke(it.absolutePath)
                } else {
                    onPathChoose?.invoke(it.absolutePath)
                }
                // The activity finishes only when a folder is set. With currentFile null, the tap
                // does nothing.
                activity?.finish()
            }
        }
        // The first breadcrumb stands for external storage and is shown under the internal storage
        // label. It is tagged with that path so that trimming can find it.
        val v = LayoutInflater.from(requireContext()).inflate(R.layout.item_folder_path, null)
        val internalStorage =
            MyDocument(
                android.os.Environment.getExternalStorageDirectory().path, forceName = getString(
                    R.string.storage_internal)
            )
        v.tag = internalStorage.path
        v.findViewById<TextView>(R.id.tv_path).apply { text = internalStorage.forceName ?: File(internalStorage.path).name }
        v.setOnClickListener {
            val lnPath = view?.findViewById<LinearLayout>(R.id.ln_path)
            // Tapping the last crumb, which is the current folder, does nothing. Any earlier crumb
            // reloads with isBackFolder true, so the crumbs after it are dropped.
            if (it.tag != lnPath?.getChildAt(lnPath.childCount - 1)?.tag) {
                loadSpecificStorage(internalStorage, true)
            }
        }
        view?.findViewById<LinearLayout>(R.id.ln_path)!!.addView(v)
        view?.findViewById<HorizontalScrollView>(R.id.hsv_path)!!
            .post {
                view?.findViewById<HorizontalScrollView>(R.id.hsv_path)!!
                    .fullScroll(View.FOCUS_RIGHT)
            }
    }

    /**
     * isBackFolder false appends a crumb for the document, and true trims back to the crumb whose
     * tag equals document.path. A path that does not exist lists the external storage root, but
     * currentFile still holds the requested file.
     */
    fun loadSpecificStorage(document: MyDocument, isBackFolder: Boolean) {
        isRoot = false
        // This enables select as soon as any folder is opened here.
        view?.findViewById<View>(R.id.tv_select)!!.setEnable(!isRoot)

        val file = File(document.path)
        if (!isBackFolder) {
            // Append a breadcrumb entry for the opened folder
            val v = LayoutInflater.from(requireContext()).inflate(R.layout.item_folder_path
                , null)
            v.tag = document.path
            v.findViewById<TextView>(R.id.tv_path)
                .apply { text = document.forceName ?: file.name }
            v.setOnClickListener {
                val lnPath = view?.findViewById<LinearLayout>(R.id.ln_path)
                if (it.tag != lnPath?.getChildAt(
                        lnPath.childCount - 1
                    )?.tag
                ) {
                    loadSpecificStorage(document, true)
                }
            }

            view?.findViewById<LinearLayout>(R.id.ln_path)!!.addView(v)
            view?.findViewById<HorizontalScrollView>(R.id.hsv_path)!!
                .post {
                    view?.findViewById<HorizontalScrollView>(R.id.hsv_path)
                        ?.fullScroll(View.FOCUS_RIGHT)
                }

        } else {
            // Drop the breadcrumb entries after the chosen folder
            val childCount = view?.findViewById<LinearLayout>(R.id.ln_path)!!.childCount
            loop@ for (index in 0 until childCount) {
                // Tags are compared with document.path exactly as given, matching the values
                // stored at 157 and 182.
                if (view?.findViewById<LinearLayout>(R.id.ln_path)!!.getChildAt(index).tag == document.path) {
                    view?.findViewById<LinearLayout>(R.id.ln_path)!!.removeViews(
                        index + 1,
                        view?.findViewById<LinearLayout>(R.id.ln_path)!!.childCount - (index + 1)
                    )
                    break@loop
                }
            }
        }
        currentFile = file

        if (!file.exists()) {
            documentViewModel.loadAllFolder(
                android.os.Environment.getExternalStorageDirectory().path,
                false
            )
        } else {
            currentFile?.let { file ->
                file.path.let {
                    documentViewModel.loadAllFolder(it, false)
                }
            }
        }
    }

    override fun observeData() {
        // The observer is tied to the fragment's own lifecycle.
        documentViewModel.allFolder.observe(this)
        {
            // An empty result keeps the previous list.
            if (it.isNotEmpty()) {
                adapter.set(it.toMutableList())
            }
            // The indicator is hidden after every emission, including empty ones. If the cast or
            // lookup fails, the error is only printed.
            view?.postDelayed({
                try {
                    (activity as SecondaryActivity).findViewById<ProgressBar>(R.id.loading_view)!!.gone()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 300)
        }
        documentViewModel.rootStorageLiveData.observe(this) {
            // first() requires at least one storage entry, because an empty list throws
            // NoSuchElementException.
            it.first().path.let { path ->
                this.currentFile = File(path)
                documentViewModel.loadAllFolder(path, false)
            }
        }
        // Set before requesting root storage, so going up stays inactive until a folder is opened
        // through loadSpecificStorage.
        isRoot = true
        // The result comes back through rootStorageLiveData, observed above.
        documentViewModel.getRootStorage(requireContext())
    }

}
