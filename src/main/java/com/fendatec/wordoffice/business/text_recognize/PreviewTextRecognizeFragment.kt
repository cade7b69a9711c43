/*
 * Shows recognized text as swipeable pages in a ViewPager2, with one item fragment per string
 * passed in the "result" argument list. A purchasing user can edit, copy, share or save the text
 * as a txt file; other users are sent to a premium screen. listResult holds the text shared by
 * every action: saving an edit writes the page back into it, copy reads only the current page, and
 * share and file save join all pages. Saving goes through GenerateFileViewModel.createFileTxt, and
 * observeData reacts to the returned path by confirming the save and finishing the activity after
 * an interstitial.
 */
package com.fendatec.wordoffice.business.text_recognize

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.fendatec.editor.dialog.RenameDialog
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.base.BaseFragmentStateAdapter
import com.fendatec.wordoffice.databinding.FragmentTextRecognizeResultBinding
import com.fendatec.wordoffice.extension.copyToClipboard
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.notifyNewFileCreate
import com.fendatec.wordoffice.extension.notifyRateFeedback
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.viewmodel.GenerateFileViewModel
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class PreviewTextRecognizeFragment :
    BaseFragment<FragmentTextRecognizeResultBinding>(R.layout.fragment_text_recognize_result) {

    /**
     * Read from the "edit" argument; when true, a file save overwrites under oldFileName instead
     * of asking for a new name.
     */
    private var isEdit = false
    private var oldFileName = ""
    /**
     * Entry i holds the text of pager page i, because each item fragment is added with the same
     * index it has in this list.
     */
    private val listResult = ArrayList<String>()
    private lateinit var adapter: BaseFragmentStateAdapter
    /**
     * Stays -1 until the page callback reports a selected page; it indexes both listResult and the
     * adapter's children.
     */
    internal var currentPosition = -1
    internal val ocrViewModel: GenerateFileViewModel by viewModels()

    override fun bindView() {
        mBinding?.apply {
            vpResult.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                }

            })
            ivBack.setOnDelayClickListener {
                handlerBackPress()
            }
            lnEdit.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_edit")
                // Editing requires a purchase; without one the user goes to the premium screen and
                // nothing changes.
                if (!AdsConstant.isUserPurchaseApp()) {
                    baseActivity?.startPremium(trackingFragmentName())
                } else {
                    // Swiping is disabled while editing, so the page that tvSave writes back is
                    // the page that was being edited.
                    vpResult.isUserInputEnabled = false
                    (adapter.getChildAt(currentPosition) as? PreviewTextRecognizeItemFragment)?.enableEditText(
                        true
                    )
                    // Swaps the buttons: Save commits the page edit, and Finish appears again only
                    // after that.
                    tvSave.visible()
                    tvFinish.gone()
                }
            }

            lnCopy.setOnDelayClickListener {
                handlerCopy()
            }

            lnShare.setOnDelayClickListener {
                handlerShare()
            }

            tvSave.setOnDelayClickListener {
                CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_save_edit")
                // Swiping is re-enabled before the edited text is read, so the user can move on
                // once the edit is committed.
                vpResult.isUserInputEnabled = true
                (adapter.getChildAt(currentPosition) as? PreviewTextRecognizeItemFragment)?.enableEditText(
                    false
                )
                tvSave.gone()
                tvFinish.visible()
                // The placeholder shown for an unrecognized page is stored as an empty result
                val result = (adapter.getChildAt(currentPosition) as? PreviewTextRecognizeItemFragment)?.let { item ->
                    item.mBinding?.edResult?.text.toString()
                        .takeIf { it != item.requireContext().getString(R.string.cannot_reg_text) }
                }.orEmpty()
                // Copy, share and file save read listResult rather than the item views, so an edit
                // only reaches them through this write.
                listResult[currentPosition] = result
            }
            tvFinish.setOnDelayClickListener {
                handlerSave()
            }
            // Arguments are read before the adapter is built because the pages come from
            // listResult. clear() keeps a repeated bindView from adding the same results twice.
            arguments?.apply {
                isEdit = getBoolean("edit")
                oldFileName = (getString("fileName") ?: "")
                listResult.clear()
                listResult.addAll(getStringArrayList("result") ?: emptyList())
            }
            // Each page fragment receives its text under "data".
            adapter = BaseFragmentStateAdapter(childFragmentManager, lifecycle).apply {
                listResult.forEachIndexed { index, s ->
                    addFragment(index, PreviewTextRecognizeItemFragment().apply {
                        arguments = Bundle().apply {
                            putString("data", s)
                        }
                    })
                }
            }
            vpResult.adapter = adapter
            // Keeps up to five pages on each side of the current page attached.
            vpResult.offscreenPageLimit = 5
            hideLoading()
        }
    }

    /**
     * Copies only the text of the currently selected page, not the joined result.
     */
    private fun handlerCopy() {
        CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_copy")
        if (!AdsConstant.isUserPurchaseApp()) {
            baseActivity?.startPremium(trackingFragmentName())
        } else {
            val text = listResult[currentPosition]
            activity?.copyToClipboard(text)
            Toast.makeText(requireContext(), getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun handlerShare() {
        CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_share")
        if (!AdsConstant.isUserPurchaseApp()) {
            baseActivity?.startPremium(trackingFragmentName())
        } else {
            // Pages are joined with no separator, so ["ab", "cd"] is shared as "abcd".
            val text = listResult.joinToString("")
            val context = requireContext()
            // If the chooser cannot start, the exception is only printed and the user sees no
            // message.
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                intent.putExtra(Intent.EXTRA_TEXT, text)
                context.startActivity(Intent.createChooser(intent, "Share to"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike edit, copy and share, a non-purchaser here is sent through startPremiumCustomTier.
     */
    private fun handlerSave() {
        CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_save_file")
        if (!AdsConstant.isUserPurchaseApp()) {
            startPremiumCustomTier(trackingFragmentName(), null)
        } else {
            val text = listResult.joinToString("")
            // When editing, a missing "fileName" argument leaves oldFileName as "", which shows an
            // error toast instead of saving.
            if (isEdit) {
                if (oldFileName != "") {
                    showLoading()
                    ocrViewModel.createFileTxt(requireContext(), oldFileName, text)
                } else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.error_sth_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // For a new file, the dialog is prefilled with a timestamp name such as
                // txt_<millis>.txt. Loading starts only once the user confirms, and cancelling
                // does nothing.
                RenameDialog(getNonNullContext(), "txt_${System.currentTimeMillis()}.txt", object : SimpleActionCallback {
                    override fun onSuccess(fileName: Any?) {
                        showLoading()
                        ocrViewModel.createFileTxt(requireContext(), fileName as String, text)
                    }

                    override fun onFailure(data: Any?) {}
                }, 0).show()
            }
        }
    }

    /**
     * The fragment is popped only after the interstitial is dismissed or fails to show; the
     * timeout and showed callbacks take no action.
     */
    override fun handlerBackPress() {
        showInterAd(object : IKShowAdListener {
            override fun onAdsDismiss() {
                popBackStack()
            }

            override fun onAdsShowFail(error: IKAdError) {
                popBackStack()
            }

            override fun onAdsShowTimeout() {

            }

            override fun onAdsShowed() {

            }
        }, "text_recognize_back")
    }

    override fun observeData() {
        // A null or empty path counts as a failed save. hideLoading runs first to end the loading
        // state started in handlerSave.
        ocrViewModel.newTXTPathLiveData.observe(this) {
            hideLoading()
            if (!it.isNullOrEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.saved_file), Toast.LENGTH_SHORT)
                    .show()
                // Once the new file is announced, an interstitial is shown and the whole activity
                // is finished. If the ad fails to show, the rating prompt runs first and then the
                // same finish path through onAdsDismiss.
                activity?.notifyNewFileCreate(it) {
                    CustomTracking.trackingScreenActive(
                        context,
                        trackingFragmentName(),
                        "save_file_success"
                    )
                    baseActivity?.showInterAd(object : IKShowAdListener {
                        override fun onAdsDismiss() {
                            activity?.finish()
                        }

                        override fun onAdsShowFail(error: IKAdError) {
                            activity?.notifyRateFeedback()
                            onAdsDismiss()
                        }

                        override fun onAdsShowTimeout() {

                        }

                        override fun onAdsShowed() {

                        }
                    }, "create_ocr_done")

                }
            } else {
                CustomTracking.trackingScreenActive(context, trackingFragmentName(), "save_file_error")
                Toast.makeText(
                    requireContext(),
                    getString(R.string.error_sth_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Hides the soft keyboard on stop, using a throwaway View's window token when nothing has
     * focus.
     */
    override fun onStop() {
        activity?.apply {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                (this.currentFocus ?: View(this)).windowToken, 0
            )
        }
        super.onStop()
    }

    /**
     * Used as the screen name in tracking events and as the source passed to the premium screens.
     */
    override fun trackingFragmentName() = "PreviewTextRegFragment"

}
