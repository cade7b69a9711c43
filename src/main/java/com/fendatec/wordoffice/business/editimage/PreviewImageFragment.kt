/*
 * Shows one page image in a crop view and keeps two bitmaps: originBitmap, the base with rotation
 * and flip applied, and modifiedBitmap, derived from it with contrast curFilter and the one
 * actually displayed. Flip state, quarter-turn count and contrast are kept as fields so each
 * rebuild (bindView, updateImage, a crop result) can reapply them in the same order: flip, then
 * rotate, then contrast. Heavy bitmap work runs on Dispatchers.Default and views are touched only
 * back on Main, after checking the binding still has its crop view. Signatures are added as
 * sticker views in a separate overlay frame.
 */
package com.fendatec.wordoffice.business.editimage

import androidx.databinding.ViewDataBinding
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.PointF
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import android.view.Gravity
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.fendatec.wordoffice.business.customview.sticker.StickerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentImageBinding
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewImageFragment : BaseFragment<ViewDataBinding>(R.layout.fragment_image) {
    internal var modifiedBitmap: Bitmap? = null
    internal var originBitmap: Bitmap? = null
    private var curIsFlipped = false
    /**
     * Number of quarter turns; rotation is (curRotateCount % 4) * 90 degrees, so 5 gives 90 and 4
     * gives 0.
     */
    internal var curRotateCount = 0
    /**
     * Contrast factor passed to adjustedContrast; starts at 1f.
     */
    var curFilter: Float = 1f
    var position = -1
    /**
     * Crop corners restored from the crop screen's JSON result; stays empty until a crop succeeds.
     */
    var cropPoint: Array<Point?> = arrayOf()
    private val startPoint = PointF(0f, 0f)
    /**
     * modifiedPath is the file decoded again after a successful crop.
     */
    internal var originPath = ""
    internal var modifiedPath = ""

    internal var startCropImageActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleCropResult(result.resultCode, result.data)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered again here before super.onCreate, while the fragment is still allowed to
        // register result callbacks.
        startCropImageActivityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleCropResult(result.resultCode, result.data)
            }
        super.onCreate(savedInstanceState)
    }

    private fun loadImage(bitmap: Bitmap?) {
        if (bitmap !== null) {
            (mBinding as? FragmentImageBinding)?.cropImageView?.setImageBitmap(bitmap)
        }
    }

    override fun observeData() {}

    override fun bindView() {
        originBitmap = originBitmap?.rotate(curRotateCount % 4 * 90f)
        modifiedBitmap = originBitmap?.adjustedContrast(curFilter)
        loadImage(modifiedBitmap)
        (mBinding as? FragmentImageBinding)?.viewSignature?.setOnTouchListener { _, _ -> true }
    }

    /**
     * Every branch ends in hideLoading, so the loading shown before the crop screen was opened is
     * always dismissed.
     */
    private fun handleCropResult(resultCode: Int, intent: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            hideLoading()
        } else {
            val arrayCropPoint = intent?.getStringExtra("extra_crop_points") ?: ""
            val gson = Gson()
            val typeToken = object : TypeToken<Array<Point?>>() {}.type
            // Gson yields null for a missing or empty extra, so the previous crop points are kept.
            cropPoint = gson.fromJson<Array<Point?>>(arrayCropPoint, typeToken) ?: cropPoint
            curRotateCount = intent?.getIntExtra("extra_rotation_count", curRotateCount) ?: curRotateCount

            val file = File(modifiedPath)
            if (file.exists()) {
                lifecycleScope.launch(Dispatchers.Default) {
                    // The image is rebuilt from the cropped file, so flip and rotation must be
                    // reapplied before contrast.
                    originBitmap = BitmapFactory.decodeFile(file.path)
                    if (curIsFlipped) {
                        originBitmap = originBitmap?.flip()
                    }
                    originBitmap = originBitmap?.rotate(curRotateCount % 4 * 90f)
                    modifiedBitmap = originBitmap?.adjustedContrast(curFilter)
                    withContext(Dispatchers.Main) {
                        if ((mBinding as? FragmentImageBinding)?.cropImageView != null) {
                            loadImage(modifiedBitmap)
                        }
                        hideLoading()
                    }
                }
            } else {
                hideLoading()
            }
        }
    }

    /**
     * False when the binding is not a FragmentImageBinding or has no signature overlay.
     */
    fun hasSignature(): Boolean {
        return (mBinding as? FragmentImageBinding)?.viewSignature?.childCount?.let { it > 0 }
            ?: false
    }

    override fun onDestroy() {
        Log.d("PreviewImageFragment", "destroy at $position")
        (mBinding as? FragmentImageBinding)?.cropImageView?.let {
            // Releases any Glide request bound to the crop view so it does not outlive the
            // fragment.
            Glide.with(this).clear(it)
        }
        super.onDestroy()
    }

    fun startFilter(
        f: Float,
        onFilter: (Bitmap?) -> Unit,
    ) {
        Log.d("PreviewImageFragment", "start filter at $position")
        // Set before the background work so later calls overwrite it; results are compared against
        // it to drop stale ones.
        curFilter = f
        lifecycleScope.launch(Dispatchers.Default) {
            val filtered = originBitmap?.adjustedContrast(f)
            withContext(Dispatchers.Main) {
                // Example: calls with 1.2 then 1.5; when the 1.2 result arrives curFilter is
                // already 1.5, so it is discarded and onFilter is not called.
                if (curFilter != f) return@withContext
                modifiedBitmap = filtered
                if ((mBinding as? FragmentImageBinding)?.cropImageView != null) {
                    loadImage(modifiedBitmap)
                    onFilter.invoke(modifiedBitmap)
                }
            }
        }
    }

    suspend fun flip(onFlip: (modifiedBitmap: Bitmap?) -> Unit) {
        withContext(Dispatchers.Default) {
            originBitmap = originBitmap?.flip()
            modifiedBitmap = modifiedBitmap?.flip()
            // Toggling the flag lets later rebuilds (updateImage, crop results) repeat the flip on
            // the fresh bitmap.
            curIsFlipped = !curIsFlipped
            withContext(Dispatchers.Main) {
                if ((mBinding as? FragmentImageBinding)?.cropImageView != null) {
                    loadImage(modifiedBitmap)
                    onFlip.invoke(modifiedBitmap)
                }
            }
        }
    }

    /**
     * Puts the signature on this page as a sticker in edit, centred; onAdded gets its id, then
     * onDone runs.
     */
    fun addSignature(bitmap: Bitmap, onAdded: (Long) -> Unit, onDone: () -> Unit) {
        // With no signature overlay bound, nothing is added and neither callback runs.
        val frame = (mBinding as? FragmentImageBinding)?.viewSignature ?: return
        val sticker = StickerView(frame.context).apply {
            setImageBitmap(bitmap)
            setInEdit(true)
            lastPos = position
        }
        frame.addView(sticker, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        onAdded(sticker.getStickerId())
        onDone()
    }

    suspend fun updateImage() {
        withContext(Dispatchers.Default) {
            if (curIsFlipped) {
                originBitmap = originBitmap?.flip()
            }
            originBitmap = originBitmap?.rotate(curRotateCount % 4 * 90f)
            modifiedBitmap = originBitmap?.adjustedContrast(curFilter)
            // Nothing is loaded when there is no origin bitmap, leaving the current image on
            // screen.
            if (modifiedBitmap != null) {
                withContext(Dispatchers.Main) {
                    loadImage(modifiedBitmap)
                }
            }
        }
    }
}
