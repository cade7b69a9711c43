/*
 * Shows a saved scanned document and offers save, share and home actions for it. The file name and
 * preview come from the "path" argument. For a PDF, the first page is rendered on an IO coroutine
 * and posted through LiveData, and Glide draws it on the main thread. The save button writes
 * bitmapList as JPEG files into a pictures folder, and share sends the file at "path". Home and
 * back each run an interstitial ad first and only navigate from its callbacks, so navigation
 * depends on which callback the ad reports.
 */
package com.fendatec.wordoffice.business.scanner

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.databinding.FragmentScannerShareBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.notifyNewFileCreate
import com.fendatec.wordoffice.extension.openFilePdf
import com.fendatec.wordoffice.extension.shareFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScannerShareFragment : BaseFragment<FragmentScannerShareBinding>(R.layout.fragment_scanner_share) {

    /**
     * Images written by the save button; the list is read once per click, so it must be assigned
     * before that click. With the default empty list, no file is written and the loading overlay
     * is only shown and hidden.
     */
    var bitmapList: List<Bitmap> = emptyList()

    override fun bindView() {
        mBinding?.layoutToolbar?.textTilte?.text = context?.getString(R.string.saved_document)
        mBinding?.layoutToolbar?.btnTitleAction?.gone()
        mBinding?.layoutToolbar?.btnTitleBack?.setOnDelayClickListener { handlerBackPress() }

        // Without a "path" argument, the whole preview block is skipped, including the preview
        // click handler; with a path whose file is missing, the click handler is still set.
        arguments?.getString("path")?.let { path ->
            val file = File(path)
            if (file.exists()) {
                mBinding?.edFileName?.setText(file.name)
                // LiveData carries the bitmap from the IO coroutine to the main thread: postValue
                // works from any thread and the observer is called on the main thread.
                val bitmapLiveData = MutableLiveData<Bitmap?>()
                MainScope().launch(Dispatchers.IO) {
                    if (path.isPdfFile()) {
                        var parcelFileDescriptor: ParcelFileDescriptor? = null
                        var pdfRenderer: PdfRenderer? = null
                        var page: PdfRenderer.Page? = null
                        try {
                            // PdfRenderer takes ownership of this descriptor, so closing the
                            // renderer also closes it.
                            parcelFileDescriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                            pdfRenderer = PdfRenderer(parcelFileDescriptor)
                            // Only page index 0 is previewed; a document whose first page can't be
                            // opened throws, which lands in the catch and posts null.
                            page = pdfRenderer.openPage(0)
                            // Create a new bitmap to render the page into
                            val bitmap = Bitmap.createBitmap(page.width / 2, page.height / 2, Bitmap.Config.ARGB_8888)
                            bitmap.setHasAlpha(false)
                            // Render the page into the bitmap
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            // Close the page
                            page.close()
                            pdfRenderer.close()
                            bitmapLiveData.postValue(bitmap)
                        } catch (e: Exception) {
                            // Each close is wrapped separately so a failure in one still lets the
                            // next run.
                            runCatching { page?.close() }
                            // The descriptor is closed directly only when the renderer was never
                            // created, because a created renderer already owns it.
                            runCatching { pdfRenderer?.close() ?: parcelFileDescriptor?.close() }
                            // Posting null on failure, and for non-PDF files, makes Glide load a
                            // null model, which clears the preview instead of leaving an old
                            // image.
                            bitmapLiveData.postValue(null)
                        }
                    } else {
                        bitmapLiveData.postValue(null)
                    }
                }

                // The observer is bound to this fragment's lifecycle, so posted values are
                // delivered only while the fragment is active.
                bitmapLiveData.observe(this) {
                    mBinding?.ivPreview?.let { imageView ->
                        Glide.with(imageView).load(it).transform(MultiTransformation(CenterCrop(), RoundedCorners(16))).into(imageView)
                    }
                }
            }

            mBinding?.ivPreview?.setOnDelayClickListener {
                // Open errors come back through the callback and are shown as "title: message".
                openFilePdf(file) { title, message ->
                    Toast.makeText(context, "$title: $message", Toast.LENGTH_SHORT).show()
                }
            }
        }
        mBinding?.btnSaveToAlbum?.setOnDelayClickListener {
            val imagesList = bitmapList
            // Called from the IO dispatcher once every image is written
            val saveDone: () -> Unit = {
                activity?.runOnUiThread { hideLoading() }
            }
            // The folder is Pictures/OfficeApp under the external storage root; mkdirs returns
            // false when the folder already exists. A real failure shows up later as an
            // IOException for each file.
            val path =
                File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + File.separator + "OfficeApp")
            path.mkdirs()
            showLoading()
            // Every step runs on IO inside withContext, which is why the toast and the hideLoading
            // callback post back with runOnUiThread.
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    var saveFailed = false
                    for ((index, bitmap) in imagesList.withIndex()) {
                        // Millis alone can repeat within one loop, so the index keeps names
                        // distinct, e.g. IMAGE_WO_<millis>_0.jpg and IMAGE_WO_<millis>_1.jpg.
                        val fileName = "IMAGE_WO_${System.currentTimeMillis()}_$index.jpg"
                        val imageFile = File(path, fileName)
                        try {
                            val outputStream: OutputStream = FileOutputStream(imageFile)
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                                outputStream.flush()
                            } finally {
                                outputStream.close()
                            }
                            // Registers each file with the media store so gallery apps can list
                            // it; no completion callback is passed.
                            MediaScannerConnection.scanFile(context, arrayOf(imageFile.absolutePath), null, null)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // A failed image does not stop the loop: the remaining images are
                            // still written and one toast is shown at the end.
                            saveFailed = true
                        }
                    }
                    if (saveFailed) {
                        activity?.runOnUiThread {
                            Toast.makeText(context, context?.getString(R.string.error_sth_wrong), Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Runs on both success and failure, so the loading overlay is always removed.
                    saveDone.invoke()
                }
            }
        }

        mBinding?.btnShare?.setOnDelayClickListener {
            // The path is read from the arguments again, and a missing argument falls to the
            // runCatching branch with the same error toast.
            arguments?.getString("path")?.let {
                val fileShare = File(it)
                if (fileShare.exists()) {
                    shareFile(context, fileShare)
                } else {
                    //Todo biến nó thành show toast dùng hàm `showToast`
                    Toast.makeText(context, context?.getString(R.string.error_sth_wrong), Toast.LENGTH_SHORT)
                        .show()
                }
            } ?: runCatching {
                //Todo biến nó thành show toast dùng hàm `showToast`
                Toast.makeText(context, context?.getString(R.string.error_sth_wrong), Toast.LENGTH_SHORT).show()
            }
        }

        mBinding?.btnHome?.setOnDelayClickListener {
            // A failed show is routed to onAdsDismiss, so home navigation happens whether or not
            // the ad appears. Showed and timeout do nothing here.
            val showAdsListener: IKShowAdListener =
                object : IKShowAdListener {
                    override fun onAdsShowed() {
                    }

                    override fun onAdsShowFail(error: IKAdError) {
                        onAdsDismiss()
                    }

                    override fun onAdsDismiss() {
                        activity?.let {
                            // A missing path is passed as an empty string; navigation happens only
                            // inside the completion callback.
                            notifyNewFileCreate(it, arguments?.getString("path") ?: "", true) {
                                MainActivity.instance?.let { m ->
                                    if (m.taskId != activity?.taskId) {
                                        startActivity(Intent(context, MainActivity::class.java))
                                    }
                                } ?: run {
                                    startActivity(Intent(context, MainActivity::class.java))
                                }
                                // Finishing the camera activity removes the scan screens, so back
                                // from the main screen does not return here.
                                if (activity is CameraActivity) {
                                    activity?.finish()
                                }
                            }
                        }
                    }

                    override fun onAdsShowTimeout() {
                    }
                }
            baseActivity?.showInterAd(showAdsListener, "scan_result_home")
        }
    }

    /**
     * Both a failed show and a dismissed ad pop the back stack; on showed or timeout nothing
     * navigates from this listener.
     */
    override fun handlerBackPress() {
        val showAdsListener: IKShowAdListener =
            object : IKShowAdListener {
                override fun onAdsShowed() {
                }

                override fun onAdsShowFail(error: IKAdError) {
                    popBackStack()
                }

                override fun onAdsDismiss() {
                    popBackStack()
                }

                override fun onAdsShowTimeout() {
                }
            }
        showInterAd(showAdsListener, "scan_result_back")
    }

    override fun observeData() {
        loadBaseBannerAds()
    }

    @SuppressLint("InflateParams")
    override fun loadBaseBannerAds() {
        // The view is inflated with a null parent, which is what the lint suppression covers.
        val customAdView: View =
            LayoutInflater.from(context).inflate(R.layout.layout_custom_admob, null, false)
        // If the root view isn't an IkmWidgetAdLayout, the safe cast yields null and every setter
        // below is skipped.
        val adLayout = customAdView as? IkmWidgetAdLayout
        // Each view is looked up by id inside the inflated layout and bound to its slot in the ad
        // layout.
        adLayout?.setTitleView(adLayout.findViewById<TextView>(R.id.custom_headline))
        adLayout?.setBodyView(adLayout.findViewById<TextView>(R.id.custom_body))
        adLayout?.setCallToActionView(adLayout.findViewById<TextView>(R.id.custom_call_to_action))
        adLayout?.setIconView(adLayout.findViewById<ImageView>(R.id.custom_app_icon))
        adLayout?.setMediaView(adLayout.findViewById<IkmWidgetMediaView>(R.id.custom_media))
        // The collapsible banner of the ad SDK is not built: no ad loads here.
    }

    /**
     * Returns a fixed string, the same on every call.
     */
    override fun trackingFragmentName(): String {
        return "ScanShareFm"
    }

    override fun nativeScreenName(): String {
        return "preview_scan_share"
    }
}
