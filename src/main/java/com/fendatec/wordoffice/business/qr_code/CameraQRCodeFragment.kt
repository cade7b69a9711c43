package com.fendatec.wordoffice.business.qr_code

import android.os.Bundle
import android.util.Patterns
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentCameraQrCodeBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The camera's QR tab: the preview with its scan frame; a code that is read opens its result
 * screen in place of this one. The back camera's frames go to [qrFrameProcessor], which decodes
 * them with ZXing.
 */
class CameraQRCodeFragment : BaseFragment<FragmentCameraQrCodeBinding>(R.layout.fragment_camera_qr_code) {

    override fun trackingFragmentName(): String = "CameraQRCodeFragment"

    private val analysisExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private val frames = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
    private val detected = AtomicBoolean(false)
    private var camera: Camera? = null

    /** Reads a QR code from each frame's luminance (its first plane) and hands the first text on. */
    internal val qrFrameProcessor = ImageAnalysis.Analyzer { frame ->
        val text = decode(frame)
        if (text != null && !detected.getAndSet(true)) view?.post {
            frames.clearAnalyzer()
            if (isAdded) onQRCodeDetected(text)
        }
    }

    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE)))
    }

    private fun decode(frame: ImageProxy): String? = frame.use {
        val plane = it.planes[0]
        val bytes = plane.buffer.let { buffer -> ByteArray(buffer.remaining()).also { b -> buffer.get(b) } }
        val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, it.height, 0, 0, it.width, it.height, false)
        try {
            reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: NotFoundException) {
            null
        } finally {
            reader.reset()
        }
    }

    override fun bindView() {
        mBinding?.fragmentCameraQRCodeTvCancel?.setOnDelayClickListener {
            handlerBackPress()
        }
        // Each tap switches the bound camera's torch; the icon shows whether it is on.
        mBinding?.fragmentCameraQRCodeIcPlash?.apply {
            setOnDelayClickListener {
                isSelected = !isSelected
                camera?.cameraControl?.enableTorch(isSelected)
                setImageResource(if (isSelected) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
            }
        }
        // The preview and the frame processor run on the back camera while the screen is shown;
        // back from a result, the next code is read again.
        detected.set(false)
        frames.setAnalyzer(analysisExecutor, qrFrameProcessor)
        // Without a camera (or CameraX) the screen stays, and no frame comes.
        val provider = ProcessCameraProvider.getInstance(requireContext())
        provider.addListener({
            runCatching {
                val preview = Preview.Builder().build()
                mBinding?.fragmentCameraQRCodePreviewView?.let { preview.setSurfaceProvider(it.surfaceProvider) }
                camera = provider.get().bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, frames)
            }.onFailure { it.printStackTrace() }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onDestroy() {
        super.onDestroy()
        analysisExecutor.shutdown()
    }

    override fun observeData() {}

    /**
     * The result screen for a code's text: a web address is shown as a URL, anything else as
     * text.
     */
    fun onQRCodeDetected(text: String) {
        replaceFragment(QRCodeResultFragment().apply {
            arguments = Bundle().apply {
                putString("QR_LINK", text)
                putLong("QR_TIME", System.currentTimeMillis())
                putString("QR_TYPE", if (Patterns.WEB_URL.matcher(text).matches()) "URL" else "Text")
            }
        })
    }
}
