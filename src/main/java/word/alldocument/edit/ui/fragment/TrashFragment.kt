/*
 * Shows the documents in the trash folder and lets the user open, delete or restore each one.
 * onAttach creates listAdapter, which bindView attaches to the recycler and which observeData
 * refills on every trash LiveData emission. Both must therefore run after attach. The folder is
 * loaded only while storage access is held. Deletions and restores go through the activity-scoped
 * MyDocumentViewModel and are announced by broadcasts carrying the path and lowercase extension.
 */
package word.alldocument.edit.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import android.widget.Toast
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.officedocument.word.docx.document.viewer.R
import java.util.Locale
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.OptionClickListener
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.openFile
import word.alldocument.edit.extension.showOptionDialog
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.SecondaryActivity
import word.alldocument.edit.ui.adapter.TrashListAdapter
import word.alldocument.edit.ui.dialog.DeleteDialog
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel

class TrashFragment : BaseFragment(R.layout.fragment_trash) {

    /**
     * Scoped to the activity, so the trash data and file operations are shared with other
     * fragments of the same activity.
     */
    val documentViewModel by activityViewModels<MyDocumentViewModel>()
    /**
     * Created in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     * CallbackDispatcher's id 0 branch also submits lists to it.
     */
    lateinit var listAdapter: TrashListAdapter

    override fun bindView() {
        val context = requireContext()
        // The analytics event is logged with screen "search_start". A failure only prints a stack
        // trace, and binding continues.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("screen", "search_start")
            firebaseAnalytics.logEvent("ev_flow_app", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The progress bar belongs to the host activity's layout, so it is looked up there and may
        // be absent.
        activity?.findViewById<ProgressBar?>(R.id.loading_view)?.gone()
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { requireActivity().onBackPressed() }
        requireView().findViewById<RecyclerView>(R.id.rv_trash).adapter = listAdapter
        // When the banner fails to load, its container is set to gone so it takes no space in the
        // layout.
        OfficeConfigAds.getInstance().handleShowBannerAdsType(
            requireActivity(), requireView().findViewById<ViewGroup>(R.id.ln_native_banner_ad), "trash", "trash",
            onAdsLoadFail = {
                requireView().findViewById<View>(R.id.ln_native_banner_ad).gone()
            }
        )
    }

    override fun observeData() {
        // Observed with the fragment as lifecycle owner. Each non-empty emission is copied into a
        // new mutable list before submission.
        documentViewModel.trashFileLiveData.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_trash).gone()
                requireView().findViewById<View>(R.id.tv_empty).visible()
            } else {
                requireView().findViewById<View>(R.id.tv_empty).gone()
                requireView().findViewById<RecyclerView>(R.id.rv_trash).visible()
                listAdapter.submitList(list.toMutableList())
            }
        }

        // The trash folder is only loaded once storage access has been granted.
        if (SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later only all-files access counts; without it the folder is not
            // loaded here.
            if (Environment.isExternalStorageManager()) {
                documentViewModel.loadTrashFolder()
            }
        } else {
            // Below Android 11 both read and write permissions must be granted. allGranted turns
            // false at the first denied one, and the fold still visits both.
            var allGranted = true
            val permission = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            val permissionAskList = permission.fold(ArrayList<String>()) { list, s ->
                if (ContextCompat.checkSelfPermission(requireActivity(), s) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    list.add(s)
                }
                list
            }

            if (allGranted) {
                documentViewModel.loadTrashFolder()
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The first lambda opens a tapped item. The second opens the option dialog for it, where
        // only delete and restore do anything.
        listAdapter = TrashListAdapter({ item, rvItem, position ->
            activity.openFile(item.path, 0, false, "Trash")
        }, { item, rvItem, position ->
            val mDocument = MyDocument(item.path)
            // The filter icon is found only when the host is a SecondaryActivity; otherwise null
            // is passed to the dialog.
            val imgLeft = (activity as? SecondaryActivity)?.findViewById<ImageView?>(R.id.iv_filter_main)
            activity.showOptionDialog(mDocument, imgLeft, object : OptionClickListener {
                override fun onFavorite(item: MyDocument) {
                }

                override fun onInformation(path: String) {
                }

                override fun onDelete(item: MyDocument): Boolean {
                    // Deletion happens only when the confirmation dialog's click event fires.
                    // onDelete returns true as soon as the dialog is shown.
                    DeleteDialog(true)
                        .createDialog(getNonNullContext(), object : DialogActionCallback<Boolean>() {
                            override fun onClickEvent(input: Boolean) {
                                // The first lambda runs on success and broadcasts "reload_delete";
                                // the trailing lambda handles failure.
                                documentViewModel.deleteFile(getNonNullContext(), item, {
                                    val intent = Intent("reload_delete")
                                    intent.putExtra("path", item.path)
                                    // The extension runs from the last dot and keeps the dot, e.g.
                                    // "/a/B.DOCX" gives ".docx". A path with no dot gives an
                                    // empty extension.
                                    val dot = item.path.lastIndexOf(".")
                                    intent.putExtra("ext", if (dot >= 0) item.path.lowercase(Locale.ROOT).substring(dot) else "")
                                    getNonNullContext().sendBroadcast(intent)
                                }) {
                                    // Posting to the main looper makes the toast show on the UI
                                    // thread, whichever thread reports the failure.
                                    Handler(Looper.getMainLooper()).post {
                                        Toast.makeText(getNonNullContext(), R.string.can_t_perform_this_action_because_you_did_not_grant_permission_to_the_sd_card, Toast.LENGTH_SHORT).show()
                                    }
                                }
                                // This runs right after deleteFile is called rather than from its
                                // callbacks, so the trash entry removal is requested whichever
                                // outcome follows.
                                documentViewModel.deleteFromTrash(item.path)

                            }

                            override fun onDismiss(input: Boolean) {
                            }
                        }).show()
                    return true
                }

                override fun onShare(path: String) {
                }

                override fun onCreateShortcut(path: String) {

                }

                override fun onRestore(item: MyDocument) {
                    // The restore broadcast uses the same extension rule as the delete one;
                    // Kotlin's lowercase() without arguments is locale-independent, like
                    // Locale.ROOT.
                    documentViewModel.restoreFromTrash(item.path)
                    val intent = Intent("trash_restore")
                    intent.putExtra("path", item.path)
                    val dot = item.path.lastIndexOf(".")
                    intent.putExtra("ext", if (dot >= 0) item.path.lowercase().substring(dot) else "")
                    requireContext().sendBroadcast(intent)
                    // A copy is submitted because ListAdapter diffs against its current list.
                    // position is the one captured when the option dialog opened.
                    listAdapter.submitList(listAdapter.currentList.toMutableList().apply { removeAt(position) })
                }
            }, true)
        })
    }
}
