/*
 * Lets the user browse device storage folder by folder and pick a location, with subclasses
 * supplying file loading, selection and exit behaviour through the open hooks. The root storage
 * list requested by loadInitFolder arrives through selectFileLiveData and is cached by the kind 7
 * callback, while folder listings arrive through allFolderLiveData and are drawn by the kind 6
 * callback. currentFile, isRoot and rootParentPaths hold the navigation state: opening a folder
 * sets them through loadSpecificStorage, and handlerBackPress walks up parent folders until it
 * reaches a cached root parent, where it restores the root list without reloading.
 */
package com.fendatec.wordoffice.business.choosefile

import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.artifex.sonui.editor.Utilities
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.base.BaseListAdapter
import com.fendatec.wordoffice.business.main.storage.FileAdapter
import com.fendatec.wordoffice.business.splash.BindViewTimer
import com.fendatec.wordoffice.databinding.FragmentChooseFileBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import com.fendatec.wordoffice.tracking.CustomTracking

open class ChooseFileFragment : BaseFragment<FragmentChooseFileBinding>(
    R.layout.fragment_choose_file
) {

    /**
     * Set to null in onDestroy so the screen no longer holds the receiver after it is gone.
     */
    open var onPathChoose: ((List<String>) -> Unit)? = null

    var adapter: BaseListAdapter<Any, *>? = null
    internal val documentViewModel: MyDocumentViewModel by viewModels()

    var currentFile: File? = null
    /**
     * True while the root storage list is shown; it decides whether the select button can be
     * enabled and how a back press is handled.
     */
    internal var isRoot = true

    override fun bindView() {
        initAdapter()
        mBinding?.layoutToolbar?.textTilte?.text = context?.getString(R.string.storage)
        mBinding?.rcvFile?.adapter = adapter
        mBinding?.layoutToolbar?.btnTitleBack?.setOnDelayClickListener(
            ChooseFileCallback(
                this,
                0
            )
        )
        mBinding?.layoutToolbar?.btnTitleAction?.apply {
            visible()
            setImageResource(R.drawable.ic_search_main)
            setOnDelayClickListener(
                ChooseFileCallback(
                    this@ChooseFileFragment,
                    1
                )
            )
        }
        // Select starts disabled and is only enabled when a folder is opened in
        // loadSpecificStorage.
        mBinding?.btnSelect?.isEnabled = false
        mBinding?.btnSelect?.setOnDelayClickListener(
            ChooseFileCallback(
                this,
                2
            )
        )

        mBinding?.layoutToolbar?.textSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                delayTextCounter.cancel()
                delayTextCounter.start()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mBinding?.layoutToolbar?.btnSearchClear?.setOnDelayClickListener(
            ChooseFileCallback(
                this,
                3
            )
        )
    }

    open fun initAdapter() {
        adapter = FileAdapter(
            ChooseFileCallback(
                this,
                5
            )
        )
    }

    /**
     * loadSpecificStorage sets isRoot to false before calling this, so the default check always
     * enables selection there; overrides can add their own rules.
     */
    open fun checkEnableBtnSelect(): Boolean {
        return !isRoot
    }

    /**
     * Both observers are registered and the root state is reset, with ads, the search action and
     * the search bar hidden, before the root storage is requested.
     */
    override fun observeData() {
        documentViewModel.allFolderLiveData.observe(
            this,
            Observer(ChooseFileCallback(this, 6))
        )
        documentViewModel.selectFileLiveData.observe(
            this,
            Observer(ChooseFileCallback(this, 7))
        )
        isRoot = true
        nativeScreenLayout()?.gone()
        mBinding?.layoutToolbar?.btnTitleAction?.gone()
        mBinding?.layoutToolbar?.lnToolbarSearch?.gone()
        loadInitFolder()
    }

    /** Shows the empty state instead of the list when there is nothing to list. */
    fun changeWhatDisplayed(isEmpty: Boolean) {
        mBinding?.tvEmpty?.setVisible(isEmpty)
        mBinding?.rcvFile?.setVisible(!isEmpty)
    }

    open fun loadInitFolder() {
        documentViewModel.getRootStorage(requireContext())
    }

    /**
     * A path that no longer exists falls back to the external storage directory instead of opening
     * a missing folder.
     */
    fun loadSpecificStorage(myDocument: MyDocument) {
        isRoot = false
        mBinding?.layoutToolbar?.btnTitleAction?.visible()
        mBinding?.btnSelect?.isEnabled = checkEnableBtnSelect()
        currentFile = File(myDocument.path)
        currentFile?.apply {
            if (!exists()) {
                loadFileInPath(Environment.getExternalStorageDirectory().path)
            } else {
                loadFileInPath(myDocument.path)
            }
        }
    }

    /**
     * Only records the path here; overrides are expected to load the folder's contents.
     */
    open fun loadFileInPath(path: String) {
        currentFile = File(path)
    }

    /**
     * Example: with a root entry at /a/b, cacheRootList stores /a; backing out of /a/b finds /a in
     * rootParentPaths, sets isRoot and resubmits the cached root list, while backing out of deeper
     * folders loads the parent through loadFileInPath. When already at root, or with no current
     * folder, control goes to onRootBack instead.
     */
    override fun handlerBackPress() {
        mBinding?.btnSelect?.isEnabled = false
        currentFile?.let { file ->
            if (isRoot) {
                isRoot = false
                onRootBack()
                return
            }
            file.parent.run {
                // The external storage directory is created when absent before its path is
                // compared with the parent to set isRoot.
                val directory = File(Environment.getExternalStorageDirectory().path)
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                isRoot = (this == directory.path)
                // A file with no parent folder ends navigation through onRootBack.
                if (this == null) {
                    onRootBack()
                } else {
                    if (rootParentPaths?.contains(this) == true) {
                        isRoot = true
                        currentFile = File(this)
                        adapter?.submitList(documentViewModel.selectFileLiveData.value as? List<MyDocument>)
                    } else {
                        currentFile = File(this)
                        loadFileInPath(this)
                    }
                }
            }
        } ?: run {
            onRootBack()
        }
    }

    open fun onRootBack() {
        activity?.let { Utilities.hideKeyboard(it) }
    }

    /**
     * Filled by cacheRootList with the parents of root entries; set to null in onDestroy, after
     * which the safe calls skip adding paths.
     */
    var rootParentPaths: ArrayList<String?>? = arrayListOf()
    private var isAdsLoading = false
    private var isAdsLoaded = false
    private val delayTextCounter = BindViewTimer(this)

    open fun onSelectButtonClick() {

    }

    open fun handleClickFile(myDocument: MyDocument) {
        CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_open_file")
    }

    /**
     * The ads callback for this screen is built with kind 2.
     */
    override fun nativeScreenAdsCallBack(): ChooseFileAdsCallback {
        return ChooseFileAdsCallback(
            this,
            2
        )
    }

    /**
     * Final so subclasses cannot skip releasing the callback, the adapter and the cached paths
     * before the fragment is destroyed.
     */
    final override fun onDestroy() {
        onPathChoose = null
        adapter = null
        rootParentPaths = null
        super.onDestroy()
    }
}
