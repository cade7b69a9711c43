/*
 * Shows the view model's favourite documents in a RecyclerView, as a two-column grid when
 * currentViewType is 2 and as a single-column list otherwise. bindView builds both adapters: their
 * callbacks either take a document off the favourites through a popup menu or record it as recent
 * and open it, possibly after a full-screen ad. observeData keeps docList in step with the view
 * model by rebuilding it from favouriteList, patching it from newItemFavorite and refreshing the
 * adapters on updateItemViewLiveData. setupRecyclerView hands docList to the adapter that matches
 * the view type and toggles the empty text; it reads both lateinit adapters, so it must not run
 * before bindView has assigned them.
 */
package word.alldocument.edit.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction
import kotlin.jvm.internal.Ref
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.getItemOrder
import word.alldocument.edit.extension.getItemSort
import word.alldocument.edit.extension.getItemViewType
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.adapter.DocumentGridAdapter
import word.alldocument.edit.ui.adapter.DocumentListAdapter
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel
import word.office.ads.iap_sub.PurchaseAdLibrary

class FavouriteFragment :
    BaseFragment(R.layout.fragment_favourite) {

    /**
     * Scoped to the host activity, so fragments of that activity share this instance;
     * FavouriteMenuListener1 also calls addFavorite on it through this public property.
     */
    val documentViewModel: MyDocumentViewModel by activityViewModels()
    lateinit var gridAdapter: DocumentGridAdapter
    lateinit var listAdapter: DocumentListAdapter
    /**
     * The one list both adapters receive; the observers change it in place and then call
     * setupRecyclerView to pass it on again.
     */
    var docList: MutableList<MyDocument> = mutableListOf()

    /**
     * Only the value 2 selects the grid; any other value, including this default of 1, selects the
     * list.
     */
    var currentViewType = 1

    override fun bindView() {
        // Replaces the default with the stored preference before any adapter or layout manager is
        // chosen.
        currentViewType = getItemViewType(requireContext())
        getItemSort(requireContext())
        getItemOrder(requireContext())
        val context = requireContext()
        // An analytics failure is caught and printed, so it cannot stop the rest of the binding.
        try {
            FirebaseAnalytics.getInstance(context).logEvent("ev_flow_app", Bundle().apply {
                putString(
                    "screen", "favour_start"
                )
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Both the empty text and the list start hidden; the first favouriteList emission or
        // setupRecyclerView call decides which one shows.
        requireView().findViewById<View>(R.id.tv_empty).gone()
        requireView().findViewById<View>(R.id.rv_favour_item).gone()
        listAdapter = DocumentListAdapter(requireActivity()) { action, doc, view, _ ->
            // 1 opens the item's options menu, 3 opens the file
            when (action) {
                1 -> {
                    val popupMenu = PopupMenu(requireContext(), view)
                    popupMenu.setOnMenuItemClickListener(
                        FavouriteMenuListener1(
                            this,
                            doc
                        )
                    )
                    popupMenu.inflate(R.menu.remove_menu)
                    popupMenu.show()
                }

                3 -> {
                    // When isEnableRM is true the file opens at once; otherwise opening waits for
                    // the full-screen ad to be dismissed.
                    if (PurchaseAdLibrary.isEnableRM(requireContext())) {
                        documentViewModel.setRecentFile(doc.path)
                        (activity as MainActivity).openFileAtPath(
                            doc.path,
                            0,
                            false,
                            "in_app_fav"
                        )
                    } else {
                        // The callback is stored on the shared ads singleton before the ad is
                        // shown, so a later assignment anywhere replaces it, and the file opens
                        // only when this callback runs.
                        OfficeConfigAds.getInstance().onFullAdsDismiss = CommonAdsAction { _ ->
                            documentViewModel.setRecentFile(doc.path)
                            (activity as MainActivity).openFileAtPath(
                                doc.path,
                                0,
                                false,
                                "in_app_fav",
                            )
                        }
                        OfficeConfigAds.getInstance()
                            .showFullAds(requireActivity(), "open", "favourite")
                    }
                }

                else -> {}
            }
        }

        gridAdapter = DocumentGridAdapter(requireActivity()) { action, doc, view, _ ->
            // 1 opens the item's options menu, 3 opens the file
            when (action) {
                1 -> {
                    val popupMenu = PopupMenu(requireContext(), view)
                    // Any item in the grid's menu takes the document off the favourites, the same
                    // effect FavouriteMenuListener1 gives the list adapter.
                    popupMenu.setOnMenuItemClickListener {
                        documentViewModel.addFavorite(doc.path, false)

                        true
                    }
                    popupMenu.inflate(R.menu.remove_menu)
                    popupMenu.show()
                }

                3 -> {
                    if (PurchaseAdLibrary.isEnableRM(requireContext())) {
                        documentViewModel.setRecentFile(doc.path)
                        (activity as MainActivity).openFileAtPath(
                            doc.path,
                            0,
                            false,
                            "in_app_fav"
                        )
                    } else {
                        OfficeConfigAds.getInstance().onFullAdsDismiss = CommonAdsAction { _ ->
                            documentViewModel.setRecentFile(doc.path)
                            (activity as MainActivity).openFileAtPath(
                                doc.path,
                                0,
                                false,
                                "in_app_fav",
                            )
                        }
                        OfficeConfigAds.getInstance()
                            .showFullAds(requireActivity(), "open", "favourite")
                    }
                }

                else -> {}
            }
        }
        gridAdapter.showFavourite = false
        listAdapter.showFavourite = false
        listAdapter.showOption = true
        setupRecyclerView()
        // An IntRef lets the layout listener lambda below overwrite a captured int.
        val firstOpen = Ref.IntRef()
        firstOpen.element = 0
        requireView().findViewById<RecyclerView>(R.id.rv_favour_item).viewTreeObserver.addOnGlobalLayoutListener {
            // Total content height: item count times the height of the first child, 0 before
            // the first child is laid out.
            firstOpen.element = try {
                requireView().findViewById<RecyclerView>(R.id.rv_favour_item).adapter!!.itemCount *
                    requireView().findViewById<RecyclerView>(R.id.rv_favour_item).getChildAt(0).measuredHeight
            } catch (e: Exception) {
                0
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_favour_item).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            var newDy = 0
            var lastState = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Each scroll-state change is recorded in lastState 100 ms later.
                recyclerView.postDelayed({ lastState = newState }, 100)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                newDy = dy
            }
        })
        // The closure passed last empties the banner container; it reaches the view through safe
        // calls, so it does nothing once the fragment's view is gone.
        OfficeConfigAds.getInstance()
            .handleShowBannerAdsType(
                requireActivity(),
                requireView().findViewById(R.id.ln_native_banner_ad),
                "favourite",
                "favourite", null,
                {
                    view?.findViewById<LinearLayout>(R.id.ln_native_banner_ad)?.removeAllViews()
                }
            )
    }

    override fun observeData() {
        // Observers are tied to the fragment's own lifecycle, not to its view's.
        documentViewModel.updateItemViewLiveData.observe(this) {
            // The isInitialized checks let an emission that arrives before bindView pass without
            // touching an unassigned adapter.
            if (this::gridAdapter.isInitialized) {
                gridAdapter.notifyDataSetChanged()
            }
            if (this::listAdapter.isInitialized) {
                listAdapter.notifyDataSetChanged()
            }
        }
        documentViewModel.favouriteList.observe(this) { data ->
            data?.let {
                docList.clear()
                // Each favourite becomes a MyDocument carrying only its path and favourite = true,
                // and the whole list is replaced; for favourites at paths a and b, docList becomes
                // [a, b] and the list view is shown.
                docList.addAll(it.map { favourite -> MyDocument(favourite.path, favourite = true) })
                if (docList.isEmpty()) {
                    requireView().findViewById<View>(R.id.tv_empty).visible()
                    requireView().findViewById<View>(R.id.rv_favour_item).gone()
                } else {
                    requireView().findViewById<View>(R.id.tv_empty).gone()
                    requireView().findViewById<View>(R.id.rv_favour_item).visible()
                    setupRecyclerView()
                }
            }
        }
        documentViewModel.newItemFavorite.observe(this) { (path, isFavourite) ->
            // A document taken off the favourites leaves the list.
            if (!isFavourite && docList.removeAll { it.path == path }) setupRecyclerView()
            // takeIf yields null when isFavourite is false, so an un-favourite event never adds an
            // entry.
            MyDocument(path, favourite = true).takeIf { isFavourite }?.let {
                // contains relies on MyDocument's equals, so whether a duplicate is caught depends
                // on how that class compares its fields.
                if (docList.contains(it).not()) {
                    // New favourites go to index 0, so they appear at the top.
                    docList.add(0, it)
                    setupRecyclerView()
                }
            }
        }
        // The load is requested only after every observer above is registered.
        documentViewModel.loadOnlyFavourite()
    }

    /**
     * Every call assigns the adapter and a fresh layout manager; for example, with currentViewType
     * 2 the grid adapter gets docList and two spans, and with 1 the list adapter gets it and one
     * span.
     */
    fun setupRecyclerView() {
        if (currentViewType == 2) {
            gridAdapter.submitList(docList)
            requireView().findViewById<RecyclerView>(R.id.rv_favour_item).adapter = gridAdapter
            requireView().findViewById<RecyclerView>(R.id.rv_favour_item).layoutManager =
                GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        } else {
            listAdapter.submitList(docList)
            requireView().findViewById<RecyclerView>(R.id.rv_favour_item).adapter = listAdapter
            requireView().findViewById<RecyclerView>(R.id.rv_favour_item).layoutManager =
                GridLayoutManager(context, 1, RecyclerView.VERTICAL, false)
        }

        // Repeats the empty-state toggle so that each caller, including the newItemFavorite path,
        // ends with the right view shown.
        if (docList.isEmpty()) {
            requireView().findViewById<View>(R.id.tv_empty).visible()
            requireView().findViewById<View>(R.id.rv_favour_item).gone()
        } else {
            requireView().findViewById<View>(R.id.tv_empty).gone()
            requireView().findViewById<View>(R.id.rv_favour_item).visible()
        }
    }

}
