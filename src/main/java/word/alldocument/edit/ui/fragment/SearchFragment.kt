/*
 * A document search screen: the user types a query, and on the keyboard's search action it is
 * handed to the shared view model. Results come back through searchLiveData, which switches
 * between the list and an empty message. Document preloading starts only when storage access is
 * already granted. The list adapter is built in onAttach because bindView configures it. Tapping a
 * result with menu id 3 opens it in SecondaryActivity, after a full-screen ad unless isEnableRM is
 * true.
 */
package word.alldocument.edit.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction

import word.alldocument.edit.extension.hideKeyboard

import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.invisible
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.activity.SecondaryActivity
import word.alldocument.edit.ui.adapter.DocumentListAdapter
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel
import word.office.ads.iap_sub.PurchaseAdLibrary

class SearchFragment : BaseFragment(R.layout.fragment_search) {


    /**
     * Assigned in onAttach, which Android runs before the fragment's view exists, so it is set by
     * the time bindView turns off its options and attaches it to the list.
     */
    lateinit var listAdapter: DocumentListAdapter
    /**
     * activityViewModels gives the instance owned by the host activity, so the search results and
     * preloaded documents are shared with anything else in that activity using the same view
     * model.
     */
    val documentViewModel: MyDocumentViewModel by activityViewModels()


    override fun bindView() {
        val context = requireContext()
        try {
            // Analytics errors are caught and printed so a logging failure does not abort the rest
            // of the view setup.
            FirebaseAnalytics.getInstance(context).logEvent(
                "ev_flow_app", Bundle().apply {
                    putString("screen", "search_start")
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ((activity)?.findViewById<ProgressBar>(R.id.loading_view))?.gone()
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity?.onBackPressed()
        }

        // The clear button starts hidden and is shown again by the text watcher below once
        // characters are entered.
        requireView().findViewById<ImageView>(R.id.iv_clear).invisible()
        requireView().findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            requireView().findViewById<EditText>(R.id.ed_search).apply {
                setText("")
                requireView().findViewById<ImageView>(R.id.iv_clear).invisible()
            }
        }
        // Search results are shown without the per-row option menu and favourite toggle.
        listAdapter.showOption = false
        listAdapter.showFavourite = false
        requireView().findViewById<RecyclerView>(R.id.rv_search_item).adapter = listAdapter
        requireView().findViewById<EditText>(R.id.ed_search)
            .setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val searchStr =
                        requireView().findViewById<EditText>(R.id.ed_search).text.toString()
                    // An empty query just consumes the action. A query of only spaces is not
                    // empty, so it still runs a search.
                    if (searchStr != "") {
                        requireView().findViewById<View>(R.id.ln_tip_search).gone()
                        activity?.hideKeyboard()
                        requireView().findViewById<EditText>(R.id.ed_search).clearFocus()
                        showLoading()
                        // Echoes the submitted query into the matching label. The results
                        // themselves arrive later through searchLiveData, which observeData
                        // renders.
                        requireView().findViewById<TextView>(R.id.tv_matching).text = searchStr
                        documentViewModel.searchItem(requireContext(), searchStr)
                        val searchContext = requireContext()
                        try {
                            FirebaseAnalytics.getInstance(searchContext).logEvent(
                                "ev_flow_app", Bundle().apply {
                                    putString("screen", "search_used")
                                }
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    true
                } else {
                    false
                }
            }
        requireView().findViewById<TextView>(R.id.ed_search).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // count is the number of characters inserted by this edit, not the field's total
                // length. Typing or pasting shows the clear button, and an edit that only removes
                // text hides it.
                if (count > 0) {
                    requireView().findViewById<ImageView>(R.id.iv_clear).visible()
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_clear).invisible()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Focuses the search field when the screen opens so typing can start right away.
        requireView().findViewById<EditText>(R.id.ed_search).requestFocus()

        // Loads a banner into ln_native_banner_ad for the "search" placement. The lambda passed
        // here hides that container whenever the ads library invokes it.
        OfficeConfigAds.getInstance().handleShowBannerAdsType(
            requireActivity(),
            requireView().findViewById<ViewGroup>(R.id.ln_native_banner_ad),
            "search",
            "search",
            null,
            { requireView().findViewById<View>(R.id.ln_native_banner_ad).gone() }, null
        )
    }

    override fun observeData() {
        // The fragment is the lifecycle owner here. A null or empty result hides the list and
        // shows tv_empty, and any other result swaps the two and submits a mutable copy of the
        // list.
        documentViewModel.searchLiveData.observe(this) {
            if (it == null || it.isEmpty()) {
                requireView().findViewById<View>(R.id.rv_search_item).gone()
                requireView().findViewById<View>(R.id.tv_empty).visible()
            } else {
                requireView().findViewById<View>(R.id.tv_empty).gone()
                requireView().findViewById<View>(R.id.rv_search_item).visible()
                listAdapter.submitList(it.toMutableList())
            }

        }
        // On Android 11 and newer, preloading needs all-files access. Older versions need both the
        // read and the write permission. Nothing is requested here, so if access is missing the
        // preload is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                documentViewModel.preLoadAllDocument(requireContext())
            }
        } else {
            val requiredPerms = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Collects every permission that is not granted. For example, if only READ is granted,
            // the list holds WRITE and no preload happens.
            val deniedPermissions = requiredPerms.filter {
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    it
                ) != PackageManager.PERMISSION_GRANTED
            }.toMutableList()
            if (deniedPermissions.isEmpty()) {
                documentViewModel.preLoadAllDocument(requireContext())
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The callback gets the chosen menu id and document. The keyboard is hidden and focus is
        // cleared before any action, including ids that match no branch.
        listAdapter = DocumentListAdapter(activity) { menuId, itemDocument, _, _ ->
            activity.hideKeyboard()
            requireView().findViewById<EditText>(R.id.ed_search).clearFocus()
            when (menuId) {
                // open the selected file
                3 -> {
                    // When isEnableRM is false, opening is deferred until the full-screen ad is
                    // dismissed. Otherwise the document opens at once with the same arguments.
                    if (!PurchaseAdLibrary.isEnableRM(requireContext())) {
                        // The dismiss handler is a single field on the ads singleton. It is set
                        // before showFullAds so it is already in place when the ad closes, and it
                        // replaces any handler set earlier.
                        OfficeConfigAds.getInstance().onFullAdsDismiss = CommonAdsAction {
                            // The ad may close after the activity has started finishing, so the
                            // open only happens while the activity is still alive.
                            if (!activity.isDestroyed && !activity.isFinishing) {
                                (activity as SecondaryActivity).openDocument(
                                    itemDocument.path,
                                    0,
                                    "in_app_search",
                                    false
                                )
                            }
                        }
                        OfficeConfigAds.getInstance()
                            .showFullAds(requireActivity(), "open", "recent")
                    } else {
                        (activity as SecondaryActivity).openDocument(
                            itemDocument.path,
                            0,
                            "in_app_search",
                            false
                        )
                    }
                }
            }
        }
    }
}
