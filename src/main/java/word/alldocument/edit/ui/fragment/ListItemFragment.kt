/*
 * Shows one tab of documents in a RecyclerView, as a one-column list or a two-column grid, and
 * turns taps on items into an options menu, a favourite toggle or opening the file, sometimes
 * after a full-screen ad. Documents come from the activity-scoped view model's LiveData in
 * observeData. Each emission is filtered by the tab's type keys into dataList, and
 * handlerObserveData then inserts an ad placeholder, shows the list or the empty text, and submits
 * dataList to the active adapter. dataList, currentViewType and typeList are shared by the
 * observers, onResume and removeItem. handlerObserveData and onResume use both lateinit adapters,
 * so bindView must have created them before either runs.
 */
package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.activityViewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.util.ConcurrentModificationException
import java.util.Date
import java.util.Locale
import java.util.UUID
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.OptionClickListener
import word.alldocument.edit.extension.getItemOrder
import word.alldocument.edit.extension.getItemSort
import word.alldocument.edit.extension.getItemViewType
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.isDocFile
import word.alldocument.edit.extension.isExcelFile
import word.alldocument.edit.extension.isHangulFile
import word.alldocument.edit.extension.isPdfFile
import word.alldocument.edit.extension.isSlideFile
import word.alldocument.edit.extension.showOptionDialog
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.OfficeSplashActivity
import word.alldocument.edit.ui.adapter.DocumentGridAdapter
import word.alldocument.edit.ui.adapter.DocumentListAdapter
import word.alldocument.edit.ui.dialog.DeleteDialog
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel
import word.alldocument.edit.utils.Utility
import word.office.ads.iap_sub.InternetLibrary
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * Fragment for one document tab; its type keys arrive through the "a" argument written by
 * newInstance.
 */
class ListItemFragment(layoutId: Int = R.layout.fragment_list) : BaseFragment(layoutId) {
    /**
     * Gate for the one-shot layout listener in bindView, which returns early while this is false.
     */
    var allowEventLoaded = false
    /**
     * When true, or when this is the "all" tab, handlerObserveData lets both adapters load ads.
     */
    var fragmentVisible = false
    lateinit var gridAdapter: DocumentGridAdapter
    /**
     * Set at the end of each handlerObserveData pass that finishes without an exception; the
     * one-shot layout listener also waits on it.
     */
    var hasObserver = false
    /**
     * Allows exactly one retry after a ConcurrentModificationException; it is set once and not
     * cleared in this class.
     */
    var isTry = false
    lateinit var listAdapter: DocumentListAdapter
    /**
     * Activity-scoped, so the host activity gets the same view model instance as this fragment.
     */
    val documentViewModel: MyDocumentViewModel by activityViewModels()
    /**
     * The list handed to whichever adapter is active; the observers, removeItem and
     * handlerObserveData change it in place, and it may hold one empty-path ad placeholder.
     */
    var dataList: MutableList<MyDocument> = ArrayList()
    /**
     * 1 means the single-column list adapter; handlerObserveData treats 2 as the two-column grid.
     */
    var currentViewType = 1
    /**
     * Lowercase extension keys with their leading dot, compared against each document's extension;
     * a first entry of "all" turns filtering off.
     */
    var typeList: List<String> = emptyList()

    /**
     * Builds the shared options listener and both adapters, attaches the adapter that matches the
     * stored view type, and registers the layout and scroll listeners on rv_list.
     */
    override fun bindView() {
        // Any value other than 1 makes the grid adapter the first one attached below.
        currentViewType = getItemViewType(requireContext())
        getItemSort(requireContext())
        getItemOrder(requireContext())
        // One listener instance serves the option dialogs opened from both the list and the grid.
        val listener = object : OptionClickListener {
            // Returns false, without showing any dialog, when the host MainActivity reports that
            // the path cannot be written; otherwise it shows the confirmation and returns true at
            // once, so the deletion itself happens later in the callback.
            override fun onDelete(document: MyDocument): Boolean {
                if (this@ListItemFragment.activity is MainActivity) {
                    if (!((requireActivity() as MainActivity).canWriteSDCard(document.path))) {
                        return false
                    }
                }

                DeleteDialog(true).createDialog(getNonNullContext(), object : DialogActionCallback<Any?>() {
                    override fun onClickEvent(obj: Any?) {
                        val isDelete = obj as Boolean
                        val file = File(document.path)
                        // A file that has vanished in the meantime is neither trashed nor
                        // broadcast, and the dialog simply closes.
                        if (file.exists()) {
                            try {
                                // The view model moves the document to trash first; the
                                // "reload_delete" broadcast then carries its path and extension so
                                // receivers can drop it from their own lists.
                                documentViewModel?.moveToTrashFolder(document)
                                val intent = Intent("reload_delete")
                                intent.putExtra("path", document.path)
                                // The extension keeps its leading dot, so "/a/Report.PDF" gives
                                // ".pdf". A path with no dot gives an empty extension.
                                val type =
                                    document.path.lowercase(Locale.ROOT)
                                        .let { p -> if (p.lastIndexOf(".") >= 0) p.substring(p.lastIndexOf(".")) else "" }

                                intent.putExtra("ext", type)
                                // If the fragment has been detached by now, context is null and no
                                // broadcast goes out.
                                this@ListItemFragment.context?.sendBroadcast(intent)
                            } catch (ex: Exception) {
                                // Failures are only printed, and the user gets no message.
                                ex.printStackTrace()
                            }
                        }
                    }
                }).show()
                return true
            }

            // Does nothing for a path that no longer exists.
            override fun onShare(path: String) {
                val context = requireContext()
                val file = File(path)
                if (file.exists()) {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    // The MIME subtype is the text after the first dot of the name, so
                    // "report.pdf" gives "application/pdf"; a name with no dot uses the whole
                    // name, since indexOf returns -1 and the substring starts at 0.
                    sharingIntent.type =
                        "application/" + file.name.substring(file.name.indexOf(".") + 1)
                    // Lets the receiving app read the content URI without having storage access of
                    // its own.
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // FileProvider.getUriForFile throws IllegalArgumentException unless this
                    // authority matches a declared provider whose paths cover the file.
                    val authority = "com.officedocument.word.docx.document.viewer.provider"
                    val uri = FileProvider.getUriForFile(
                        context,
                        authority, file
                    )
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri)
                    context.startActivity(
                        Intent.createChooser(
                            sharingIntent,
                            "Share File"
                        )
                    )
                }
            }

            override fun onRestore(document: MyDocument) {

            }

            // Fills a plain Dialog built from dialog_info; the type row shows the full file name.
            override fun onInformation(path: String) {
                val file = File(path)
                val dialog = Dialog(getNonNullContext())
                dialog.setContentView(R.layout.dialog_info)
                val tvFileType = dialog.findViewById<TextView>(R.id.tv_type)
                val tvSize = dialog.findViewById<TextView>(R.id.tv_size)
                val tvLastMod = dialog.findViewById<TextView>(R.id.tv_lastmod)
                val tvPath = dialog.findViewById<TextView>(R.id.tv_path)
                tvFileType.text = file.name
                // File.length() returns 0 for a missing file, so such a file shows "0 byte". For
                // 1536 bytes the first check fails and the second holds, giving 1536 / 1024 = 1.5
                // KB.
                val size = file.length().toFloat()
                // Picks the largest binary unit that keeps the value at or above 1
                tvSize.text = when {
                    size < 1024f -> Utility.floatForm(size) + " byte"
                    size < 1048576f -> Utility.floatForm(size / 1024f) + " KB"
                    size < 1073741824f -> Utility.floatForm(size / 1048576f) + " MB"
                    size < 1099511627776f -> Utility.floatForm(size / 1073741824f) + " GB"
                    size < 1125899906842624f -> Utility.floatForm(size / 1099511627776f) + " TB"
                    size < 1152921504606846976f -> Utility.floatForm(size / 1125899906842624f) + " PB"
                    size >= 1152921504606846976f -> Utility.floatForm(size / 1152921504606846976f) + " EB"
                    else -> "???"
                }
                // lastModified() is 0 for a missing file, which formats as the epoch.
                tvLastMod.text = Utility.formatTime(Date(file.lastModified()))
                tvPath.text = file.parent
                dialog.show()

            }

            // Does nothing when the launcher cannot pin shortcuts or when the path is a directory
            // or missing.
            override fun onCreateShortcut(path: String) {
                val mContext = requireContext()
                val file = File(path)
                if (ShortcutManagerCompat.isRequestPinShortcutSupported(mContext)) {
                    var shortcutInfo: ShortcutInfoCompat
                    // Tapping the shortcut starts OfficeSplashActivity in a new task with the
                    // absolute path and page 0.
                    var intent = Intent(mContext, OfficeSplashActivity::class.java)
                    intent.action = Intent.ACTION_VIEW
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("fileName", file.absolutePath)
                    intent.putExtra("pageNum", 0)
                    if (file.isFile) {
                        // The checks run in order pdf, Excel, slide, doc, Hangul, and the first
                        // match sets the icon; anything else gets the text icon. Each shortcut
                        // gets a random UUID as its id, so pinning the same file twice makes two
                        // shortcuts instead of updating one.
                        when {
                            file.path.isPdfFile() -> {
                                shortcutInfo =
                                    ShortcutInfoCompat.Builder(
                                        mContext,
                                        UUID.randomUUID().toString()
                                    )
                                        .setShortLabel(file.name)
                                        .setIcon(
                                            IconCompat.createWithResource(
                                                mContext,
                                                R.drawable.png_pdf
                                            )
                                        )
                                        .setIntent(intent)
                                        .build()
                                // A null callback means this code is not told whether the user
                                // accepted the pin.
                                ShortcutManagerCompat.requestPinShortcut(
                                    mContext, shortcutInfo,
                                    null
                                )
                                Toast.makeText(
                                    mContext,
                                    mContext.getString(R.string.create_shortcut_success),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            file.path.isExcelFile() -> {
                                shortcutInfo =
                                    ShortcutInfoCompat.Builder(
                                        mContext,
                                        UUID.randomUUID().toString()
                                    )
                                        .setShortLabel(file.name)
                                        .setIcon(
                                            IconCompat.createWithResource(
                                                mContext,
                                                R.drawable.png_excel
                                            )
                                        )
                                        .setIntent(intent)
                                        .build()
                                ShortcutManagerCompat.requestPinShortcut(
                                    mContext, shortcutInfo,
                                    null
                                )
                                Toast.makeText(
                                    mContext,
                                    mContext.getString(R.string.create_shortcut_success),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            file.path.isSlideFile() -> {
                                shortcutInfo =
                                    ShortcutInfoCompat.Builder(
                                        mContext,
                                        UUID.randomUUID().toString()
                                    )
                                        .setShortLabel(file.name)
                                        .setIcon(
                                            IconCompat.createWithResource(
                                                mContext,
                                                R.drawable.png_ppt
                                            )
                                        )
                                        .setIntent(intent)
                                        .build()
                                ShortcutManagerCompat.requestPinShortcut(
                                    mContext, shortcutInfo,
                                    null
                                )
                                Toast.makeText(
                                    mContext,
                                    mContext.getString(R.string.create_shortcut_success),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            file.path.isDocFile() -> {
                                shortcutInfo =
                                    ShortcutInfoCompat.Builder(
                                        mContext,
                                        UUID.randomUUID().toString()
                                    )
                                        .setShortLabel(file.name)
                                        .setIcon(
                                            IconCompat.createWithResource(
                                                mContext,
                                                R.drawable.png_doc
                                            )
                                        )
                                        .setIntent(intent)
                                        .build()
                                ShortcutManagerCompat.requestPinShortcut(
                                    mContext, shortcutInfo,
                                    null
                                )
                                Toast.makeText(
                                    mContext,
                                    mContext.getString(R.string.create_shortcut_success),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            file.path.isHangulFile() -> {
                                shortcutInfo =
                                    ShortcutInfoCompat.Builder(
                                        mContext,
                                        UUID.randomUUID().toString()
                                    )
                                        .setShortLabel(file.name)
                                        .setIcon(
                                            IconCompat.createWithResource(
                                                mContext,
                                                R.drawable.png_hwp
                                            )
                                        )
                                        .setIntent(intent)
                                        .build()
                                ShortcutManagerCompat.requestPinShortcut(
                                    mContext, shortcutInfo,
                                    null
                                )
                                Toast.makeText(
                                    mContext,
                                    mContext.getString(R.string.create_shortcut_success),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            else -> {
                                shortcutInfo =
                                    ShortcutInfoCompat.Builder(
                                        mContext,
                                        UUID.randomUUID().toString()
                                    )
                                        .setShortLabel(file.name)
                                        .setIcon(
                                            IconCompat.createWithResource(
                                                mContext,
                                                R.drawable.png_txt
                                            )
                                        )
                                        .setIntent(intent)
                                        .build()
                                Toast.makeText(
                                    mContext,
                                    mContext.getString(R.string.create_shortcut_success),
                                    Toast.LENGTH_SHORT
                                ).show()
                                ShortcutManagerCompat.requestPinShortcut(
                                    mContext, shortcutInfo,
                                    null
                                )
                            }
                        }
                    }
                }
            }

            // Flips the stored flag; the row is redrawn later by the newItemFavorite observer in
            // observeData.
            override fun onFavorite(document: MyDocument) {
                documentViewModel?.addFavorite(document.path, !document.favourite)
            }


        }
        // typeClick 1 opens the options menu, 2 toggles the favourite and 3 opens the file. A
        // missing file stops every type with a toast before the when is reached.
        listAdapter = DocumentListAdapter(requireActivity()) { typeClick, document, view, _ ->
            val file = File(document.path)
            if (!file.exists()) {
                Toast.makeText(requireContext(), R.string.file_no_exist, Toast.LENGTH_SHORT).show()
                return@DocumentListAdapter
            }
            when (typeClick) {
                1 -> {
                    if (view != null) {
                        val currentActivity = activity
                        if (currentActivity != null) {
                            // Anchors the options dialog to MainActivity's iv_filter_main view, or
                            // to null under any other host.
                            currentActivity.showOptionDialog(
                                document,
                                if (activity is MainActivity) {
                                    (activity as MainActivity?)?.findViewById<ImageView>(
                                        R.id.iv_filter_main
                                    )
                                } else {
                                    null
                                }, listener, false
                            )
                        }
                    }
                }
                2 -> {
                    documentViewModel?.addFavorite(document.path, !document.favourite)
                }
                3 -> {
                    // Unless isEnableRM is true, opening waits until the full-screen ad is
                    // dismissed. The dismiss action is set on the shared OfficeConfigAds instance
                    // and replaces any action set there earlier.
                    if (!PurchaseAdLibrary.isEnableRM(requireContext())) {
                        val ads = OfficeConfigAds.getInstance()
                        ads.onFullAdsDismiss = CommonAdsAction {
                            try {
                                // The ad may close after this fragment has been detached; isAdded
                                // skips opening in that case.
                                if (isAdded) {
                                    // Records the file as recent before MainActivity opens it at
                                    // page 0.
                                    documentViewModel?.setRecentFile(document.path)
                                    (activity as MainActivity).openFileAtPath(document.path, 0, false, "in_app_list")
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        ads.showFullAds(requireActivity(), "open", "list_item")
                    } else {
                        documentViewModel?.setRecentFile(document.path)
                        (activity as MainActivity).openFileAtPath(document.path, 0, false, "in_app_list")
                    }

                }
            }
        }
        // Same handling as the list adapter for types 1 and 3; any other typeClick, including 2,
        // is ignored here.
        gridAdapter = DocumentGridAdapter(requireActivity()) { typeClick, document, view, _ ->
            val file = File(document.path)
            if (!file.exists()) {
                Toast.makeText(requireContext(), R.string.file_no_exist, Toast.LENGTH_SHORT).show()
                return@DocumentGridAdapter
            }
            when (typeClick) {
                1 -> {
                    if (view != null) {
                        val currentActivity = activity
                        if (currentActivity != null) {
                            currentActivity.showOptionDialog(
                                document,
                                if (activity is MainActivity) {
                                    (activity as MainActivity?)?.findViewById<ImageView>(
                                        R.id.iv_filter_main
                                    )
                                } else {
                                    null
                                }, listener, false
                            )
                        }
                    }
                }
                3 -> {
                    if (!PurchaseAdLibrary.isEnableRM(requireContext())) {
                        val ads = OfficeConfigAds.getInstance()
                        ads.onFullAdsDismiss = CommonAdsAction {
                            try {
                                if (isAdded) {
                                    documentViewModel?.setRecentFile(document.path)
                                    (activity as MainActivity).openFileAtPath(document.path, 0, false, "in_app_list")
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                        ads.showFullAds(requireActivity(), "open", "list_item")
                    } else {
                        documentViewModel?.setRecentFile(document.path)
                        (activity as MainActivity).openFileAtPath(document.path, 0, false, "in_app_list")
                    }
                }
            }
        }
        // handlerObserveData replays this animation through scheduleLayoutAnimation after each
        // submission.
        val controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation)

        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutAnimation = controller
        // Only the adapter is chosen here; the layout manager is set in handlerObserveData.
        if (currentViewType == 1){
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = listAdapter
        }else{
            requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = gridAdapter
        }
        // Total content height of the list, refreshed after every layout pass
        var sizeForLoadMore = 0
        // Stays registered for the life of the view. It estimates content height as item count
        // times the height of the first child, so 20 items with a 180 px first row give 3600; in
        // the grid it still counts items, not rows.
        requireView().findViewById<RecyclerView>(R.id.rv_list).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Falls back to 0 when there is no view, no adapter or no child yet, or when the
                // lookup throws.
                sizeForLoadMore = try {
                    (view?.findViewById<RecyclerView>(R.id.rv_list)?.adapter?.itemCount
                        ?: 0) * (view?.findViewById<RecyclerView>(R.id.rv_list)?.getChildAt(0)
                        ?.measuredHeight ?: 0)
                } catch (ex: Exception) {
                    0
                }

            }

        })
        // Keeps the last vertical scroll delta in newDy.
        requireView().findViewById<RecyclerView>(R.id.rv_list).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            private var newDy = 0
            private var lastState = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                recyclerView.post {

                }


            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                newDy = dy
            }
        })
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        }
        // One-shot listener: once both gates below are open it removes itself and scrolls to
        // position 0, so the first loaded list starts at its top.
        view?.findViewById<RecyclerView>(R.id.rv_list)?.viewTreeObserver?.addOnGlobalLayoutListener( object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes that end here keep the listener attached, so it fires again on the
                // next pass.
                if (!allowEventLoaded) return
                if (!hasObserver) return
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                    }, (view?.findViewById<RecyclerView>(R.id.rv_list)?.adapter?.itemCount
                        ?: 10) * 1L
                )
                view?.findViewById<RecyclerView>(R.id.rv_list)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                view?.findViewById<RecyclerView>(R.id.rv_list)?.scrollToPosition(0)
            }

        })
    }

    /**
     * Defaults to ["all"] when the fragment has no "a" argument, for example when it was built
     * with the constructor and not with newInstance.
     */
    override fun observeData() {
        typeList = arguments?.getStringArrayList("a") ?: listOf("all")
        // Each emission replaces dataList, and handlerObserveData then inserts a new ad placeholder
        // into it. A tab keeps the documents whose extension is among its type keys; "all" keeps
        // every document.
        documentViewModel?.allDocList?.observe(this) {
            dataList.clear()
            // With typeList [".pdf"], "/x/A.PDF" gives ".pdf" and is kept, while "/x/readme" has
            // no dot and is dropped.
            dataList.addAll(it.filter { document ->
                typeList.first() == "all" || (document.path.contains(".") &&
                    typeList.contains(document.path.substring(document.path.lastIndexOf(".")).lowercase()))
            })
            handlerObserveData(currentViewType)

        }
        // Switching between list and grid first removes every empty-path placeholder, so
        // handlerObserveData's fresh insert leaves just one.
        documentViewModel?.updateItemViewLiveData?.observe(this) {
            currentViewType = it.viewType
            dataList.removeAll { document -> document.path == "" }
            handlerObserveData(currentViewType)
        }
        // The changed item's document takes the new state, then only its row is redrawn in
        // whichever adapter is active.
        documentViewModel?.newItemFavorite?.observe(this) {
            // If no document has that path, nothing in dataList changes.
            dataList.find { document -> document.path == it.first }?.favourite = it.second
            if (currentViewType == 1) {
                listAdapter.notifyItemChanged(listAdapter.currentList.indexOfFirst { document -> document.path == it.first })
            } else {
                gridAdapter.notifyItemChanged(gridAdapter.currentList.indexOfFirst { document -> document.path == it.first })
            }

        }
    }

    /**
     * Resubmits the list to the active adapter, which diffs a copy of it (BaseListAdapter), and
     * only if that adapter has been initialized.
     */
    fun removeItem(path: String) {
        // Scans the whole list and keeps the last entry whose path matches; at most one entry is
        // removed per call.
        var itemRemove: MyDocument? = null
        dataList.forEach { document ->
            if (document.path == path) {
                itemRemove = document
            }
        }
        itemRemove?.let {
            dataList.remove(it)
        }
        // No placeholder is added again here, and the empty-text view is not toggled, even when
        // the list becomes empty.
        if (currentViewType == 1) {
            if (::listAdapter.isInitialized) {
                listAdapter.submitList(dataList)
            }
        } else {
            if (::gridAdapter.isInitialized) {
                gridAdapter.submitList(dataList)
            }
        }
    }

    /**
     * On a filtered tab, with internet and ads not removed, this re-enables ad loading on the
     * active adapter and redraws its ad row, unless a load is already in progress. The "all" tab
     * is skipped because handlerObserveData already allows ads there.
     */
    override fun onResume() {
        super.onResume()
        if (InternetLibrary.isInternet(requireContext())) {
            if (!PurchaseAdLibrary.isEnableRM(requireContext()) && !OfficeBaseAdsPreferences.getInstance()
                    .getBoolean("KEY_APP_REMOVE_ADS", false)
            ) {
                if (typeList.isNotEmpty()) {
                    if (typeList.first() != "all") {
                        if (currentViewType == 1) {
                            if (!listAdapter.isAdmobLoading) {
                                listAdapter.allowLoadAdmob = true
                                listAdapter.notifyItemChanged(listAdapter.admobPosition)
                            }
                        } else {
                            if (!gridAdapter.isAdmobLoading) {
                                gridAdapter.allowLoadAdmob = true
                                gridAdapter.notifyItemChanged(gridAdapter.admobPosition)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Inserts at most one ad placeholder, toggles the empty view, sets whether ads may load, then
     * installs the layout manager and adapter for typeView and submits dataList.
     */
    fun handlerObserveData(typeView: Int) {
        try {
            if (InternetLibrary.isInternet(requireContext())) {
                if (!PurchaseAdLibrary.isEnableRM(requireContext()) && !OfficeBaseAdsPreferences.getInstance()
                        .getBoolean("KEY_APP_REMOVE_ADS", false)
                ) {
                    // Placeholders are inserted only with internet, with isEnableRM false and with
                    // the KEY_APP_REMOVE_ADS flag off. Each insert resets the adapter's loading
                    // and loaded flags so a new ad is requested for the new slot.
                    if (dataList.isNotEmpty()) {
                        // An empty document marks the slot where the ad is shown
                        if (dataList.size >= 2) {
                            if (currentViewType == 1) {
                                listAdapter.admobPosition = 2
                                listAdapter.isAdmobLoading = false
                                listAdapter.isAdmobLoaded = false
                            } else {
                                gridAdapter.admobPosition = 2
                                gridAdapter.isAdmobLoading = false
                                gridAdapter.isAdmobLoaded = false
                            }
                            dataList.add(2, MyDocument(""))
                        } else if (dataList.size >= 1) {
                            if (currentViewType == 1) {
                                listAdapter.admobPosition = dataList.size
                                listAdapter.isAdmobLoading = false
                                listAdapter.isAdmobLoaded = false
                            } else {
                                gridAdapter.admobPosition = dataList.size
                                gridAdapter.isAdmobLoading = false
                                gridAdapter.isAdmobLoaded = false
                            }
                            dataList.add(dataList.size, MyDocument(""))
                        }
                    }
                }
            }
            // Because the placeholder is only added to a non-empty list, an empty result still
            // shows tv_empty.
            if (dataList.isEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_list).gone()
                requireView().findViewById<TextView>(R.id.tv_empty).visible()
            } else {
                requireView().findViewById<RecyclerView>(R.id.rv_list).visible()
                requireView().findViewById<TextView>(R.id.tv_empty).gone()
            }
            // Sets the flag on both adapters, not just the active one, so switching view type
            // keeps the same setting.
            if (fragmentVisible || typeList.first() == "all") {
                listAdapter.allowLoadAdmob = true
                gridAdapter.allowLoadAdmob = true
            } else {
                listAdapter.allowLoadAdmob = false
                gridAdapter.allowLoadAdmob = false
            }
            // 2 gives a two-column grid and 1 a single-column GridLayoutManager; any other value
            // leaves the RecyclerView as it was.
            when (typeView) {
                2 -> {
                    requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager =
                        GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
                    gridAdapter.submitList(dataList)
                    requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = gridAdapter
                    // Replays the layout animation that bindView loaded, so each submission
                    // animates its items in.
                    requireView().findViewById<RecyclerView>(R.id.rv_list).scheduleLayoutAnimation()
                }
                1 -> {
                    requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager =
                        GridLayoutManager(requireContext(), 1, RecyclerView.VERTICAL, false)
                    listAdapter.submitList(dataList)
                    requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = listAdapter
                    requireView().findViewById<RecyclerView>(R.id.rv_list).scheduleLayoutAnimation()

                }
            }
            // Opens the second gate of bindView's one-shot layout listener.
            hasObserver = true
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
            if (!isTry) {
                isTry = true
                handlerObserveData(currentViewType)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(typeList: List<String>) = ListItemFragment().apply {
            val args = Bundle()
            val keyList = ArrayList<String>()
            keyList.addAll(typeList)
            args.putStringArrayList("a", keyList)
            arguments = args
        }
    }
}
