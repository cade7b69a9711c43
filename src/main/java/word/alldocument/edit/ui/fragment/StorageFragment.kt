/*
 * Shows a file browser for device storage alongside a row of signed-in cloud accounts. Folder
 * listings flow from MyDocumentViewModel's LiveData into fileAdapter. Tapping a folder calls
 * loadSpecificStorage, which updates the breadcrumb row ln_path and currentFile and then asks the
 * view model for that folder. loadPermissionData checks storage access, and
 * showFinishLoadingPermission loads currentFile or the storage root only once both stored
 * permission flags are true. Cloud accounts arrive through CloudViewModelRemake and are kept in
 * listCloudAccount, so a storage row named by an email address can open the matching account.
 */
package word.alldocument.edit.ui.fragment

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.App
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.CloudActivity
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.adapter.CloudAccountAdapter
import word.alldocument.edit.ui.adapter.FileAdapter
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.ui.viewmodel.CloudViewModelRemake
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel
import word.alldocument.edit.utils.cloud.manager.GoogleCloudManager
import word.alldocument.edit.utils.cloud.manager.OneDriveCloudManager
import word.alldocument.edit.utils.cloud.util.CloudDriveType
import word.office.ads.iap_sub.PurchaseAdLibrary
import java.io.File
import kotlin.jvm.internal.Ref

class StorageFragment : BaseFragment(R.layout.fragment_storage) {
    val documentViewModel: MyDocumentViewModel by activityViewModels()
    val cloudViewModel: CloudViewModelRemake by activityViewModels()
    /**
     * The folder last opened; showFinishLoadingPermission reopens it, falling back to the external
     * storage root when it is null or no longer exists.
     */
    var currentFile: File? = null
    var isRoot = false
    /**
     * Replaced on every mAccountLiveData emission (null becomes empty); fileAdapter searches it to
     * map an email-named row to its account.
     */
    var listCloudAccount: List<CloudAccountDto> = emptyList()
    /**
     * A row whose forceName is a valid email address is treated as a cloud account entry, not a
     * file path; every other row is opened as a folder or a file by its path.
     */
    val fileAdapter = FileAdapter { data ->
        if (data.forceName != null && data.forceName?.isNotBlank() == true && !TextUtils.isEmpty(
                data.forceName
            ) && Patterns.EMAIL_ADDRESS.matcher(data.forceName as CharSequence).matches()
        ) {
            // find returns null when no stored account has that email, so CloudActivity is then
            // started with a null account.
            CloudActivity.start(
                context ?: App.context(), listCloudAccount.find { account ->
                    account.email == data.forceName
                },
                "storage"
            )
            val context = requireContext()
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle()
                bundle.putString("action_type", "action")
                bundle.putString("action_name", "google_drive")
                firebaseAnalytics.logEvent("screen_storage_action", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@FileAdapter
        }
        val file = File(data.path)
        when {
            file.isDirectory -> {
                // Shows the activity's loading_view only for folders with more than 20 entries;
                // listFiles returning null counts as 0.
                if ((file.listFiles()?.size ?: 0) > 20) {
                    activity?.findViewById<ProgressBar>(R.id.loading_view)
                        ?.visible()
                }
                // isParent false appends a new breadcrumb for this folder.
                loadSpecificStorage(data, false)
            }

            else -> {
                // Stops only when MainActivity reports false; if the activity is not a
                // MainActivity the check is null and opening goes ahead.
                if ((activity as? MainActivity)?.canWriteSDCard(data.path) == false) return@FileAdapter
                // When PurchaseAdLibrary.isEnableRM returns false, the file is recorded and opened
                // only from the full-screen ad's dismiss callback; otherwise it is opened at once.
                if (!PurchaseAdLibrary.isEnableRM(requireContext())) {
                    OfficeConfigAds.getInstance().onFullAdsDismiss = CommonAdsAction {
                        documentViewModel.setRecentFile(data.path)
                        (activity as MainActivity).openFileAtPath(
                            data.path,
                            0,
                            false,
                            "in_app_storage"
                        )
                    }
                    OfficeConfigAds.getInstance().showFullAds(requireActivity(), "open", "storage")
                } else {
                    documentViewModel.setRecentFile(data.path)
                    (activity as MainActivity).openFileAtPath(
                        data.path,
                        0,
                        false,
                        "in_app_storage"
                    )
                }
            }
        }
    }

    /**
     * The first lambda opens an account; the second asks to confirm signing that account out.
     */
    val accountAdapter = CloudAccountAdapter(
        {
            CloudActivity.start(
                context ?: App.context(), it,
                "storage"
            )
            val context = requireContext()
            try {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle()
                bundle.putString("action_type", "action")
                bundle.putString("action_name", "google_drive")
                firebaseAnalytics.logEvent("screen_storage_action", bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        },
        {
            // Any cloudType other than "google-drive" is handled as OneDrive.
            val isOneDrive = it.cloudType != "google-drive"
            val cloudManager: CloudDriveType = when (isOneDrive) {
                true -> CloudDriveType.ONE_DRIVE
                else -> CloudDriveType.GOOGLE_DRIVE
            }
            // The dialog shows displayName and falls back to the email when it is null.
            val name = it.displayName ?: it.email

            val callBack = object : DialogActionCallback<Any?>() {
                override fun onClickEvent(any: Any?) {
                    val user = any as Boolean
                    // The loading view is shown before signOut is called with the manager that
                    // matches the account's drive type.
                    showLoading()
                    cloudViewModel.signOut(context ?: App.context(), it, when (cloudManager) {
                        CloudDriveType.ONE_DRIVE -> OneDriveCloudManager.getInstance(getNonNullContext())
                        else -> GoogleCloudManager.getInstance(getNonNullContext())
                    })
                }
            }
            val dialogSignOutCloud = Dialog(getNonNullContext(), R.style.DialogStyle).apply {
                setContentView(R.layout.dialog_confirm_logout)
                findViewById<TextView>(R.id.tv_acc_logout).text = name
                findViewById<TextView>(R.id.tv_confirm_logout).setOnClickListener {
                    callBack.onClickEvent(true)
                    dismiss()
                }
                findViewById<TextView>(R.id.tv_cancel_logout).setOnClickListener { dismiss() }
                findViewById<ImageView>(R.id.iv_close_logout).setOnClickListener { dismiss() }
                this.show()
            }
        })


    /**
     * Two LiveData sources, allFolder and rootStorageLiveData, both replace fileAdapter's whole
     * list, so whichever emits last is what the list shows.
     */
    override fun observeData() {
        documentViewModel.allFolder.observe(this) {
            (activity as MainActivity).dismissLoading()
            fileAdapter.set(it.toMutableList())
        }
        val adjustEvent = AdjustEvent("")
        adjustEvent.setRevenue(0.0, "")
        Adjust.trackEvent(adjustEvent)
        documentViewModel.rootStorageLiveData.observe(this) {
            fileAdapter.set(it.toMutableList())
        }
        // The storage roots, which back at a root returns to (MainActivity.onBackPressed).
        documentViewModel.getRootStorage(requireContext())
        // Keeps listCloudAccount in step with the account row, so email-named storage rows resolve
        // against the same accounts the row shows.
        cloudViewModel.mAccountLiveData.observe(this) {
            listCloudAccount = it ?: emptyList()
            accountAdapter.submitList(listCloudAccount.toMutableList())
        }

    }

    override fun bindView() {
        val context = requireContext()
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("screen", "storage_start")
            firebaseAnalytics.logEvent("ev_flow_app", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // fragment_storage also holds the app's storage screen, under this one: only this screen's views show.
        listOf(R.id.layoutPermission, R.id.rvStorage, R.id.lnLogin, R.id.rvCloud).forEach { requireView().findViewById<View>(it).gone() }
        // Attaches the adapters created at construction; later LiveData emissions fill them.
        requireView().findViewById<RecyclerView>(R.id.rv_storage).adapter = fileAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_cloud).adapter =
            accountAdapter
        // Shows or hides the permission banner right away; if access is already granted, it also
        // starts the first folder load.
        loadPermissionData(requireContext())
        requireView().findViewById<LinearLayout>(R.id.ln_login).setOnClickListener {
            CloudActivity.start(requireContext(), null, "storage")
        }
        // Clears currentFile and reloads the external storage root; isParent true trims the
        // breadcrumbs after a crumb tagged with that path and leaves them unchanged when no crumb
        // has that tag.
        requireView().findViewById<LinearLayout>(R.id.ln_root).setOnClickListener {
            currentFile = null
            loadSpecificStorage(MyDocument(Environment.getExternalStorageDirectory().path), true)
        }
        // Rechecks first so the banner reflects the current state, then asks MainActivity to
        // request access.
        requireView().findViewById<TextView>(R.id.tv_grant_pms).setOnClickListener {
            loadPermissionData(requireContext())
            (activity as? MainActivity)?.requestFileAccessPermission()
        }
        // A mutable holder, so the layout listener can write it and the scroll listener can read
        // it.
        val rvHeight = Ref.IntRef().apply { element = 0 }
        requireView().findViewById<RecyclerView>(R.id.rv_storage).viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    // Estimates the list's full height as itemCount times the first child's
                    // height; for example, 30 rows of 60 px give 1800. When no child is laid out
                    // yet, the exception path stores 0.
                    rvHeight.element = try {
                        (requireView().findViewById<RecyclerView>(R.id.rv_storage).adapter?.itemCount ?: 0) *
                                requireView().findViewById<RecyclerView>(R.id.rv_storage)
                                    .getChildAt(0).measuredHeight
                    } catch (e: Exception) {
                        0
                    }
                }
            })
        requireView().findViewById<RecyclerView>(R.id.rv_storage)
            .addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                        // Waits 100 ms so the decision uses the latest dy from onScrolled.
                        rv.postDelayed({
                            val parentHeight =
                                (activity as? MainActivity)?.findViewById<ViewPager2>(R.id.vp_main)?.measuredHeight
                                    ?: 9999
                            // The edge check applies only when the list is taller than the pager;
                            // for example, 1800 > 1500 applies it, while 10 rows of 60 px (600)
                            // always record the new state.
                            if (rvHeight.element > parentHeight) {
                                if ((!rv.canScrollVertically(-1) &&
                                            newDy <= 0 && lastState == RecyclerView.SCROLL_STATE_IDLE) || (!rv.canScrollVertically(
                                        1
                                    ) &&
                                            newDy >= 0 && lastState == RecyclerView.SCROLL_STATE_IDLE)
                                ) {
                                    // at an edge of the list: keep the previous state
                                    return@postDelayed
                                }
                            }
                            lastState = newState
                        }, 100)
                    }

                    // lastState starts idle; newDy holds the dy of the most recent onScrolled
                    // call.
                    private var lastState = RecyclerView.SCROLL_STATE_IDLE
                    private var newDy = 0
                    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                        newDy = dy
                    }
                })
    }

    /** Reloads the signed-in accounts of both drives into the account row. */
    fun refreshCloudState() {
        cloudViewModel.getAccountByCloudType(GoogleCloudManager.getInstance(requireContext()))
        cloudViewModel.getAccountByCloudType(OneDriveCloudManager.getInstance(requireContext()))
    }

    /**
     * Shows ln_pms_storage when access is missing. On Android 11 (R) and later, access means
     * all-files access; below that, it means both read and write runtime permissions.
     */
    fun loadPermissionData(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager().not()) {
                view?.findViewById<LinearLayout>(R.id.ln_pms_storage)?.visible()
            } else {
                view?.findViewById<LinearLayout>(R.id.ln_pms_storage)?.gone()
                // Posted to the view's queue, so it runs only while a view exists. It stores the
                // granted flag before showFinishLoadingPermission reads that flag.
                view?.post {
                    (activity as? MainActivity)?.getPreferenceManager()
                        ?.putBoolean(Constant.KEY_STORAGE_PERMISSION_STATUS, true)
                    showFinishLoadingPermission(context)
                }
            }
        } else {
            // Collects only the permissions not yet granted, so an empty list means all of them
            // are granted.
            val permission: MutableList<String> = mutableListOf<String>().apply {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).forEach {
                    if (ContextCompat.checkSelfPermission(context, it)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        this.add(it)
                    }
                }
            }
            if (permission.isEmpty()) {
                view?.findViewById<LinearLayout>(R.id.ln_pms_storage)?.gone()
                view?.post {
                    (activity as? MainActivity)?.getPreferenceManager()
                        ?.putBoolean(Constant.KEY_STORAGE_PERMISSION_STATUS, true)
                    showFinishLoadingPermission(context)
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.ln_pms_storage)?.visible()
            }
        }
    }

    private fun showFinishLoadingPermission(context: Context) {
        // Skips loading while MainActivity reports it is not visible; a non-MainActivity host
        // gives null and goes on.
        if ((requireActivity() as? MainActivity)?.isCompatActivityVisible() == false) return
        // Both stored flags must be true. The notification flag defaults to true and the storage
        // flag to false, so the load waits until the storage flag has been written.
        if (context.getPreferenceManager()
                .getBoolean(
                    Constant.KEY_NOTIFICATION_PERMISSION_STATUS,
                    true
                ) && context.getPreferenceManager()
                .getBoolean(Constant.KEY_STORAGE_PERMISSION_STATUS, false)
        ) {

            // Loads after a delay of 500 ms (100 × 5) on the main thread.
            Handler(Looper.getMainLooper()).postDelayed({
                isRoot = false
                // Uses currentFile only when it is non-null and still exists; otherwise it uses
                // the external storage root.
                val file = if (currentFile != null && currentFile?.exists() == false) {
                    Environment.getExternalStorageDirectory()
                } else if (currentFile != null) {
                    currentFile
                } else {
                    Environment.getExternalStorageDirectory()
                }
                documentViewModel.loadAllFolder(
                    file?.path ?: Environment
                        .getExternalStorageDirectory()
                        .path
                )
            }, 100 * 5)
        }
    }

    /**
     * isParent false appends a breadcrumb for document. isParent true trims the breadcrumbs back
     * to the crumb whose tag equals document.path. Either way, the folder is then loaded.
     */
    fun loadSpecificStorage(document: MyDocument, isParent: Boolean) {
        isRoot = false
        val file = File(document.path)
        if (!isParent) {
            val folderItem =
                LayoutInflater.from(requireContext()).inflate(R.layout.item_folder_path, null).apply {
                    // The path tag is what the isParent branch matches to find this crumb again.
                    tag = document.path
                    findViewById<TextView>(R.id.tv_path).text = if (document.forceName != null) {
                        document.forceName
                    } else {
                        file.name
                    }
                    setOnClickListener {
                        // Tapping a crumb reopens its folder as a parent, which removes the crumbs
                        // after it.
                        loadSpecificStorage(document, true)
                    }
                }
            requireView().findViewById<LinearLayout>(R.id.ln_path).addView(folderItem)
            // Posted, so the scroll runs after the new crumb is laid out; StorageFragmentRunnable
            // with id 0 scrolls to the right end.
            requireView().findViewById<HorizontalScrollView>(R.id.hsv_path)
                .post(StorageFragmentRunnable(this, 0))
        } else {

            val lnPath = requireView().findViewById<LinearLayout>(R.id.ln_path)
            var isParentExist = -1
            // Takes the first crumb whose tag equals the path.
            for (i in 0 until lnPath.childCount) {
                if (lnPath.getChildAt(i).tag == document.path) {
                    isParentExist = i
                    break
                }
            }
            // Removes everything after the matched crumb. For example, with crumbs [A, B, C] and A
            // matched at 0, removeViews(1, 3 − 1) leaves [A]. When no crumb matches, nothing is
            // removed.
            if (isParentExist != -1) {
                (requireView().findViewById<LinearLayout>(R.id.ln_path)).removeViews(
                    isParentExist + 1, (requireView().findViewById<LinearLayout>(R.id.ln_path)).childCount - (isParentExist + 1)
                )
            }
        }
        // currentFile is set even when the path does not exist; showFinishLoadingPermission later
        // replaces a missing file with the storage root.
        currentFile = file
        if (file.exists()) {
            documentViewModel.loadAllFolder(currentFile?.path ?: Environment
                .getExternalStorageDirectory()
                .path)
        } else {
            // A missing folder falls back to listing the external storage root.
            documentViewModel.loadAllFolder(Environment.getExternalStorageDirectory().path)
        }
    }
}
