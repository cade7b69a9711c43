/*
 * Lets the user browse device storage and pick a folder, handing the chosen path back through
 * onPathChoose, while tapping a plain file opens it as a document instead. Folder contents come
 * from the activity-scoped MyDocumentViewModel: loadSpecificStorage asks it to load a path, and
 * the allFolder observer feeds the result into the adapter. A row of breadcrumb views in ln_path,
 * each tagged with its folder path, mirrors the navigation. Tapping a folder appends a crumb, and
 * tapping a crumb trims every crumb after it. currentFile holds the folder being shown and is what
 * the select button returns.
 */
package word.alldocument.edit.ui.fragment

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.setEnable
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.SecondaryActivity
import word.alldocument.edit.ui.adapter.FileAdapter
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * Each access runs requireView().findViewById again, so these getters only work while the
 * fragment's view exists.
 */
private val FtpChoosePathFragment.rv_ftp: RecyclerView get() = requireView().findViewById(R.id.rv_ftp)
private val FtpChoosePathFragment.iv_backk: ImageView get() = requireView().findViewById(R.id.iv_backk)
private val FtpChoosePathFragment.ln_root: View get() = requireView().findViewById(R.id.ln_root)
private val FtpChoosePathFragment.tv_select: TextView get() = requireView().findViewById(R.id.tv_select)
private val FtpChoosePathFragment.ln_path: LinearLayout get() = requireView().findViewById(R.id.ln_path)
private val FtpChoosePathFragment.hsv_path: HorizontalScrollView get() = requireView().findViewById(R.id.hsv_path)
/**
 * Used on the inflated breadcrumb item views, not on the fragment root.
 */
private val View.tv_path: TextView get() = findViewById(R.id.tv_path)

class FtpChoosePathFragment : BaseFragment(R.layout.fragment_ftp_choose_path) {

    @JvmField var isRoot: Boolean = false
    @JvmField var currentFile: File? = null
    val documentViewModel: MyDocumentViewModel by activityViewModels()
    // Receives the chosen folder path after the fragment has popped itself off the back stack.
    var onPathChoose: ((String) -> Unit)? = null
    override fun bindView() {
        val context = requireContext()
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("screen", "ftp_storage_start")
            firebaseAnalytics.logEvent("ev_flow_app", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rv_ftp.adapter = adapter
        iv_backk.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Passes isBackFolder = true, so instead of adding a crumb this trims the bar back to the
        // root crumb tagged with the external storage path.
        ln_root.setOnClickListener {
            loadSpecificStorage(
                MyDocument(
                    path = Environment.getExternalStorageDirectory().path,
                    forceName = getString(R.string.storage_internal)
                ), true
            )
        }
        // Starts disabled and is enabled by loadSpecificStorage on the first navigation.
        tv_select.setEnable(false)
        tv_select.setOnClickListener {
            // Copied into a local so the nullable var can be smart-cast.
            val currentFile = currentFile
            if (currentFile != null) {
                parentFragmentManager.popBackStack()
                onPathChoose?.invoke(currentFile.path)
            }
        }
        val myDocument = MyDocument(
            path = Environment.getExternalStorageDirectory().path,
            forceName = getString(R.string.storage_internal)
        )
        // The root crumb gets the external storage path as its tag so later back navigation can
        // find it by tag.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_folder_path, null)
        view.tag = myDocument.path
        view.tv_path.text = myDocument.forceName ?: File(myDocument.path).name
        view.setOnClickListener {
            loadSpecificStorage(myDocument, true)
        }
        ln_path.addView(view)
        hsv_path.post {
            hsv_path.fullScroll(View.FOCUS_RIGHT)
        }
    }

    val adapter: FileAdapter =
        FileAdapter { document ->
            val file = File(document.path)
            if (file.isDirectory) {
                // Large folders show the activity's loading spinner, and the allFolder observer
                // hides it again; a folder with 25 entries shows it, one with 20 does not.
                if ((file.listFiles()?.size ?: 0) > 20) {
                    activity?.findViewById<ProgressBar>(R.id.loading_view)?.visible()
                }
                loadSpecificStorage(document, false)
            } else {
                // When isEnableRM is true the document opens at once; otherwise opening waits for
                // the full-screen ad to be dismissed.
                if (PurchaseAdLibrary.isEnableRM(requireContext())) {
                    documentViewModel.setRecentFile(document.path)
                    (activity as SecondaryActivity).openDocument(
                        document.path,
                        0,
                        "in_app_storage",
                        false
                    )
                } else {
                    // The open action is stored on the shared ads instance before showFullAds, so
                    // the document opens only when that dismiss callback runs.
                    OfficeConfigAds.getInstance().onFullAdsDismiss =
                        CommonAdsAction { _ ->
                            documentViewModel.setRecentFile(document.path)
                            (activity as SecondaryActivity).openDocument(
                                document.path,
                                0,
                                "in_app_storage",
                                false
                            )
                        }
                    OfficeConfigAds.getInstance()
                        .showFullAds(requireActivity(), "open", "storage")
                }
            }
        }

    fun loadSpecificStorage(document: MyDocument, isBackFolder: Boolean) {
        isRoot = false
        // isRoot was just set to false, so this always enables the select button.
        tv_select.setEnable(!isRoot)
        val file = File(document.path)
        if (!isBackFolder) {
            val view =
                LayoutInflater.from(requireContext()).inflate(R.layout.item_folder_path, null)
            view.tag = document.path
            view.tv_path.text = document.forceName ?: file.name
            view.setOnClickListener {
                loadSpecificStorage(document, true)
            }
            ln_path.addView(view)
            hsv_path.post {
                hsv_path.fullScroll(View.FOCUS_RIGHT)
            }
        } else {
            // Find the breadcrumb entry whose tag is this path
            val childCount = ln_path.childCount
            var index = -1
            for (i in 0 until childCount) {
                if (ln_path.getChildAt(i).tag == document.path) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                // Drops every crumb after the matched one; with 4 crumbs and a match at index 1,
                // this removes 2 views (indices 2 and 3). If no crumb matches, the bar is left
                // unchanged.
                ln_path.removeViews(index + 1, ln_path.childCount - (index + 1))
            }
        }
        currentFile = file
        // A missing path falls back to external storage, but the crumbs already added are not
        // removed.
        if (!currentFile!!.exists()) {
            currentFile = Environment.getExternalStorageDirectory()
            documentViewModel.loadAllFolder(Environment.getExternalStorageDirectory().path, false)
            return
        }
        currentFile?.let {
            documentViewModel.loadAllFolder(it.path, false)
        }
    }

    override fun observeData() {
        documentViewModel.allFolder.observe(this, Observer {
            adapter.set(it.toMutableList())
            rv_ftp.post {
                try {
                    (activity as SecondaryActivity).findViewById<ProgressBar>(R.id.loading_view).gone()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        documentViewModel.rootStorageLiveData.observe(this, Observer {
            // The first root storage entry becomes the current folder and its contents are loaded.
            currentFile = File(it.first().path)
            documentViewModel.loadAllFolder(it.first().path, false)
        })
        // Marks the initial listing as the root; loadSpecificStorage resets this once the user
        // navigates.
        isRoot = true
        documentViewModel.getRootStorage(requireContext())
    }
}
