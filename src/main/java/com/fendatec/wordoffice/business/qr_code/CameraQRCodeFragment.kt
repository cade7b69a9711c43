package com.fendatec.wordoffice.business.qr_code

import android.os.Bundle
import android.util.Patterns
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentCameraQrCodeBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R

/**
 * The camera's QR tab: the preview with its scan frame; a code that is read opens its result
 * screen in place of this one.
 */
class CameraQRCodeFragment : BaseFragment<FragmentCameraQrCodeBinding>(R.layout.fragment_camera_qr_code) {

    override fun trackingFragmentName(): String = "CameraQRCodeFragment"

    override fun bindView() {
        mBinding?.fragmentCameraQRCodeTvCancel?.setOnDelayClickListener {
            handlerBackPress()
        }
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
