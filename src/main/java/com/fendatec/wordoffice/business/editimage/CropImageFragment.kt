/*
 * Shows imported images one per page so the user can crop and rotate each, then passes the results
 * to the activity-scoped view model. In mode 1, onCreate takes image paths from the arguments and
 * starts the import. observeData follows the import count and, once every path is done, fills the
 * adapter with the loaded images and mCroppedImages with copies that have no bitmap. Pages report
 * crops through the SetupViewPagerView2 callback, which writes into mCroppedImages. Done merges
 * those crops with the originals and posts them to croppedImages, and the adapter's list and
 * mCroppedImages share the same position indexes throughout.
 */
package com.fendatec.wordoffice.business.editimage

import androidx.databinding.ViewDataBinding
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.camera.CameraFragment
import com.fendatec.wordoffice.business.editimage.viewholder.CropEditImageAdapter
import com.fendatec.wordoffice.business.editimage.viewholder.CropEditImageAdapter.PayLoad
import com.fendatec.wordoffice.business.gallery.GalleryFragment
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragment
import com.fendatec.wordoffice.databinding.FragmentCropPreeditBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.trackingScreenActive
import com.fendatec.wordoffice.model.CropImage
import com.dortalor.android.sdk.IKSdkOptions
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class CropImageFragment : BaseFragment<ViewDataBinding>(R.layout.fragment_crop_preedit) {
    /**
     * Scoped to the activity, so the import results and the posted cropped list outlive this
     * fragment and reach the next screen.
     */
    open val mViewModel: EditImageViewModel by activityViewModels()
    var mAdapter: CropEditImageAdapter? = null
    /**
     * With 1, Done goes forward to getNextFm(), Back returns to the gallery or camera, and
     * onCreate imports from the arguments. Any other value makes both Done and Back pop the back
     * stack.
     */
    var mode = 1
    /**
     * The page the auto-crop, no-crop and rotate buttons act on. It starts at 0.
     */
    var mCurrentItem: Int = 0

    /**
     * Holds one entry per successfully loaded image, in the adapter's order. An entry's bitmap
     * stays null until its page reports a crop, which is how Done tells cropped images from
     * untouched ones.
     */
    val mCroppedImages = mutableListOf<CropImage>()

    /**
     * Screen opened by Done in mode 1. Subclasses may override it.
     */
    open fun getNextFm(): BaseFragment<*> {
        return EditImageScannerFragment()
    }

    override fun bindView() {
        val binding = mBinding as FragmentCropPreeditBinding? ?: return

        binding.btnDone.setOnDelayClickListener {
            trackingScreenActive(context, trackingFragmentName(), "click_done")
            val newListImage = arrayListOf<CropImage>()
            // Uses the same filter as observeData, so index i here matches index i in
            // mCroppedImages. For example, originals [A ok, B 0x0, C ok] give [A, C], and
            // mCroppedImages also has 2 entries.
            val loadedImages = mViewModel.originImages.filter { (it.bitmap?.height ?: 0) > 0 && (it.bitmap?.width ?: 0) > 0 }
            mCroppedImages.forEachIndexed { index, cropImage ->
                if (cropImage.bitmap != null) {
                    newListImage.add(cropImage)
                } else {
                    // Entries with no cropped bitmap fall back to the loaded original image at the
                    // same index.
                    newListImage.add(loadedImages[index])
                }
            }
            // postValue hands the list to observers asynchronously on the main thread.
            mViewModel.croppedImages.postValue(newListImage)

            if (mode == 1) {
                replaceFragment(getNextFm())
            } else {
                popBackStackImmediate()
            }
        }

        binding.btnBack.setOnDelayClickListener {
            handlerBackPress()
        }

        binding.btnAutoCrop.setOnDelayClickListener {
            trackingScreenActive(context, trackingFragmentName(), "click_auto_crop")
            mAdapter?.let {
                // The size check keeps mCurrentItem from indexing an empty list and shows a toast
                // instead.
                if (it.mImages.size > 0) {
                    // Passes true for the current page. The no-crop button below passes false for
                    // the same page.
                    it.setCropMode(mCurrentItem, true)
                } else {
                    Toast.makeText(context, getString(R.string.no_image_to_crop), Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.btnNoCrop.setOnDelayClickListener {
            trackingScreenActive(context, trackingFragmentName(), "click_no_crop")
            mAdapter?.let {
                if (it.mImages.size > 0) {
                    it.setCropMode(mCurrentItem, false)
                } else {
                    Toast.makeText(context, getString(R.string.no_image_to_crop), Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.btnRotateLeft.setOnDelayClickListener {
            trackingScreenActive(context, trackingFragmentName(), "click_rotate_left")
            mAdapter?.let {
                val list = it.mImages
                if (list.size > 0) {
                    // Left subtracts one and right adds one, so a left turn followed by a right
                    // turn restores the original count. Nothing wraps the value, so it can go
                    // negative.
                    val rotateCount = list[mCurrentItem].rotateCount
                    // Stores a new copy in place of the old element, and the payload lets the page
                    // holder handle a rotation-only change.
                    list[mCurrentItem] = list[mCurrentItem].copy(rotateCount = rotateCount - 1)
                    it.notifyItemChanged(mCurrentItem, PayLoad.CHANGE_ROTATION)
                } else {
                    Toast.makeText(context, getString(R.string.no_image_to_crop), Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.btnRotateRight.setOnDelayClickListener {
            trackingScreenActive(context, trackingFragmentName(), "click_rotate_right")
            mAdapter?.let {
                val list = it.mImages
                if (list.size > 0) {
                    val rotateCount = list[mCurrentItem].rotateCount
                    list[mCurrentItem] = list[mCurrentItem].copy(rotateCount = rotateCount + 1)
                    it.notifyItemChanged(mCurrentItem, PayLoad.CHANGE_ROTATION)
                } else {
                    Toast.makeText(context, getString(R.string.no_image_to_crop), Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The adapter starts empty and is filled in observeData. The height is read lazily, so
        // each page gets the pager's current height. The callback replaces the bitmap and crop
        // points at the reported position, and any position outside mCroppedImages, for example
        // before the list is filled, is ignored.
        mAdapter = CropEditImageAdapter(arrayListOf(), { binding.viewPager.height }, SetupViewPagerView2(this) { newBitmap, newPoints, position ->
            if (mCroppedImages.isNotEmpty() && position >= 0 && position < mCroppedImages.size) {
                mCroppedImages[position] = mCroppedImages[position].copy(
                    bitmap =  newBitmap,
                    cropPoints = newPoints
                )
            }
        })
        binding.viewPager.adapter = mAdapter
        // Swiping is off, so pages change only through the ivLeft and ivRight arrows.
        binding.viewPager.isUserInputEnabled = false
        // Keeps up to two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2

        binding.viewPager.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // An offset of 0 means the page has settled, and only then are the arrows shown.
                // With 3 items at position 2, isLastPage is true and the right arrow hides. If
                // there is no adapter, the last index is taken as 0.
                if (positionOffset == 0f) {
                    with(binding) {
                        val isFirstPage = position == 0
                        val isLastPage = position == mAdapter?.itemCount?.minus(1) ?: 0

                        ivLeft.isVisible = !isFirstPage
                        ivRight.isVisible = !isLastPage
                    }
                } else {
                    with(binding) {
                        ivRight.gone()
                        ivLeft.gone()
                    }
                }
            }
        })

        binding.ivLeft.setOnDelayClickListener {
            // Steps from the view model's currentPosition, not from mCurrentItem.
            binding.viewPager.setCurrentItem(mViewModel.currentPosition - 1, true)
        }

        binding.ivRight.setOnDelayClickListener {
            binding.viewPager.setCurrentItem(mViewModel.currentPosition + 1, true)
        }
    }

    /**
     * In mode 1 the gallery tag is checked before the camera tag. If neither is in the fragment
     * manager, the activity finishes.
     */
    override fun handlerBackPress() {
        trackingScreenActive(context, trackingFragmentName(), "click_back")
        if (mode == 1) {
            val fragmentManager = activity?.supportFragmentManager
            val isFromCameraFm = fragmentManager?.findFragmentByTag(CameraFragment::class.java.name) != null
            val isFromGalleryFm = fragmentManager?.findFragmentByTag(GalleryFragment::class.java.name) != null

            if (isFromGalleryFm) {
                popBackStack(GalleryFragment::class.java.name)
            } else if (isFromCameraFm) {
                popBackStack(CameraFragment::class.java.name)
            } else {
                activity?.finish()
            }
        } else {
            popBackStackImmediate()
        }
    }

    /**
     * Declared final, so subclasses keep this import-progress handling.
     */
    final override fun observeData() {
        IKSdkOptions.c = true

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mViewModel.mInitImages.observe(viewLifecycleOwner) { count ->
                    Log.d("devlog", "observeData: $count")
                    // count is the number of images processed so far. A value of 0 or less
                    // disables Done.
                    if (count > 0) {
                        val size = mViewModel.originPaths.size
                        val stringNonNull = getStringNonNull(count, size)
                        (mBinding as FragmentCropPreeditBinding?)?.tvImportImageProgress?.text = stringNonNull.ifEmpty {
                            String.format("image %d/%d", count, size)
                        }

                        // All images imported: keep the ones with a usable bitmap and show them
                        if (count == size) {
                            mCroppedImages.clear()
                            val originImages = mViewModel.originImages
                            val listSuccess = originImages.filter { (it.bitmap?.height ?: 0) > 0 && (it.bitmap?.width ?: 0) > 0 }
                            // Copies with a null bitmap, so Done can take the original for any
                            // page that was never cropped.
                            mCroppedImages.addAll(listSuccess.map { it.copy(bitmap = null) })

                            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                                // Waits 300 ms on the main thread before giving the adapter the
                                // images with their bitmaps.
                                delay(300)
                                mAdapter?.let {
                                    it.mImages.clear()
                                    it.mImages.addAll(listSuccess)
                                    // Replaces the whole list, so every page is rebound.
                                    it.notifyDataSetChanged()
                                }
                                (mBinding as FragmentCropPreeditBinding?)?.flLoading?.gone()
                                (mBinding as FragmentCropPreeditBinding?)?.btnDone?.isEnabled = true
                                // The event name carries the loaded count, e.g. init_image_done_3.
                                trackingScreenActive(context, trackingFragmentName(), "init_image_done_${listSuccess.size}")
                            }
                        }
                    } else {
                        (mBinding as FragmentCropPreeditBinding?)?.btnDone?.isEnabled = false
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mode is read here, so a subclass must set it before onCreate runs, such as in a property
        // initializer.
        if (mode == 1) {
            this.arguments?.let { bundle ->
                bundle.getStringArrayList("keyListImage")?.let { listImages ->
                    mViewModel.originPaths.addAll(listImages)
                }
            }

            // The import starts only inside removeDumpFolder's callback. Its progress arrives
            // through mInitImages, and its own completion callback is ignored.
            mViewModel.removeDumpFolder {
                mViewModel.importImage { _, _ -> }
            }
        }
    }

    /**
     * White status bar, paired with dark icons below so they stay visible.
     */
    final override fun statusBarColor(): Int? {
        return ResourcesCompat.getColor(resources, R.color.white, null)
    }

    final override fun statusBarIconIsDark(): Boolean {
        return true
    }

    /**
     * The crop pages' link back to this screen: onCropImage gets each page's new crop.
     */
    class SetupViewPagerView2(
        val fragment: CropImageFragment,
        val onCropImage: (Bitmap?, Array<Point>?, Int) -> Unit
    )
}
