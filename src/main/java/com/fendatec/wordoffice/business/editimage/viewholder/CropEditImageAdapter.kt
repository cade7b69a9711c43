/*
 * Displays each CropImage as a page with a crop view and a scan-line overlay, and keeps the
 * mImages list in step with the crop points the user or the detector produces. A full bind resets
 * rotation, the bitmap and the drag listener, while payload binds from notifyItemChanged apply
 * only one change. setCropMode and setScanState replace a list entry with a copy and trigger a
 * payload rebind, whereas setCropPoints stores points silently. Crop results always go out through
 * mCropImageListener.onCropImage, and rotation changes are also copied into the fragment's
 * mCroppedImages list.
 */
package com.fendatec.wordoffice.business.editimage.viewholder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.business.editimage.CropImageFragment
import com.fendatec.wordoffice.databinding.ItemCropImagePreEditBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.CropImage
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.pqpo.smartcropperlib.SmartCropper
import me.pqpo.smartcropperlib.TouchEventListener

/**
 * mGetParentH supplies a fallback height for the scan-line sweep when the crop view has not been
 * laid out yet.
 */
class CropEditImageAdapter(
    val mImages: ArrayList<CropImage>,
    val mGetParentH: () -> Int,
    val mCropImageListener: CropImageFragment.SetupViewPagerView2
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Payload tags handled by the three-argument onBindViewHolder; setCropMode sends
     * CHANGE_CROP_MODE and setScanState sends SCAN_IMAGE.
     */
    enum class PayLoad {
        SCAN_IMAGE,
        CHANGE_CROP_MODE,
        CHANGE_ROTATION,
        CHANGE_CROP_POINTS
    }

    override fun getItemCount(): Int {
        return mImages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = (holder as CropImageVH)
        // The item is read by the holder's adapter position rather than the position argument.
        val mImage = mImages[vh.getAdapterPosition()]
        val pos = vh.getAdapterPosition()
        val mBinding = vh.mBinding

        mBinding.ivCrop.apply {
            // Only the quarter-turn count matters, e.g. rotateCount 5 gives 5 rem 4 = 1, so 90
            // degrees; a null image gives 0.
            rotation = 90f * (mImage?.rotateCount?.rem(4) ?: 0)
        }

        mBinding.ivScanLine.gone()

        // Crop points start hidden and are shown only once scan has finished or has restored saved
        // points.
        mBinding.ivCrop.setShowCropPoint(false)
        mBinding.ivCrop.dragLimit = false

        mBinding.ivCrop.setUserDragListener(object : TouchEventListener {
            override fun onStart() {

            }

            override fun onFinish() {
                // The 200 ms delay runs on the main thread before reading the crop view's points;
                // pos is the value captured at bind time, not the holder's current position.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(200)
                    val reportCrop = {
                        mCropImageListener.onCropImage(mBinding.ivCrop.cropWithSorted(), mBinding.ivCrop.cropPoints, pos)
                        setCropPoints(mBinding.ivCrop.cropPoints, pos)
                    }
                    reportCrop()
                }
            }
        })

        mImage?.bitmap?.let {
            mBinding.ivCrop.setImageBitmap(it)
        }


        // Only the first item scans automatically on a full bind, and only when it has no stored
        // points; other items scan through the SCAN_IMAGE payload.
        if (mImages.isNotEmpty() && pos == 0) {
            if (mImage?.cropPoints.isNullOrEmpty()) {
                vh.scan(mImage, pos)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val vh = (holder as CropImageVH)
        if (payloads.isNotEmpty()) {
            val mImage = mImages[vh.getAdapterPosition()]
            val mBinding = vh.mBinding
            // Only the first payload is acted on; any others in the list are ignored.
            when (payloads[0]) {
                PayLoad.SCAN_IMAGE -> {
                    vh.scan(mImage, vh.getAdapterPosition())
                }

                PayLoad.CHANGE_ROTATION -> {
                    val rotateCount = mImage.rotateCount
                    val position = vh.getAdapterPosition()
                    mBinding.ivCrop.apply {
                        rotation = 90f * (rotateCount % 4)
                    }

                    mCropImageListener.fragment.apply {
                        // Returns from apply without changes when position is outside
                        // mCroppedImages, so the fragment's list only mirrors rotations for
                        // entries it already has.
                        if (mCroppedImages.size == 0 || position < 0 || position >= mCroppedImages.size) return@apply
                        mCroppedImages[position] = mCroppedImages[position].copy(
                            bitmap = mImage.bitmap,
                            rotateCount = rotateCount
                        )
                    }
                }

                PayLoad.CHANGE_CROP_MODE -> {
                    val isAutoCrop = mImage.isAutoCrop
                    // Auto mode re-detects points from the view's bitmap and only updates the
                    // view, without reporting or storing them.
                    val mSetupCropImage = fun() {
                        mBinding.ivCrop.apply {
                            cropPoints = SmartCropper.scan(bitmap)
                        }
                    }
                    // Manual mode resets the crop to the whole image and reports the full bitmap
                    // with those points.
                    val mSetupFullImgCrop = fun() {
                        mBinding.ivCrop.setFullImgCrop()
                        mCropImageListener.onCropImage(
                            mBinding.ivCrop.bitmap,
                            mBinding.ivCrop.cropPoints,
                            position
                        )
                    }

                    mBinding.ivCrop.apply {
                        if (isAutoCrop) {
                            mSetupCropImage()
                        } else {
                            mSetupFullImgCrop()
                        }
                    }
                }

                PayLoad.CHANGE_CROP_POINTS -> {
                    val cropPoints = mImage.cropPoints
                    mBinding.ivCrop.apply {
                        this.cropPoints = cropPoints
                    }
                }
            }
        } else {
            // With no payloads the base adapter falls back to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ItemCropImagePreEditBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_crop_image_pre_edit, parent, false
        )
        // There is a single view type, so every holder is a CropImageVH, which both bind methods
        // cast to.
        return CropImageVH(binding)
    }

    inner class CropImageVH(val mBinding: ItemCropImagePreEditBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        /**
         * Without stored points this loads the bitmap, reports and stores the view's points, then
         * sweeps the scan line; with stored points it just shows them.
         */
        fun scan(image: CropImage?, pos: Int) {
            if (image?.cropPoints.isNullOrEmpty()) {
                image?.bitmap?.let {
                    mBinding.ivCrop.setImageToCrop(it)
                }

                mCropImageListener.onCropImage(
                    mBinding.ivCrop.cropWithSorted(),
                    mBinding.ivCrop.cropPoints,
                    pos
                )
                setCropPoints(mBinding.ivCrop.cropPoints, pos)
                mBinding.ivScanLine.apply {
                    visible()


                    val targetY =
                        ((mBinding.ivCrop.bottom.takeIf { it > 0 } ?: mGetParentH()) - this.height)


                    // Runs after the sweep: shows the points, reports and stores them again, then
                    // sets isScanned to false without notifying, so no extra rebind follows.
                    val DoAfterAnimation = fun() {
                        mBinding.apply {
                            ivCrop.showCropPoint = true
                            mCropImageListener.onCropImage(
                                ivCrop.cropWithSorted(),
                                ivCrop.cropPoints,
                                pos
                            )
                            setCropPoints(ivCrop.cropPoints, pos)

                            setScanState(pos, false, false)
                        }
                    }

                    // Sweep the scan line down over the image, then finish the scan
                    clearAnimation()
                    val startY = translationY
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, startY, targetY.toFloat())
                    )
                    animatorSet.duration = 1000
                    animatorSet.doOnEnd {
                        DoAfterAnimation()
                    }
                    animatorSet.start()

                }

            } else {
                // contentEquals compares the arrays element by element, so the view's points are
                // only replaced when they actually differ.
                if (!mBinding.ivCrop.cropPoints.contentEquals(image?.cropPoints)) {
                    mBinding.ivCrop.showCropPoint = true
                    mBinding.ivCrop.cropPoints = image?.cropPoints
                } else {
                    mBinding.ivCrop.showCropPoint = true
                }
            }
        }
    }


    fun setCropMode(pos: Int, mode: Boolean) {
        // An unchanged mode is a no-op, so no rebind happens.
        if (mode != mImages[pos].isAutoCrop) {
            mImages[pos] = mImages[pos].copy(isAutoCrop = mode)
            notifyItemChanged(pos, PayLoad.CHANGE_CROP_MODE)
        }
    }

    fun setCropPoints(cropPoints: Array<Point>?, pos: Int) {
        // Updates the list only; no payload is sent, so the view is not rebound.
        mImages[pos] = mImages[pos].copy(cropPoints = cropPoints)
    }

    fun setScanState(pos: Int, state: Boolean, notify: Boolean) {
        mImages[pos] = mImages[pos].copy(isScanned = state)
        // Passing notify as true rebinds the item with SCAN_IMAGE, which runs scan again for that
        // position.
        if (notify) {
            notifyItemChanged(pos, PayLoad.SCAN_IMAGE)
        }

    }
}
