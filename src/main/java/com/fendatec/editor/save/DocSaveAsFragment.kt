/*
 * Lets the user choose a folder and file name for a "save as" and returns the resulting full path
 * through saveActionCallback. The view model's live data fills the FileAdapter list. Tapping a
 * folder, a breadcrumb in pathLayout or back moves through folders, and each move ends in
 * updatePath. currentPath and isRoot are shared by the click handlers, handlerBackPress and
 * updatePath, so isRoot has to be set before updatePath runs. The toolbar color, the save button
 * background and the extension to add all come from the "path" argument.
 */
package com.fendatec.editor.save

import android.content.pm.ActivityInfo
import android.os.Environment
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.main.storage.FileAdapter
import com.fendatec.wordoffice.databinding.FragmentEditSaveAsBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isEbookFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isOpenDocumentFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isValidFilename
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.wordoffice.extension.setCustomEnable
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import com.artifex.solib.FileUtils
import java.io.File
import com.fendatec.wordoffice.extension.invalidChars
import com.fendatec.wordoffice.extension.trackingScreenActive

/**
 * Open so that subclasses can override the name, color, extension and title hooks; the lifecycle
 * overrides are final.
 */
open class DocSaveAsFragment : BaseFragment<FragmentEditSaveAsBinding>(R.layout.fragment_edit_save_as) {
    internal val documentViewModel: MyDocumentViewModel by viewModels()
    private var storageAdapter: FileAdapter? = null
    /**
     * Empty while the base storage list is shown, which means no destination folder has been
     * picked yet.
     */
    private var currentPath: String = ""
    /**
     * When true, back leaves the screen and updatePath clears the breadcrumbs; when false, back
     * moves up one folder.
     */
    private var isRoot: Boolean = true

    /**
     * Called only after the name passes every check and no file exists at the target path.
     */
    var saveActionCallback: ((String) -> Unit)? = null

    final override fun bindView() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mBinding?.apply {
            // set up header screen
            toolbarLayout.setBackgroundColor(ContextCompat.getColor(nonNullContext, colorToolbar()))
            tvToolbarName.text = toolbarTitle()
            btnFileSave.setBackgroundResource(btnSaveBackground())

            // A directory item descends into that folder, while a file item copies its name into
            // the name field.
            storageAdapter = FileAdapter({ document ->
                if (document.isDirectory()) {
                    // This must be set before updatePath, because updatePath clears the
                    // breadcrumbs and returns early while isRoot is true.
                    isRoot = false
                    documentViewModel.loadFolderAndFile(document.path)
                    updatePath(document.path)
                } else {
                    editFileName.setText(document.displayName)
                }
            }, false)
            rcvStorage.adapter = storageAdapter
            rcvStorage.layoutManager = LinearLayoutManager(context)

            rootPathLayout.setOnDelayClickListener {
                context?.let {
                    // Goes back to the base storage list; updatePath("") empties currentPath, so
                    // saving is not offered until a folder is picked.
                    documentViewModel.loadSaveAsBaseFolder(it)
                    updatePath("")
                    isRoot = true
                }
            }

            // back button toolbar click
            btnToolbarBack.setOnDelayClickListener {
                // Forcing root here makes the toolbar back button always leave the screen rather
                // than move up one folder.
                isRoot = true
                handlerBackPress()
            }

            editFileName.setText(saveFileName())
            // Starts off because currentPath is still empty; updatePath passes true once a
            // non-blank folder path is set.
            btnFileSave.setCustomEnable(false)
            btnFileSave.setOnDelayClickListener {
                trackingScreenActive(context, trackingFragmentName(), "click_save")
                val fileName = mBinding?.editFileName?.text?.trim()?.toString()
                // With currentPath "/storage/emulated/0/Docs", the name "report" and the extension
                // ".docx", this gives "/storage/emulated/0/Docs/report" and then
                // ".../report.docx". A name like "report.DOCX" already matches, because the check
                // ignores case.
                var finalPath = "$currentPath${File.separator}$fileName"

                // Add extension if its not available in name
                if (!finalPath.endsWith(fileExportExtension(), true)) {
                    finalPath += fileExportExtension()
                }

                // The checks run in order: forbidden characters first, then the isValidFilename
                // check, then whether the file exists. Only the last branch saves.
                val invalidChar = fileName?.let { invalidChars(it) }
                if (invalidChar != null) {
                    Toast.makeText(
                        context,
                        context?.getString(R.string.file_name_must_not_contain_x, invalidChar),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (!isValidFilename(fileName?.trim()?.toString())) {
                    Toast.makeText(
                        context, context?.getString(R.string.file_name_not_empty), Toast.LENGTH_SHORT
                    ).show()
                } else if (!FileUtils.fileExists(finalPath)) {
                    trackingScreenActive(context, trackingFragmentName(), "click_save_success")
                    // isRoot is set to true first so that handlerBackPress pops the screen instead
                    // of walking up a folder; the callback then gets the path.
                    isRoot = true
                    handlerBackPress()
                    saveActionCallback?.invoke(finalPath)
                } else {
                    Toast.makeText(
                        context, getStringNonNull(R.string.file_exist_select_another_name),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        loadBaseBannerAds()
    }

    /**
     * For a "path" of "/x/y/a.docx" this returns "a.docx"; it returns null when the argument is
     * missing.
     */
    open fun saveFileName(): String? {
        return arguments?.getString("path")?.let {
            File(it).name.trim().toString()
        }
    }

    final override fun handlerBackPress() {
        if (isRoot) {
            popBackStack()
        } else {
            val oldPath = currentPath
            // The parent is everything before the last "/", so ".../Docs/Sub" becomes ".../Docs".
            val path = currentPath.substring(0, oldPath.lastIndexOf("/"))
            // neu thu muc hien tai la thu muc root tai Supported Storages
            if (documentViewModel.saveAsBaseLiveData.value?.first?.any { it.path == oldPath } == true) {
                // -> quay ve root cua SaveAs
                isRoot = true
                // The breadcrumbs are cleared here and updatePath("") leaves them cleared, so
                // nothing is left from the storage being exited.
                mBinding?.pathLayout?.removeAllViews()
                updatePath("")
                documentViewModel.getRootStorage(requireContext())
            } else {
                // -> neu ko -> tim folder cha cua currentPath
                mBinding?.pathLayout?.let {
                    // The last breadcrumb belongs to the folder being left, so it is dropped
                    // before the parent is loaded.
                    it.removeViewAt(it.childCount - 1)
                }
                val files = File(path).listFiles()
                // The loading indicator appears only when the parent holds more than 20 entries;
                // the observers in observeData hide it when the list arrives.
                if (files != null && files.size > 20) {
                    showLoading()
                }

                // Moving up to the external storage root, or to an empty path, returns to the
                // save-as base list instead of listing that folder.
                if (path == Environment.getExternalStorageDirectory()?.path || path == "") {
                    isRoot = true
                    context?.let { documentViewModel.loadSaveAsBaseFolder(it) }
                    updatePath("")
                } else {
                    isRoot = false
                    documentViewModel.loadFolderAndFile(path)
                    updatePath(path)
                }
            }
        }
    }

    /**
     * The first matching branch wins, so order matters. A "path" that matches no type still gets
     * the doc color, and blue is used only when the argument is missing.
     */
    open fun colorToolbar(): Int {
        return when {
            arguments?.getString("path")?.let {
                it.isWordFile()
            } == true -> R.color.color_doc_toolbar
            arguments?.getString("path")?.let {
                it.isPdfFile()
            } == true -> R.color.color_pdf_toolbar
            arguments?.getString("path")?.let {
                it.isHangulFile()
            } == true -> R.color.color_hwp_toolbar
            arguments?.getString("path")?.let {
                it.isExcelFile()
            } == true -> R.color.color_xls_toolbar
            arguments?.getString("path")?.let {
                it.isSlideFile()
            } == true -> R.color.color_ppt_toolbar
            arguments?.getString("path")?.let {
                isEbookFile(it)
            } == true -> R.color.color_ebook_toolbar
            arguments?.getString("path")?.let {
                isOpenDocumentFile(it)
            } == true -> R.color.color_odt_toolbar
            arguments?.getString("path") != null -> R.color.color_doc_toolbar

            else -> R.color.blue
        }
    }

    /**
     * The branch order differs from colorToolbar, with OpenDocument checked before ebook. A
     * missing argument gives the plain blue background, and an unmatched type gives the "other"
     * one.
     */
    open fun btnSaveBackground(): Int {
        return when {
            arguments?.getString("path")?.let {
                it.isWordFile()
            } == true -> R.drawable.r4_blue_press

            arguments?.getString("path")?.let {
                it.isPdfFile()
            } == true -> R.drawable.r4_red_press

            arguments?.getString("path")?.let {
                it.isHangulFile()
            } == true -> R.drawable.r4_blue_lordedor_press

            arguments?.getString("path")?.let {
                it.isExcelFile()
            } == true -> R.drawable.r4_green_press

            arguments?.getString("path")?.let {
                it.isSlideFile()
            } == true -> R.drawable.r4_yellow_press

            arguments?.getString("path")?.let {
                isOpenDocumentFile(it)
            } == true -> R.drawable.r4_purple_odt_press

            arguments?.getString("path")?.let {
                isEbookFile(it)
            } == true -> R.drawable.r4_green_ebook_press

            arguments?.getString("path") == null -> R.drawable.r4_blue_press

            else -> R.drawable.r4_blue_other_press
        }
    }

    /**
     * "/x/report.docx" gives ".docx", and a missing argument gives ".txt". A path without an
     * extension gives just ".".
     */
    open fun fileExportExtension(): String {
        val fileExtension = arguments?.getString("path")?.let { File(it).extension } ?: "txt"
        return ".${fileExtension}"
    }

    /**
     * Updates currentPath, the save button state and the breadcrumb row together. Each breadcrumb
     * is a TextView tagged with its full folder path.
     */
    internal fun updatePath(it: String) {
        mBinding?.btnFileSave?.setCustomEnable(it.isNotBlank())
        this.currentPath = it
        if (currentPath.isEmpty() || isRoot){
            mBinding?.pathLayout?.removeAllViews()
            return
        }
        // Looks for a breadcrumb already tagged with this path. With crumbs [A, A/B, A/B/C] and a
        // return to A/B, index is 1, so the 3 - 2 = 1 view after it is removed. A path with no
        // crumb gets a new one appended.
        var index = -1
        val pathLayout = mBinding?.pathLayout
        with(pathLayout!!){
            for (i in 0 until childCount){
                if (mBinding?.pathLayout?.getChildAt(i)?.tag.toString() == it){
                    index = i
                    break
                }
            }
        }

        // Both names hold the new path. The listener captures currentTag so that tapping the crumb
        // later reloads exactly that folder.
        val currentTag = currentPath
        val parentTag = it
        if (index != -1){
            mBinding?.pathLayout?.removeViews(index + 1, mBinding?.pathLayout!!.childCount - (index + 1))
        }else{
            val name = File(parentTag).name
            val textView = TextView(context)
            textView.text = "$name${File.separator}"
            textView.tag = parentTag
            // Clearing isRoot before updatePath keeps the breadcrumb row from being wiped when the
            // crumb is tapped.
            textView.setOnDelayClickListener {
                isRoot = false
                documentViewModel.loadFolderAndFile(currentTag)
                updatePath(currentTag)
            }
            mBinding?.pathLayout?.addView(textView)
        }
    }

    /**
     * Returns early when bannerSaveFile's a_4 is true. Otherwise it shows the banner and hides it
     * again if the ad fails to show.
     */
    final override fun loadBaseBannerAds() {
        if (mBinding?.bannerSaveFile?.a_4 == true) {
            return
        }
        mBinding?.bannerSaveFile?.visible()
        mBinding?.bannerSaveFile?.a("save", object : IKShowWidgetAdListener {
            override fun onAdShowed() {
            }

            override fun onAdShowFail(error: IKAdError) {
                mBinding?.bannerSaveFile?.gone()
            }

            override fun onAdClick() {
            }
        })
    }

    final override fun nativeScreenName(): String {
        return "save"
    }

    final override fun nativeScreenLayout(): IkmWidgetAdView? {
        return mBinding?.bannerSaveFile
    }

    /**
     * The first base-folder load starts here, so the list appears without any click. Both
     * observers replace the whole adapter list and hide the loading indicator.
     */
    final override fun observeData() {
        this.context?.let {
            documentViewModel.loadSaveAsBaseFolder(it)
        }
        documentViewModel.saveAsBaseLiveData.observe(this) {
            storageAdapter?.submitList(it.first)
            hideLoading()
        }
        documentViewModel.allFolderLiveData.observe(this) {
            // A null value leaves the list unchanged, but the loading indicator is still hidden.
            it?.let { storageAdapter?.submitList(it.first) }
            hideLoading()
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The status bar uses the same color resource as the toolbar, so the two always match.
     */
    final override fun statusBarColor(): Int? {
        return ContextCompat.getColor(nonNullContext, colorToolbar())
    }

    final override fun statusBarIconIsDark(): Boolean {
        return false
    }

    override fun trackingFragmentName(): String {
        return "DocSaveAsFm"
    }

    open fun toolbarTitle(): String? {
        return context?.getString(R.string.save_as)
    }
}
