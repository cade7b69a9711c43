/*
 * Shows one page image in a crop view and edits it in place with rotate, flip, a contrast filter,
 * crop and a stamped signature. The image comes from a file path in the arguments, or for the
 * "add_new" path from the image picker, and Glide loads it both into the view and into a target
 * that fills origBitmap and modifiedBitmap. modifiedBitmap is the page as shown; origBitmap is the
 * base that filters start from, and rotate, flip and crop replace it too. The suspend edits run on
 * the caller's dispatcher and switch to the main thread only to show the result.
 */
package word.alldocument.edit.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.model.Image
import com.google.firebase.analytics.FirebaseAnalytics
import com.isseiaoki.simplecropview.callback.CropCallback
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.adjustedContrast
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import com.fendatec.wordoffice.business.customview.sticker.StickerView
import com.isseiaoki.simplecropview.CropImageView

/**
 * These look the view up on every use through requireView, so they throw if used before the view
 * is created or after it is destroyed.
 */
private val PreviewImageFragment.cropImageView: CropImageView get() = requireView().findViewById(R.id.crop_image_view)
private val PreviewImageFragment.frame_add: View get() = requireView().findViewById(R.id.frame_add)
private val PreviewImageFragment.fr_preview_item: FrameLayout get() = requireView().findViewById(R.id.fr_preview_item)

class PreviewImageFragment : BaseFragment(R.layout.fragment_image) {
    private val TAG = PreviewImageFragment::class.java.name
    var origBitmap: Bitmap? = null
    var modifiedBitmap: Bitmap? = null
    private var srcUri: Uri? = null
    // Stays -1 only when there are no arguments; with arguments, Bundle.getInt gives 0 if "fileId"
    // is absent.
    private var position = -1
    private var isBlankPage = false
    var onAddImageCallBack: ((position: Int, path: String?) -> Unit)? = null

    // The crop view starts disabled with a transparent frame and handles, so the page shows as a
    // plain picture until startCrop.
    override fun bindView() {
        cropImageView.setInitialFrameScale(1f)
        cropImageView.isEnabled = false
        cropImageView.setHandleShadowEnabled(false)
        cropImageView.setFrameColor(Color.TRANSPARENT)

        cropImageView.setHandleColor(Color.TRANSPARENT)
        arguments?.let {
            position = it.getInt("fileId")
        }
        this.arguments?.let {
            val path = it.getString("path")
            if (path == null) return@let
            // The "add_new" path means an empty slot: the add frame opens the picker with request
            // code 553, which onActivityResult matches.
            if (path == "add_new") {
                isBlankPage = true
                frame_add.visible()
                frame_add.setOnClickListener {
                    ImagePicker.create(this)
                        .folderMode(false) // folder selection mode
                        .includeVideo(false)
                        .single()
                        .showCamera(true)
                        .start(553)
                }
            } else {
                val uri = Uri.fromFile(File(path))
                srcUri = uri
                updateImage(uri)
            }
        }
    }

    /** Shows the crop frame over the page and lets the finger move it. */
    fun startCrop() {
        cropImageView.isEnabled = true
        cropImageView.setHandleShadowEnabled(true)
        cropImageView.setFrameColor(Color.WHITE)
        cropImageView.setOverlayColor(0xAA1C1C1C.toInt())
        cropImageView.setHandleColor(Color.WHITE)
    }

    /** Cuts the page to the frame in the background; the piece becomes the page. onCrop hears of a failure. */
    fun stopCrop(onCrop: (path: String) -> Unit) {
        activity?.findViewById<ProgressBar>(R.id.loading_view)?.visible()
        // Passing null as the source crops the image the view already holds; the result arrives
        // later on StopCropCallback.
        cropImageView.cropAsync(null, StopCropCallback(onCrop))
        // Hides the frame at once, without waiting for the crop to finish.
        cancelCrop()
    }

    fun cancelCrop() {
        cropImageView.setFrameColor(Color.TRANSPARENT)
        cropImageView.setOverlayColor(Color.TRANSPARENT)
        cropImageView.setHandleColor(Color.TRANSPARENT)
        cropImageView.isEnabled = false
    }

    // Filters always start from origBitmap, so resetting modifiedBitmap undoes all filtering in
    // one step.
    fun cancelFilter() {
        modifiedBitmap = origBitmap
        Glide.with(requireContext())
            .load(origBitmap)
            .into(cropImageView)
    }

    /**
     * Draws the signature into the page's picture at its lower right, a third of the page wide, and
     * shows the signed page.
     */
    fun addSignature(signature: Bitmap) {
        val page = modifiedBitmap ?: return
        val signed = page.copy(Bitmap.Config.ARGB_8888, true)
        // Example: a page 1200 wide with a signature 400 wide gives scale 1200/3/400 = 1.0 and
        // margin 60, so x = 1200 - 400 - 60 = 740; with heights 1600 and 200, y = 1600 - 200 - 60
        // = 1340.
        val scale = signed.width / 3f / signature.width
        val margin = signed.width / 20f
        Canvas(signed).drawBitmap(signature, Matrix().apply {
            setScale(scale, scale)
            postTranslate(signed.width - signature.width * scale - margin, signed.height - signature.height * scale - margin)
        }, null)
        modifiedBitmap = signed
        Glide.with(requireContext()).load(signed).into(cropImageView)
    }

    // Removes the child added last to the preview frame, but only when it is a StickerView.
    fun deleteSignature() {
        val item = fr_preview_item.getChildAt(fr_preview_item.childCount - 1)
        if (item is StickerView)
            fr_preview_item.removeView(item)
    }

    override fun observeData() {
        val context = requireContext()
        try {
            val instance = FirebaseAnalytics.getInstance(context)
            val bundle = Bundle()
            bundle.putString("screen", "ocr_preview_image_start")
            instance.logEvent("ev_flow_app", bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // When the sticker's delete control is tapped, removes that sticker from the preview frame and
    // then runs the callback.
    private inner class AddSignatureListener(
        private val stickerView: StickerView,
        private val deleteCallback: () -> Unit
    ) : StickerView.OperationListener {

        override fun onDeletedClick() {
            fr_preview_item.removeView(stickerView)
            deleteCallback()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val images: Image?
        if (resultCode == Activity.RESULT_OK && requestCode == 553 && data != null) {
            // Only the first selected image is used; then both the view and the owner of
            // onAddImageCallBack get it, with this page's position.
            images = data.getParcelableArrayListExtra<Image>("selectedImages")?.firstOrNull()

            images?.let {
                updateImage(it.uri)
                onAddImageCallBack?.invoke(position, it.path)
            }
        }
    }

    override fun onDestroy() {
        // view may already be null here, so the safe call skips clearing the view's request in
        // that case.
        view?.findViewById<CropImageView>(R.id.crop_image_view)?.let { view ->
            Glide.with(this).clear(view)
        }
        target?.let { simpleTarget ->
            Glide.with(this).clear(simpleTarget)
        }
        super.onDestroy()
    }

    private fun updateImage(uri: Uri?) {
        frame_add.gone()
        activity?.findViewById<ProgressBar>(R.id.loading_view)?.visible()
        val bitmapRequestBuilder =
            Glide.with(this).asBitmap().load(uri)
        // The bitmap request feeds the editable copies through target, and the drawable request
        // fills the view; the loading bar shown above is hidden when the bitmap arrives.
        bitmapRequestBuilder.into(target)

        val drawableRequestBuilder =
            Glide.with(this).asDrawable().load(uri)
        drawableRequestBuilder.into(cropImageView)
    }

    suspend fun rotate(onRotate: (bitmap: Bitmap?) -> Unit) {
        var bitmap: Bitmap? = null
        modifiedBitmap?.let {
            // Example: an 800 by 600 page becomes 600 by 800. If there is no page or creation
            // throws, both bitmaps become null, and null is shown and passed to onRotate.
            bitmap = try {
                val matrix = Matrix()
                matrix.postRotate(90F)
                Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
            } catch (_: Exception) {
                null
            }

        }
        // Rotation replaces the filter base as well, so a later filter starts from the rotated
        // page.
        modifiedBitmap = bitmap
        origBitmap = modifiedBitmap
        withContext(Dispatchers.Main) {
            Glide.with(requireContext())
                .load(modifiedBitmap)
                .into(cropImageView)
            onRotate(modifiedBitmap)
        }
    }

    suspend fun flip(onFlip: (Bitmap?) -> Unit) {
        val bitmap = modifiedBitmap?.let {
            val matrix = Matrix()
            // Scaling x by -1 about the centre mirrors the page left to right; height is
            // unchanged.
            matrix.postScale(-1f, 1f, it.width / 2F, it.height / 2F)
            Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
        }
        modifiedBitmap = bitmap
        origBitmap = modifiedBitmap
        withContext(Dispatchers.Main) {
            Glide.with(requireContext())
                .load(modifiedBitmap)
                .into(cropImageView)
            onFlip(modifiedBitmap)
        }
    }

    suspend fun startFilter(value: Float) {
        // Passes value to adjustedContrast on origBitmap, so repeated calls replace the effect
        // rather than add to it.
        modifiedBitmap = origBitmap?.adjustedContrast(value)
        withContext(Dispatchers.Main) {
            Glide.with(requireContext())
                .load(modifiedBitmap)
                .into(cropImageView)
        }
    }

    // Receives the decoded bitmap of the loaded image for later editing
    private var target: SimpleTarget<Bitmap> =
        object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?,
            ) {
                // Only the first decoded bitmap becomes origBitmap; a later load replaces only
                // modifiedBitmap.
                if (origBitmap == null)
                    origBitmap = resource
                modifiedBitmap = resource
                // Reads actualCropRect and drops the result.
                cropImageView.actualCropRect
                isBlankPage = false
                activity?.findViewById<ProgressBar>(R.id.loading_view)?.gone()
            }
        }

    private inner class StopCropCallback(val onCrop: (path: String) -> Unit) :
        CropCallback {
        override fun onSuccess(cropped: Bitmap?) {
            // The cropped piece becomes both the filter base and the shown page. onCrop is not
            // called here.
            origBitmap = cropped
            modifiedBitmap = cropped
            Glide.with(requireContext())
                .load(modifiedBitmap)
                .into(cropImageView)
            activity?.findViewById<ProgressBar>(R.id.loading_view)?.gone()
        }

        override fun onError(e: Throwable) {
            Log.e(TAG, "onError: ${e.localizedMessage}")
            // The failure is reported to onCrop as an empty path, and the loading bar stays
            // visible.
            onCrop("")
        }
    }
}
