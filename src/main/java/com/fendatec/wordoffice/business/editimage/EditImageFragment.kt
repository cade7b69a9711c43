/*
 * Base screen for editing a set of imported images as pages in a ViewPager2, with a banner ad and
 * premium markers around it. Pages are PreviewImageFragment children held by a
 * BaseFragmentStateAdapter. observeData rebuilds them from the activity-scoped view model's
 * croppedImages and originPaths. The page-change callback keeps mViewModel.currentPosition and
 * currentChildImage on the visible page, which crop, flip, retake and delete act on. Add, retake,
 * delete and back open dialogs whose results return through EditImageDialogCallback. Saving
 * renders every page to a Bitmap and passes the list to processBitmapList, which subclasses
 * override along with updateFilterAdapter.
 */
package com.fendatec.wordoffice.business.editimage

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.fendatec.editor.dialog.RequestSaveDialog
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.base.BaseFragmentStateAdapter
import com.fendatec.wordoffice.business.customview.sticker.StickerView
import com.fendatec.wordoffice.business.dialog.BottomEditAddImage
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.databinding.FragmentEditImageBinding
import com.fendatec.wordoffice.databinding.FragmentImageBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.toBitmap
import com.fendatec.wordoffice.extension.visible
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.launch
import com.fendatec.wordoffice.extension.trackingScreenActive

abstract class EditImageFragment : BaseFragment<FragmentEditImageBinding>(R.layout.fragment_edit_image) {
    /**
     * Created in bindView and null before that, so every use goes through a safe call. Its
     * listFragment, listTitle and listId are kept index-aligned with the view model's originPaths.
     */
    var pageAdapter: BaseFragmentStateAdapter? = null
    /**
     * Scoped to the activity, so the image lists and flags are shared with other fragments of that
     * activity and outlive this fragment's view.
     */
    val mViewModel: EditImageViewModel by activityViewModels()

    /**
     * Set only by the page-change callback, so it stays null until a page has been selected.
     */
    var currentChildImage: PreviewImageFragment? = null

    override fun bindView() {
        // The banner loads only for users who have not removed ads and when a network transport is
        // up; otherwise it is hidden.
        if (AdsConstant.isUserRemoveAds()
            .not() && isNetworkConnected(context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
        ) {
            loadBaseBannerAds()
        } else {
            mBinding?.bannerEditImage?.gone()
        }

        mBinding?.ivPremiumFilter?.let {
            it.setVisible(
                AdsConstant.isUserPurchaseApp().not()
            )
        }
        mBinding?.ivPremiumSignature?.let {
            it.setVisible(
                AdsConstant.isUserPurchaseApp().not()
            )
        }

        mBinding?.vpImg?.let { vpImgBinding: ViewPager2 ->
            vpImgBinding.isUserInputEnabled = false
            pageAdapter = BaseFragmentStateAdapter(childFragmentManager, lifecycle)
            vpImgBinding.adapter = pageAdapter
            // ViewPager2 throws IllegalArgumentException for a limit of 0, so an empty list falls
            // back to 1. Otherwise every page is kept alive; for example, 5 images give a limit of
            // 5, so saving can render each page's view.
            vpImgBinding.offscreenPageLimit = mViewModel.originPaths.size.takeIf { it > 0 } ?: 1
            vpImgBinding.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Both shared fields are updated together because crop, flip, retake and
                    // delete read them.
                    mViewModel.currentPosition = position
                    currentChildImage = pageAdapter?.getChildAt(position) as? PreviewImageFragment
                }
            })
            vpImgBinding.setCurrentItem(0)

            mBinding?.ivLeft?.setOnDelayClickListener {
                vpImgBinding.setCurrentItem(mViewModel.currentPosition - 1, true)
            }
            mBinding?.ivRight?.setOnDelayClickListener {
                vpImgBinding.setCurrentItem(mViewModel.currentPosition + 1, true)
            }

            mBinding?.tvSave?.setOnDelayClickListener {
                trackingScreenActive(
                    context,
                    trackingFragmentName(),
                    "click_confirm"
                )
                // Loading is shown before the pages are captured and is hidden here only if a
                // capture fails; after success, hiding it is left to processBitmapList.
                showLoading()
                val arr = ArrayList<Bitmap>()
                val listId = pageAdapter?.listId ?: listOf()
                for (i in listId.indices) {
                    val fragment = pageAdapter?.getChildAt(i) as PreviewImageFragment?
                    val bitmap = (pageAdapter?.getChildAt(i) as PreviewImageFragment?)?.let {
                        try {
                            (it.mBinding as? FragmentImageBinding)?.frPreviewItem?.toBitmap()
                        } catch (e: Exception) {
                            null
                        }
                    }
                    // One page that cannot be rendered, because its binding is missing or toBitmap
                    // throws, aborts the whole save, so processBitmapList never receives a partial
                    // list.
                    if (bitmap == null) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.image_is_loading),
                            Toast.LENGTH_SHORT
                        ).show()
                        hideLoading()
                        return@setOnDelayClickListener
                    }
                    arr.add(bitmap)
                }
                // Bitmaps arrive in page order, one per adapter id.
                processBitmapList(arr)
            }

            mBinding?.ivDone?.setOnDelayClickListener {
                trackingScreenActive(
                    context,
                    trackingFragmentName(),
                    "click_done_signing"
                )
                hideEditToolbar()
                // Takes every StickerView in the visible page's signature layer out of edit mode;
                // stickers on other pages are left as they are.
                currentChildImage?.let {
                    val binding = it.mBinding as? FragmentImageBinding
                    val childCount = binding?.viewSignature?.childCount ?: 0
                    for (i in 0 until childCount) {
                        val child = (it.mBinding as? FragmentImageBinding)
                            ?.viewSignature
                            ?.getChildAt(i)
                        (child as? StickerView)?.let { view ->
                            view.setInEdit(false)
                            val currentPosition = view.lastPos
                        }
                    }
                }
            }
            mBinding?.let { binding ->
                binding.tvApplyAllPage.setOnClickListener {
                    binding.btnAllPage.toggle()
                }
            }
            mBinding?.btnDoneFilter?.setOnDelayClickListener {
                mViewModel.hasModified = true
                trackingScreenActive(
                    context,
                    trackingFragmentName(),
                    "click_done_filter"
                )
                hideEditToolbar()
                // With apply-all checked, every page is filtered with the visible page's
                // curFilter, or 1f when no page is selected. Each page's completion posts
                // hideLoading 200 ms later on the current looper, which must exist or the !!
                // throws.
                if ((mBinding as? FragmentEditImageBinding)?.btnAllPage?.isChecked == true) {
                    pageAdapter?.listFragment?.forEachIndexed { _, fragment ->
                        val f = fragment as PreviewImageFragment
                        f.startFilter(currentChildImage?.curFilter ?: 1f) {
                            Handler(Looper.myLooper()!!).postDelayed({ hideLoading() }, 200)
                        }
                    }
                }
                updateFilterAdapter()
            }
            mBinding?.btnAddImage?.setOnDelayClickListener {
                trackingScreenActive(
                    context,
                    trackingFragmentName(),
                    "click_add_picture"
                )
                // An empty feature opens the add dialog, while the retake label marks the retake
                // variant; the classId decides which camera handler the result goes to.
                BottomEditAddImage().apply {
                    feature = ""
                    addImageCallback = EditImageDialogCallback(this@EditImageFragment, ADD_IMAGE)
                }.show(
                    childFragmentManager, null
                )
            }
            mBinding?.btnRetake?.setOnDelayClickListener {
                trackingScreenActive(
                    context,
                    trackingFragmentName(),
                    "click_retake"
                )
                val retake = context?.getString(R.string.retake) ?: "Retake"
                BottomEditAddImage().apply {
                    feature = retake
                    addImageCallback = EditImageDialogCallback(this@EditImageFragment, RETAKE)
                }.show(
                    childFragmentManager,
                    null
                )
            }
            mBinding?.btnCrop?.setOnDelayClickListener {
                // Crop is blocked while the filter or signing mode is open.
                if (mViewModel.isFiltering) return@setOnDelayClickListener
                if (mViewModel.isSigning) return@setOnDelayClickListener
                trackingScreenActive(context, trackingFragmentName(), "click_crop")
                currentChildImage?.let { child ->
                    child.showLoading()
                    child.activity?.let { activity ->
                        val intent = Intent(activity, CropImageActivity::class.java)
                        // The crop screen gets the original and modified image paths, the current
                        // crop points as JSON and the rotation count, so it can restore the
                        // previous crop.
                        intent.putExtra("extra_origin_image", child.originPath)
                        intent.putExtra("extra_cropped_image", child.modifiedPath)
                        intent.putExtra("extra_crop_points", Gson().toJson(child.cropPoint))
                        intent.putExtra("extra_rotation_count", child.curRotateCount)
                        // The activity is launched through the child's launcher, so its result
                        // goes back to that page and not to this fragment.
                        child.startCropImageActivityLauncher.launch(intent)
                    }
                }
            }
            mBinding?.btnFlip?.setOnDelayClickListener {
                if (mViewModel.isFiltering) return@setOnDelayClickListener
                if (mViewModel.isSigning) return@setOnDelayClickListener
                trackingScreenActive(context, trackingFragmentName(), "click_flip")
                // Loading is hidden 200 ms after the flip callback, once the filter adapter has
                // been refreshed.
                lifecycleScope.launch {
                    currentChildImage?.flip {
                        updateFilterAdapter()
                        Handler(Looper.myLooper()!!).postDelayed({ hideLoading() }, 200)
                    }
                }
                showLoading()
            }
            mBinding?.btnDelete?.setOnDelayClickListener {
                // Unlike crop and flip, delete is blocked only in filter mode and not while
                // signing.
                if (mViewModel.isFiltering) return@setOnDelayClickListener
                trackingScreenActive(context, trackingFragmentName(), "click_delete")
                DeleteDialog(getNonNullContext(), false, EditImageDialogCallback(this, DELETE))
                    .show()
            }
            mBinding?.ivBack?.setOnDelayClickListener {
                handlerBackPress()
            }
            mBinding?.ivCancel?.setOnDelayClickListener {
                handlerBackPress()
            }
        }
        // A warning is shown only above 20 images; for example, 21 images trigger it and 20 do
        // not.
        if (mViewModel.originPaths.size > 20) {
            Toast.makeText(
                requireContext(),
                "Too many images detected, please check them all when you save the file",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    // True when the active network has a wifi, cellular or ethernet transport
    private fun isNetworkConnected(manager: ConnectivityManager?): Boolean {
        // From API 23 the active network's transports are checked; older versions use the legacy
        // network info. A null manager returns false on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = manager?.activeNetwork ?: return false
            val capabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
        return manager?.activeNetworkInfo?.isConnected == true
    }

    override fun observeData() {
        IKSdkOptions.c = true
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each emission replaces every page, so the three adapter lists are cleared before
                // the rebuild.
                mViewModel.croppedImages.observe(this@EditImageFragment) { images ->
                    Log.d("jdoe", "handleInitImages: images: ${images.size}")
                    // Falls back to "image 0/3" for 3 images when the resource text is empty, then
                    // shows "image 1/3" to "image 3/3" as pages are added.
                    var progress = getStringNonNull(this@EditImageFragment, 0, images.size)
                    (mBinding as? FragmentEditImageBinding)?.tvImportImageProgress?.text =
                        if (progress.isEmpty()) {
                            String.format("image %d/%d", 0, images.size)
                        } else {
                            progress
                        }
                    (mBinding as? FragmentEditImageBinding)?.flLoading?.visible()
                    pageAdapter?.listId?.clear()
                    pageAdapter?.listFragment?.clear()
                    pageAdapter?.listTitle?.clear()
                    images.forEachIndexed { index, img ->
                        val path = mViewModel.originPaths[index]
                        val fragment = PreviewImageFragment()
                        fragment.position = index
                        fragment.originPath = path
                        fragment.originBitmap = img.bitmap
                        fragment.modifiedBitmap = img.bitmap
                        fragment.curRotateCount = img.rotateCount
                        fragment.modifiedPath = img.path
                        progress =
                            getStringNonNull(this@EditImageFragment, index + 1, images.size)
                        (mBinding as? FragmentEditImageBinding)?.tvImportImageProgress?.text =
                            progress.ifEmpty { String.format("image %d/%d", index + 1, images.size) }
                        (mBinding as? FragmentEditImageBinding)?.flLoading?.visible()
                        pageAdapter?.addFragment(fragment, "")
                    }
                    (mBinding as? FragmentEditImageBinding)?.vpImg?.setCurrentItem(
                        mViewModel.currentPosition.takeIf {
                            // The stored position is kept when it lies within 0..images.size; any
                            // other value resets to the first page, with no animation.
                            it in 0..images.size
                        } ?: 0, false
                    )
                    pageAdapter?.notifyDataSetChanged()
                    // The import overlay stays up for 500 ms after the rebuild before it is
                    // hidden.
                    Handler(Looper.getMainLooper()).postDelayed({
                        (mBinding as? FragmentEditImageBinding)?.flLoading?.gone()
                    }, 500)
                }
            }
        }
    }

    /**
     * Clearing both mode flags re-enables the crop, flip and delete handlers, which return early
     * while either flag is set. The buttons and arrows disabled for editing are turned back on.
     */
    fun hideEditToolbar() {
        mViewModel.isSigning = false
        mViewModel.isFiltering = false
        (mBinding as? FragmentEditImageBinding)?.ivDone?.gone()
        (mBinding as? FragmentEditImageBinding)?.ivCancel?.gone()
        (mBinding as? FragmentEditImageBinding)?.ivBack?.visible()
        (mBinding as? FragmentEditImageBinding)?.lnFilterChild?.gone()
        (mBinding as? FragmentEditImageBinding)?.let {
            it.btnRetake.isEnabled = true
            it.btnCrop.isEnabled = true
            it.btnFlip.isEnabled = true
            it.btnFilter.isEnabled = true
            it.btnFlip.isEnabled = true
            it.btnSign.isEnabled = true
            it.btnDelete.isEnabled = true
            it.btnSavePdf.visible()
            it.lnToolbar.visible()
        }
        (mBinding as? FragmentEditImageBinding)?.lnIndex?.visible()
        (mBinding as? FragmentEditImageBinding)?.ivLeft?.isEnabled = true
        (mBinding as? FragmentEditImageBinding)?.ivRight?.isEnabled = true
    }

    /**
     * The default ignores the bitmaps, so saving does nothing unless a subclass overrides this.
     */
    open fun processBitmapList(bitmaps: ArrayList<Bitmap>) {
        // do nothing
    }

    open fun updateFilterAdapter() {}

    override fun onResume() {
        super.onResume()
        mBinding?.lnIndex?.setVisible(true)
    }

    /**
     * Back opens the save prompt instead of leaving at once. A failure result from it reaches the
     * BACK callback, which collapses the banner and exits through doExit.
     */
    override fun handlerBackPress() {
        context?.let { context ->
            RequestSaveDialog(
                context,
                EditImageDialogCallback(this, BACK),
                2
            ).show()
        }
    }

    override fun trackingFragmentName(): String {
        return "EditImageFm"
    }

    /**
     * The premium markers are hidden when the purchased product is in LIST_CONFIG_SUB. The banner
     * is hidden after any purchase.
     */
    override fun updatePurchaseSuccess(productId: String) {
        mBinding?.ivPremiumFilter?.let {
            it.setVisible(
                AdsConstant.LIST_CONFIG_SUB.contains(productId).not() &&
                        AdsConstant.LIST_CONFIG_SUB.contains(productId).not()
            )
        }
        mBinding?.ivPremiumSignature?.let {
            it.setVisible(
                AdsConstant.LIST_CONFIG_SUB.contains(productId).not() &&
                        AdsConstant.LIST_CONFIG_SUB.contains(productId).not()
            )
        }
        mBinding?.bannerEditImage?.gone()
    }


    override fun nativeScreenName(): String {
        return "edit_image"
    }

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return (mBinding as? FragmentEditImageBinding)?.bannerEditImage
    }

    override fun statusBarColor(): Int? {
        return ResourcesCompat.getColor(resources, R.color.white, null)
    }

    override fun statusBarIconIsDark(): Boolean {
        return true
    }

    override fun onDestroy() {
        pageAdapter?.listFragment?.forEach { fragment ->
            fragment as PreviewImageFragment
        }

        // The adapter lists are emptied before super.onDestroy, so the adapter keeps no page
        // fragments after this screen is gone.
        pageAdapter?.listId?.clear()
        pageAdapter?.listFragment?.clear()
        pageAdapter?.listTitle?.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * ADD_IMAGE and RETAKE are read by onSelectMode, while DELETE and BACK are read by
         * onFailure and removeCurrentImage. The callback compares only the numbers, so the values
         * need to differ only within each pair.
         */
        const val ADD_IMAGE = 0
        const val RETAKE = 1
        const val DELETE = 0
        const val BACK = 1
    }
}
