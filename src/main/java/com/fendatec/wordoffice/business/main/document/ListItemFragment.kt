/*
 * Shows the documents in a RecyclerView that switches between a one-column list and a two-column
 * grid, and routes row taps, option-menu choices and favorite toggles to file actions. Lists
 * arrive through handlerObserveData with a DocumentAction. It picks the layout from the view
 * model's currentSortViewType, submits the list, and once the adapter has applied it, decides
 * whether the banner ad loads. The scroll listener reports position and direction to the
 * MainFragment two levels up. Share, convert and set-password actions wait for an interstitial ad
 * to close or fail before running, and subclasses override the open members to change the document
 * type, toolbar or actions.
 */
package com.fendatec.wordoffice.business.main.document

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.iap.AdsConstant
import com.fendatec.openai.base.customview.CustomDividerItemDecorator
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.customview.CustomGridLayoutManager
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.business.dialog.FileOptionDialog
import com.fendatec.wordoffice.business.main.MainFragment
import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.business.main.document.viewholder.DocumentFileAdapter
import com.fendatec.wordoffice.business.password.SetPasswordFragment
import com.fendatec.wordoffice.business.share.ShareFileFragment
import com.fendatec.wordoffice.databinding.FragmentListDocumentBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.listener.DocumentEventListener
import com.fendatec.wordoffice.listener.FileOptionClickListener
import com.fendatec.wordoffice.model.MyDocumentType
import com.fendatec.wordoffice.model.SortType
import com.fendatec.wordoffice.model.ViewType
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.util.ConcurrentModificationException
import com.fendatec.wordoffice.extension.createShortCut
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.logging.logError
import com.fendatec.wordoffice.extension.trackingScreenActive

/**
 * Open so subclasses can change the document type, toolbar and per-action behavior; every view is
 * reached through the nullable mBinding, so calls made without a binding do nothing.
 */
open class ListItemFragment : BaseFragment<FragmentListDocumentBinding>(R.layout.fragment_list_document) {

    /**
     * Scoped to the host activity through activityViewModels, so fragments in that activity share
     * one favorites, trash and recent-file state.
     */
    val documentViewModel: MyDocumentViewModel by activityViewModels()
    /**
     * Null until initAdapter runs, which is why every use goes through a safe call.
     */
    var listAdapter: DocumentFileAdapter? = null
    /**
     * Built in bindView from the list divider drawable; lateinit, so reading it before bindView
     * throws.
     */
    lateinit var mItemDecoration: CustomDividerItemDecorator
    val listLoading = mutableListOf<Any>()

    /**
     * initAdapter must run before rvList.adapter is assigned below, otherwise rvList would receive
     * a null adapter.
     */
    override fun bindView() {
        setupToolbar()
        initAdapter()

        val layoutAnimationController =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation)

        mItemDecoration = CustomDividerItemDecorator(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.divider_item_decorator_list_item,
                null
            )
        )
        // The layout animation plays when the list first lays out its children.
        mBinding?.rvList?.layoutAnimation = layoutAnimationController
        mBinding?.rvList?.adapter = listAdapter
        // Tells RecyclerView that adapter changes do not alter its own size, so it skips
        // re-measuring itself on each update.
        mBinding?.rvList?.setHasFixedSize(true)

        // Shared by both callbacks below: onScrolled stores the latest direction and
        // onScrollStateChanged reads it; it is true whenever dy >= 0.
        var isScrollUp = false
        mBinding?.rvList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only acts when the grandparent fragment is a MainFragment; under any other
                // nesting the listener does nothing.
                val isScrollFile = (parentFragment?.parentFragment as? MainFragment)
                if (isScrollFile != null) {
                    val itemVisible =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    // Back-to-top shows unless the first visible row is position 0, e.g. first
                    // visible 5 shows it and 0 hides it; a layout manager that is not a
                    // LinearLayoutManager yields null and also shows it.
                    val isScrollToHome = itemVisible == null || itemVisible != 0
                    isScrollFile.mBinding?.ivBackToTop?.setVisible(isScrollToHome)

                    // The bottom view changes only while the list is moving and can still scroll
                    // down, so at the very end it keeps its last state.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        if (recyclerView.canScrollVertically(View.FOCUS_DOWN)) {
                            isScrollFile.changeBottomView(isScrollUp)
                            val doscumentFragment = isScrollFile.parentFragment as? DocumentFragment
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                isScrollUp = dy >= 0
            }
        })

    }

    /**
     * Defaults to TYPE_ALL; subclasses override it to show one kind of document.
     */
    open fun documentType(): MyDocumentType {
        return MyDocumentType.TYPE_ALL
    }

    /**
     * Set when a ConcurrentModificationException triggers a retry and never reset here, so across
     * this fragment's life at most one retry happens.
     */
    var isTry = false
    /**
     * Held in a field because removeOnGlobalLayoutListener needs the same instance that was added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Layout comes from the view model's view type read at call time, not from the list. For
     * ACTION_FAVORITE only the items are resubmitted: the layout manager and span lookup stay as
     * they were, so a favorite toggle does not rebuild the grid.
     */
    open fun handlerObserveData(
        newDocumentList: List<MyDocument>,
        action: DocumentAction
    ) {
        val viewType = documentViewModel.currentSortViewType
        // Exactly one of the empty placeholder and the list is visible; an empty list shows only
        // the placeholder.
        mBinding?.layoutEmpty?.root?.setVisible(newDocumentList.isEmpty())
        mBinding?.rvList?.setVisible(newDocumentList.isNotEmpty())

        // Each call replaces the previous listener. The listener runs on every layout pass and
        // applies the viewType captured by this call.
        layoutListener?.let { mBinding?.rvList?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        val newLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Date sorting in grid mode collapses the grid to one span and turns off item
            // animation; date sorting in list mode restores DefaultItemAnimator; other sort types
            // leave both untouched.
            if (viewType.sortType == SortType.SORT_BY_DATE && viewType.viewType == ViewType.VIEW_TYPE_GRID) {
                (mBinding?.rvList?.layoutManager as? CustomGridLayoutManager)?.let {
                    it.setSpanCount(1)
                    mBinding?.rvList?.itemAnimator = null
                }
            } else if (viewType.sortType == SortType.SORT_BY_DATE && viewType.viewType == ViewType.VIEW_TYPE_LIST) {
                mBinding?.rvList?.itemAnimator = DefaultItemAnimator()
            }
        }
        layoutListener = newLayoutListener
        mBinding?.rvList?.viewTreeObserver?.addOnGlobalLayoutListener(newLayoutListener)


        when (action) {
            DocumentAction.ACTION_FAVORITE -> {
                listAdapter?.submitList(newDocumentList.toMutableList())
            }
            else -> {
                try {
                    // Set before submitList so that rows bound for the new list use the chosen
                    // view type.
                    listAdapter?.viewType = viewType.viewType
                    when (viewType.viewType) {
                        ViewType.VIEW_TYPE_LIST -> {
                            mBinding?.rvList?.run {
                                // Each call installs a new layout manager; list mode is a grid
                                // with a single span.
                                layoutManager = CustomGridLayoutManager(context, 1)
                            }
                        }
                        else -> {
                            mBinding?.rvList?.run {
                                // Any view type other than list, grid included, gets two spans per
                                // row.
                                layoutManager = CustomGridLayoutManager(context, 2)
                            }
                            // Read back as GridLayoutManager; if the cast fails, the as? gives
                            // null and no span lookup is installed.
                            val layoutManager =
                                mBinding?.rvList?.layoutManager as? GridLayoutManager
                            layoutManager?.let {
                                it.spanSizeLookup = object :
                                    GridLayoutManager.SpanSizeLookup() {
                                    override fun getSpanSize(position: Int): Int {
                                        // getItemViewType gives typeInt: a grid document gives 2,
                                        // which is VIEW_TYPE_ADS.ordinal, so it takes 1 span and
                                        // two documents share a row; anything else takes the row.
                                        return if (listAdapter?.getItemViewType(position) == ViewType.VIEW_TYPE_ADS.ordinal) {
                                            1
                                        } else {
                                            it.spanCount
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Cache size equals the item count, e.g. 40 documents keep up to 40 off-screen
                    // views without rebinding; an empty list gives 0.
                    mBinding?.rvList?.setItemViewCacheSize(newDocumentList.size)

                    // The callback runs after the diff has been applied, so loadBaseBannerAds sees
                    // the new itemCount when it checks for an empty list.
                    listAdapter?.submitList(newDocumentList.toMutableList()) {
                        loadBaseBannerAds()
                    }
                } catch (e: ConcurrentModificationException) {
                    e.printStackTrace()
                    // The same arguments are tried once more; after that, a later exception is
                    // only printed.
                    if (isTry.not()) {
                        isTry = true
                        handlerObserveData(newDocumentList, action)
                    }
                }
            }
        }
    }

    /**
     * Hidden by default; subclasses that need a toolbar override this.
     */
    open fun setupToolbar() {
        mBinding?.lnToolbar?.root?.gone()
    }

    override fun observeData() {
    }

    /**
     * Existence is checked before the menu opens; a missing file gives a toast and no dialog.
     * position is the tapped row and is passed on to doFavorite.
     */
    open fun onFileOptionClick(item: MyDocument, position: Int) {
        if (!File(item.path).exists()) {
            Toast.makeText(requireContext(), R.string.file_no_exist, Toast.LENGTH_SHORT).show()
            return
        }

        context?.let {
            val dialog = FileOptionDialog(it, document = item)
            dialog.optionClickListener = object : FileOptionClickListener() {
                override fun onInformation(item: MyDocument) {
                    dialog.dismiss()
                    // The info dialog opens 300 ms after the options dialog is dismissed and
                    // reuses that dialog's context.
                    Handler(Looper.getMainLooper()).postDelayed({
                        FileInfoDialog(dialog.context, item).show()
                    }, 300)
                }

                override fun onCreateShortcut(path: String) {
                    createShortCut(
                        dialog.context,
                        File(path)
                    )
                }

                override fun onDelete(item: MyDocument) {
                    doDelete(item)
                }

                override fun onShare(path: String) {
                    // Sharing waits for the interstitial: it runs on dismiss, and a failed show is
                    // treated as a dismiss, while a timeout or a shown ad does nothing by itself.
                    showInterAd(object : IKShowAdListener {
                        override fun onAdsDismiss() {
                            doShareFile(path)
                        }

                        override fun onAdsShowFail(error: IKAdError) {
                            onAdsDismiss()
                        }

                        override fun onAdsShowTimeout() {}

                        override fun onAdsShowed() {}
                    }, "list_share_file")
                }

                override fun onFavorite(item: MyDocument) {
                    doFavorite(item, position)
                }

                override fun onSetPassword(item: MyDocument) {
                    val path = item.path
                    // Checked again because time passes between opening the menu and picking this
                    // option.
                    if (!File(path).exists()) {
                        Toast.makeText(
                            dialog.context,
                            getStringNonNull(R.string.file_no_exist),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // Only PDF paths get the password screen; any other type does nothing. This
                    // goes through baseActivity's showInterAd, so nothing happens when
                    // baseActivity is null.
                    if (path.isPdfFile()) {
                        baseActivity?.showInterAd(object : IKShowAdListener {
                            override fun onAdsDismiss() {
                                val bundle = Bundle()
                                // The path goes under "keyPath", while the share screen uses
                                // "path", so the two keys are not interchangeable.
                                bundle.putString("keyPath", path)
                                val setPasswordFragment = SetPasswordFragment()
                                setPasswordFragment.arguments = bundle
                                setPasswordFragment.onActionCallback = null
                                addFragment(setPasswordFragment, true)
                            }

                            override fun onAdsShowFail(error: IKAdError) {
                                onAdsDismiss()
                            }

                            override fun onAdsShowTimeout() {}

                            override fun onAdsShowed() {}
                        }, "list_file_set_password")
                    }
                }

                override fun onConvertToDocx(item: MyDocument) {
                    // Same ad gate as sharing, with its own placement name.
                    showInterAd(object : IKShowAdListener {
                        override fun onAdsDismiss() {
                            doConvertToDocX(item)
                        }

                        override fun onAdsShowFail(error: IKAdError) {
                            onAdsDismiss()
                        }

                        override fun onAdsShowTimeout() {}

                        override fun onAdsShowed() {}
                    }, "list_file_convert_docx")
                }

                override fun onConvertToPDF(item: MyDocument) {
                    // Same ad gate again, with its own placement name.
                    showInterAd(object : IKShowAdListener {
                        override fun onAdsDismiss() {
                            doConvertToPDF(item)
                        }

                        override fun onAdsShowFail(error: IKAdError) {
                            onAdsDismiss()
                        }

                        override fun onAdsShowTimeout() {}

                        override fun onAdsShowed() {}
                    }, "list_file_convert_pdf")
                }
            }
            dialog.show()
        }
    }

    open fun doFavorite(item: MyDocument, position: Int) {
        // Each emission refreshes only the row at position; this fragment is the lifecycle owner,
        // so observing stops when it is destroyed.
        documentViewModel.changeFavorite(item).observe(this) {
            listAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * Opens the share screen for this file.
     */
    open fun doShareFile(path: String) {
        // The path is passed under the argument key "path".
        addFragment(ShareFileFragment().apply {
            arguments = Bundle().apply { putString("path", path) }
        })
    }

    open fun doDelete(item: MyDocument) {
        // Logged before the dialog opens, so the entry is written even if the user cancels.
        logError("${this.trackingFragmentName()}: remove item ${item.displayName}")

        context?.let { context ->
            DeleteDialog(
                context = context,
                moveToTrash = true,
                object : SimpleActionCallback {
                    // The document goes to the trash only after the user confirms in the dialog.
                    override fun onSuccess(data: Any?) {
                        documentViewModel.moveToTrash(item)
                    }

                    // Cancelling leaves the document where it is.
                    override fun onFailure(data: Any?) {}
                }
            ).show()
        }
    }

    override fun doOpenFile(item: MyDocument, from: String) {
        // The file is recorded as recent only after the base class opens it; if super throws,
        // nothing is recorded.
        super.doOpenFile(item, from)
        documentViewModel.addRecentFile(item)
    }

    open fun initAdapter() {
        // Clicks and option taps deliver the document as Any and are cast to MyDocument; any other
        // type throws ClassCastException, and in onItemClick that cast is outside the try.
        listAdapter = DocumentFileAdapter(object : DocumentEventListener {
            override fun onItemClick(position: Int, document: Any) {
                val item = document as MyDocument
                trackingScreenActive(
                    context,
                    trackingFragmentName(),
                    "click_open_file"
                )
                // A missing file shows a toast instead of opening.
                if (File(item.path).exists()) {
                    try {
                        // Skipped when the fragment is detached. Any error while opening is
                        // logged.
                        if (isAdded)
                            doOpenFile(item, "in_app_list")
                    } catch (e: Throwable) {
                        logError("${trackingFragmentName()}: open file failed ${e.message}")
                    }
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.file_no_exist,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onOptionClick(anchor: View, position: Int, document: Any) {
                val item = document as MyDocument
                trackingScreenActive(
                    context,
                    trackingFragmentName(),
                    "click_file_option"
                )
                onFileOptionClick(item, position)
            }

            override fun onFavouriteClick(position: Int, document: MyDocument) {
                trackingScreenActive(
                    context,
                    trackingFragmentName(),
                    "click_file_${if (document.isFavorite) "unfavorite" else "favorite"}"
                )
                doFavorite(document, position)
            }
        })
    }

    /** After a purchase: the list's banner follows the new state and the rows are drawn again. */
    fun checkAndUpdateTheme() {
        loadBaseBannerAds()
        listAdapter?.notifyDataSetChanged()
    }

    open fun isListItemEmpty(): Boolean {
        // True only when the adapter exists and has zero items; a null adapter gives false.
        return this.listAdapter?.itemCount == 0
    }

    /**
     * Final so subclasses cannot bypass this rule: an empty list or removed ads hides the banner
     * view instead of loading it; otherwise the base class loads it.
     */
    final override fun loadBaseBannerAds() {
        if (isListItemEmpty() || AdsConstant.isUserRemoveAds()) {
            nativeScreenLayout()?.gone()
        } else {
            super.loadBaseBannerAds()
        }
    }

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        // Returns null when the binding is gone, so the gone() call above is then skipped.
        return mBinding?.listItemBanner
    }

    override fun nativeScreenName(): String = "document_top"

}
