/*
 * Shows the recently opened documents in one RecyclerView, as a two-column grid or a single-column
 * list depending on the stored view type. onAttach builds both adapters with item callbacks that
 * either open a document (directly or after a full-screen ad) or offer removal through a popup
 * menu. bindView reads stored preferences, logs an analytics event, requests a banner ad and draws
 * the first layout. observeData subscribes to the activity-scoped ViewModel so that every
 * recent-list or view-type change is redrawn through setupRecycleView, which relies on both
 * adapters already existing.
 */
package word.alldocument.edit.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction
import com.officedocument.word.docx.document.viewer.R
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

class RecentFileFragment : BaseFragment(R.layout.fragment_recent_file) {
    /**
     * Both adapters are kept for the fragment's lifetime; setupRecycleView attaches only the one
     * that matches currentViewType.
     */
    lateinit var recentListAdapter: DocumentListAdapter
    lateinit var recentGridAdapter: DocumentGridAdapter
    /**
     * activityViewModels scopes this ViewModel to the host activity, so other screens share the
     * same recent list and view-type signals.
     */
    val documentViewModel: MyDocumentViewModel by activityViewModels()
    /**
     * Replaced wholesale on each recentList emission and handed to whichever adapter is active.
     */
    private var list: MutableList<MyDocument> = mutableListOf()
    /**
     * A value of 2 selects the grid layout; any other value falls through to the list layout.
     */
    var currentViewType = 1
    override fun bindView() {
        // Reads the stored view type before the first setupRecycleView so the initial layout
        // matches the saved choice.
        currentViewType = getItemViewType(requireContext())
        getItemSort(requireContext())
        getItemOrder(requireContext())
        // An analytics failure is caught and printed so the rest of the view setup still runs.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            val bundle = Bundle().apply {
                this.putString("screen", "recent_start")
            }
            firebaseAnalytics.logEvent("ev_flow_app", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setupRecycleView()
        // The remove callback looks the container up through the nullable view, so it does nothing
        // if the fragment's view is already gone.
        OfficeConfigAds.getInstance().handleShowBannerAdsType(
            requireActivity(),
            requireView().findViewById(R.id.ln_native_banner_ad),
            "recent",
            "recent",
            callBackRemove = {
                view?.findViewById<LinearLayout>(R.id.ln_native_banner_ad)?.removeAllViews()
            }
        )
        val ref = Ref.IntRef()
        requireView().findViewById<RecyclerView>(R.id.rv_recent_item).viewTreeObserver.addOnGlobalLayoutListener {
            // Total content height: item count times the height of the first child
            ref.element = try {
                requireView().findViewById<RecyclerView>(R.id.rv_recent_item)?.adapter?.itemCount!! * requireView().findViewById<RecyclerView>(
                    R.id.rv_recent_item
                ).getChildAt(0).measuredHeight
            } catch (e: Exception) {
                0
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recent_item).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            var lastState = 0
            var newDy = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                recyclerView.postDelayed({
                    lastState = newState
                }, 100)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                newDy = dy
            }

        })
    }

    override fun observeData() {
        // The fragment itself is the lifecycle owner, so these observers stop delivering once it
        // is destroyed.
        documentViewModel.updateItemViewLiveData.observe(this) {
            currentViewType = getItemViewType(requireContext())
            setupRecycleView()
        }
        documentViewModel.recentList.observe(this) {
            // Each recent entry becomes a MyDocument built from its path alone before the
            // RecyclerView is redrawn.
            list = it.map { recent -> MyDocument(recent.path) }.toMutableList()
            setupRecycleView()
        }
        // A newly added recent item triggers a full reload rather than a local insert, and the
        // result arrives through recentList.
        documentViewModel.newItemRecent.observe(this) {
            documentViewModel.loadOnlyRecent()
        }
        // Initial load; the recentList observer above handles the result.
        documentViewModel.loadOnlyRecent()
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // Type 3 opens the document, type 1 shows the remove menu, and any other type is ignored.
        recentListAdapter = DocumentListAdapter(context) { type, documentEntity, view, _ ->
            when (type) {
                3 -> {
                    // When isEnableRM is true the file opens at once; otherwise the open is
                    // deferred until the full-screen ad is dismissed.
                    if (PurchaseAdLibrary.isEnableRM(context)) {
                        // The path is recorded as recent before the file is opened.
                        documentViewModel.setRecentFile(documentEntity.path)
                        (activity as MainActivity).openFileAtPath(
                            documentEntity.path,
                            0,
                            false,
                            "in_app_recent"
                        )
                    } else {
                        // The dismiss callback is registered before showFullAds runs so it is
                        // already in place when the ad closes; the as? cast skips opening if the
                        // activity is no longer a MainActivity.
                        OfficeConfigAds.getInstance().onFullAdsDismiss = CommonAdsAction {
                            documentViewModel.setRecentFile(documentEntity.path)
                            (activity as? MainActivity)?.openFileAtPath(
                                documentEntity.path, 0, false, "in_app_recent"
                            )
                        }
                        OfficeConfigAds.getInstance().showFullAds(
                            requireActivity(),
                            "open",
                            "recent"
                        )
                    }
                }
                1 -> {
                    // The menu is anchored to the tapped item's view; clicking any of its items
                    // removes that path from the recent list.
                    val popupMenu = PopupMenu(requireContext(), view)
                    popupMenu.setOnMenuItemClickListener {
                        documentViewModel.removeRecentFile(documentEntity.path)
                        true
                    }
                    popupMenu.inflate(R.menu.remove_menu)
                    popupMenu.show()
                }
                else -> {}
            }
        }
        // Same dispatch as the list adapter, so both layouts behave the same for open and remove.
        recentGridAdapter = DocumentGridAdapter(context) { type, documentEntity, view, _ ->
            when (type) {
                3 -> {
                    if (PurchaseAdLibrary.isEnableRM(context)) {
                        documentViewModel.setRecentFile(documentEntity.path)
                        (activity as MainActivity).openFileAtPath(
                            documentEntity.path,
                            0,
                            false,
                            "in_app_recent"
                        )
                    } else {
                        OfficeConfigAds.getInstance().onFullAdsDismiss = CommonAdsAction {
                            documentViewModel.setRecentFile(documentEntity.path)
                            (activity as MainActivity).openFileAtPath(
                                documentEntity.path, 0, false, "in_app_recent"
                            )
                        }
                        OfficeConfigAds.getInstance().showFullAds(
                            requireActivity(),
                            "open",
                            "recent"
                        )
                    }
                }
                1 -> {
                    val popupMenu = PopupMenu(requireContext(), view)
                    popupMenu.setOnMenuItemClickListener {
                        documentViewModel.removeRecentFile(documentEntity.path)
                        true
                    }
                    popupMenu.inflate(R.menu.remove_menu)
                    popupMenu.show()
                }
                else -> {}
            }
        }
        // Favourites are hidden in both layouts; the option control is enabled only on the list
        // adapter.
        recentListAdapter.showFavourite = false
        recentGridAdapter.showFavourite = false
        recentListAdapter.showOption = true
    }

    /**
     * Each call resubmits list, reattaches an adapter and installs a new GridLayoutManager, so a
     * view-type change takes effect without recreating the fragment. For example, with
     * currentViewType 2 and five documents, the grid shows three rows, the last holding one item.
     */
    private fun setupRecycleView() {
        if (currentViewType == 2) {
            recentGridAdapter.submitList(list)
            requireView().findViewById<RecyclerView>(R.id.rv_recent_item).adapter =
                recentGridAdapter
            requireView().findViewById<RecyclerView>(R.id.rv_recent_item).layoutManager =
                GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        } else {

            // The list layout is also a GridLayoutManager, but with a span count of 1, which gives
            // one item per row.
            recentListAdapter.submitList(list)
            requireView().findViewById<RecyclerView>(R.id.rv_recent_item).adapter =
                recentListAdapter
            requireView().findViewById<RecyclerView>(R.id.rv_recent_item).layoutManager =
                GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        }
        // An empty list hides the RecyclerView and shows tv_empty instead; a non-empty list
        // reverses this.
        if (list.isEmpty()) {
            requireView().findViewById<View>(R.id.tv_empty).visible()
            requireView().findViewById<View>(R.id.rv_recent_item).gone()
        } else {
            requireView().findViewById<View>(R.id.tv_empty).gone()
            requireView().findViewById<View>(R.id.rv_recent_item).visible()
        }
    }
}
