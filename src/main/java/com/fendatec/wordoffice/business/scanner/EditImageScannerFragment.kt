/*
 * Scanner-specific page editor built on EditImageFragment that adds a filter picker and signature
 * placement for the page held in currentChildImage. The sign and filter buttons send
 * non-purchasers to the premium screen. Otherwise they enter an edit mode flagged in mViewModel
 * (isSigning or isFiltering) and swap the toolbar through showEditToolbar. Back press leaves
 * whichever mode is set: it restores the saved filter or removes the sticker just added, then
 * calls hideEditToolbar. Processed bitmaps open a save sheet, and a non-empty path from
 * ocrViewModel shows an interstitial ad and then finishes the activity.
 */
package com.fendatec.wordoffice.business.scanner

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.fendatec.editor.dialog.GoToPageDialog
import com.fendatec.wordoffice.databinding.FragmentImageBinding
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.customview.sticker.StickerView
import com.fendatec.wordoffice.business.dialog.BottomSaveFileScan
import com.fendatec.wordoffice.business.editimage.EditImageFragment
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.invisible
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.viewmodel.GenerateFileViewModel
import com.fendatec.wordoffice.viewmodel.SignatureViewModel
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.trackingScreenActive

class EditImageScannerFragment : EditImageFragment() {
  internal val ocrViewModel: GenerateFileViewModel by viewModels()
  val signatureViewModel: SignatureViewModel by viewModels()

  private var filterAdapter: FilterAdapter? = null
  private var bottomSaveDialog: BottomSaveFileScan? = null

  /**
   * Positions in this list double as the adapter's selected index, so lookups use indexOf on the
   * exact float; the default 1f maps to index 1, and a value not in the list gives -1.
   */
  private val filterValueList = mutableListOf(
    0.8f, 1f, 1.2f, 1.4f, 1.6f, 1.8f, 2f, 2.2f, 2.4f, 2.6f, 2.8f, 3f, 3.2f, 3.4f
  )

  /**
   * Replaced in full on every processBitmapList call, so it only ever holds the latest batch.
   */
  internal val newBitmapList = arrayListOf<Bitmap>()

  internal fun addSignature(bitmap: Bitmap) {
    // The first lambda receives the new sticker's id and stores it so a cancelled signing can find
    // and remove that sticker; the trailing lambda re-applies the edit toolbar.
    currentChildImage?.addSignature(bitmap, { stickerId: Long ->
      // Remember the new sticker so it can be dropped if signing is cancelled
      signatureViewModel.justAddedStickerId = stickerId
    }) {
      showEditToolbar()
    }
  }

  /**
   * Disables page actions and page navigation and shows done/cancel, so only the active edit can
   * be confirmed or dropped.
   */
  private fun showEditToolbar() {
    mBinding?.run {
      btnRetake.isEnabled = false
      btnCrop.isEnabled = false
      btnFlip.isEnabled = false
      btnFilter.isEnabled = false
      btnFlip.isEnabled = false
      btnSign.isEnabled = false
      btnDelete.isEnabled = false
      btnSavePdf.gone()
      lnToolbar.invisible()
    }
    mBinding?.ivDone?.visible()
    mBinding?.ivBack?.gone()
    mBinding?.ivCancel?.visible()
    mBinding?.ivLeft?.isEnabled = false
    mBinding?.ivRight?.isEnabled = false
    mBinding?.lnIndex?.invisible()
  }

  override fun bindView() {
    super.bindView()

    // Loading is shown, then the filter starts 200 ms later, and loading is hidden 200 ms after
    // the filter reports completion.
    filterAdapter = FilterAdapter { value: Float ->
      trackingScreenActive(context, "EditImageScannerFm", "click_select_filter")

      showLoading()
      Handler(Looper.myLooper()!!).postDelayed({
        currentChildImage?.startFilter(value) {
          Handler(Looper.myLooper()!!).postDelayed({
            hideLoading()
          }, 200)
        }
      }, 200)
    }
    mBinding?.rvFilter?.adapter = filterAdapter
    filterAdapter?.set(filterValueList)
    // Syncs the selection with the current page's filter; notifying the old and new positions with
    // a payload rebinds just those two rows.
    filterAdapter?.let {
      val prePos = it.selectedItem
      it.selectedItem = filterValueList.indexOf(currentChildImage?.curFilter ?: 1f)
      it.notifyItemChanged(prePos, "PAYLOAD_FAV")
      it.notifyItemChanged(it.selectedItem, "PAYLOAD_FAV")
    }

    mBinding?.apply {
      lnFilterChild.gone()
      lnPickLanguage.gone()

      // Ignored while already signing. The sticker id is reset to -1 so cancel matches nothing
      // until addSignature stores a new id. Existing stickers are put into edit mode before the
      // dialog opens, and isSigning is set last.
      btnSign.setOnDelayClickListener(block = {
        if (mViewModel.isSigning) return@setOnDelayClickListener
        trackingScreenActive(context, "EditImageScannerFm", "click_add_sign")

        if (AdsConstant.isUserPurchaseApp().not()) {
          startPremiumCustomTier("EditImageScannerFm", null)
          return@setOnDelayClickListener
        }
        showEditToolbar()

        signatureViewModel.justAddedStickerId = -1L
        // Let the signatures already on the page be edited again
        currentChildImage?.let {
          (0 until ((it.mBinding as? FragmentImageBinding)?.viewSignature?.childCount ?: 0)).forEach { index ->
            ((it.mBinding as? FragmentImageBinding)?.viewSignature?.getChildAt(index) as? StickerView)?.let { stickerView ->
              stickerView.setInEdit(true)
            }
          }
        }

        GoToPageDialog(getNonNullContext(), EditImageScannerCallback(this@EditImageScannerFragment)).show()
        showEditToolbar()

        mViewModel.isSigning = true
      })

      // Unlike signing, the click is tracked before the signing check. The page's current filter
      // is saved in mViewModel.curFilter so back press can restore it.
      btnFilter.setOnDelayClickListener(block = {
        trackingScreenActive(context, "EditImageScannerFm", "click_filter")

        if (mViewModel.isSigning) return@setOnDelayClickListener

        if (AdsConstant.isUserPurchaseApp().not()) {
          startPremiumCustomTier("EditImageScannerFm", null)
          return@setOnDelayClickListener
        }

        mViewModel.curFilter = currentChildImage?.curFilter ?: 1f
        val filterNPos = filterValueList.indexOf(currentChildImage?.curFilter ?: 1f)
        Log.d(
          "Click ShowFilter",
          "ImagePos: ${currentChildImage?.position}\nFilter: ${currentChildImage?.curFilter}\nFilterPos: $filterNPos"
        )
        filterAdapter?.let {
          val prePos = it.selectedItem
          it.selectedItem = filterNPos
          it.notifyItemChanged(prePos, "PAYLOAD_FAV")
          it.notifyItemChanged(it.selectedItem, "PAYLOAD_FAV")
        }
        filterAdapter?.run {
          // Gives the adapter the unfiltered bitmap, which it renders each preview from.
          modifiedBitmap = currentChildImage?.originBitmap
          notifyDataSetChanged()
        }
        filterAdapter?.let { mBinding?.rvFilter?.setItemViewCacheSize(it.itemCount) }
        mViewModel.isFiltering = true
        mBinding?.btnAllPage?.isChecked = false
        mBinding?.rvFilter?.smoothScrollToPosition(filterNPos)
        showEditToolbar()
        mBinding?.ivDone?.gone()
        mBinding?.lnFilterChild?.visible()
      })
    }
  }

  override fun trackingFragmentName(): String = "EditImageScannerFm"

  /**
   * Filtering is checked before signing, so if both flags were set only filtering is undone on
   * this press.
   */
  override fun handlerBackPress() {
    if (mViewModel.isFiltering || mViewModel.isSigning) {
      if (mViewModel.isFiltering) {
        trackingScreenActive(context, "EditImageScannerFm", "click_cancel_filter")

        mViewModel.isFiltering = false
        // Reapplies the filter saved when the picker opened, discarding any preview choice.
        currentChildImage?.startFilter(mViewModel.curFilter) {
          Handler(Looper.myLooper()!!).postDelayed({
            hideLoading()
          }, 200)
        }
      } else if (mViewModel.isSigning) {
        trackingScreenActive(context, "EditImageScannerFm", "click_cancel_signing")
        mViewModel.isSigning = false
        currentChildImage?.let {
          val justAddedStickerId = signatureViewModel.justAddedStickerId
          // Remove the sign added before cancelling
          for (i in 0 until ((it.mBinding as? FragmentImageBinding)?.viewSignature?.childCount ?: 0)) {
            val child = (it.mBinding as? FragmentImageBinding)?.viewSignature?.getChildAt(i)
            if (child is StickerView) {
              child.setInEdit(false)
              if (child.getStickerId() == justAddedStickerId) {
                (it.mBinding as? FragmentImageBinding)?.viewSignature?.removeView(child)
                break
              }
            }
          }
        }
        signatureViewModel.justAddedStickerId = -1L
      }
      hideEditToolbar()
    } else super.handlerBackPress()
  }

  override fun observeData() {
    super.observeData()
    // A null or empty path shows an error toast and keeps the screen open; otherwise success is
    // tracked, an interstitial is shown, and its callback finishes the activity.
    ocrViewModel.newPDFPathLiveData.observe(this) { path ->
      hideLoading()

      if (path.isNullOrEmpty()) {
        Toast.makeText(activity, getStringNonNull(R.string.error_sth_wrong), Toast.LENGTH_SHORT).show()
        return@observe
      }

      trackingScreenActive(context, "EditImageScannerFm", "save_file_success")

      baseActivity?.showInterAd({ activity?.finish() }, "create_scan_done")
    }
  }

  /**
   * Keeps non-null bitmaps, then opens the save sheet with the same callback type used by the
   * signing dialog; the sheet is kept so a later purchase can update it.
   */
  override fun processBitmapList(list: ArrayList<Bitmap>) {
    newBitmapList.clear()
    newBitmapList.addAll(list.filterNotNull())
    hideLoading()
    val scan = BottomSaveFileScan(requireActivity())
    scan.callback = EditImageScannerCallback(this)
    bottomSaveDialog = scan
    scan.show()
    hideLoading()
  }

  /**
   * Resets the filter values and grows the view cache to match, as bindView does.
   */
  override fun updateFilterAdapter() {
    filterAdapter?.set(filterValueList)
    filterAdapter?.let {
      val itemCount = it.itemCount
      mBinding?.rvFilter?.setItemViewCacheSize(itemCount)
    }
  }

  override fun updatePurchaseSuccess(productId: String) {
    super.updatePurchaseSuccess(productId)
    // bottomSaveDialog stays null until a save sheet has opened, in which case nothing is hidden.
    if (AdsConstant.LIST_CONFIG_SUB.contains(productId) || AdsConstant.LIST_CONFIG_PUR.contains(productId)) {
      bottomSaveDialog?.mBinding?.ivMaxPremium?.gone()
    }
  }
}
