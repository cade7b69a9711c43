/*
 * Shows the result of a scanned QR code. bindView reads the link, the scan time and the type from
 * the fragment arguments, displays them, and wires the buttons to copy, open, share, go back or go
 * home. Both back routes, the back icon and handlerBackPress, call onBackListener before popping
 * the back stack, so the host hears about the exit first. The home button hands its pop to
 * baseActivity's interstitial ad call as a callback, so there the pop is left to that call.
 * bindView also inflates a native ad layout and binds its child views by id.
 */
package com.fendatec.wordoffice.business.qr_code

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.databinding.FragmentQrCodeResultBinding
import com.fendatec.wordoffice.extension.copyToClipboard
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.trackingScreenActive
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.officedocument.word.docx.document.viewer.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QRCodeResultFragment : BaseFragment<FragmentQrCodeResultBinding>(R.layout.fragment_qr_code_result) {

    /**
     * Set by the host; it is invoked right before the fragment pops itself on either back route.
     */
    var onBackListener: (()-> Unit)? = null
    /**
     * Defaults only; bindView overwrites all three from the arguments keys QR_LINK, QR_TIME and
     * QR_TYPE.
     */
    var time: Long = 0L
    var linkUrl = ""
    var type: String = "URL"

    override fun trackingFragmentName(): String {
        return "QRCodeResultFragment"
    }

    override fun nativeScreenName(): String {
        return "native_qr_result"
    }

    override fun observeData() {
    }

    override fun bindView() {
        linkUrl = arguments?.getString("QR_LINK", "").toString()
        // A missing time gives 0, which displays as the date at epoch millisecond 0 in the device
        // time zone.
        time = arguments?.getLong("QR_TIME", 0L) ?: 0
        type = arguments?.getString("QR_TYPE", "URL").toString()

        mBinding?.txtMain?.text = linkUrl

        // The label is followed by a space and the date in dd/MM/yyyy form wrapped in a font tag,
        // so legacy-mode HTML parsing colors only the value.
        mBinding?.txtTime?.text = HtmlCompat.fromHtml(getString(R.string.text_time_qr).plus(" ").plus("<font color='#444444'>${SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(time))}</font>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
        mBinding?.txtType?.text = HtmlCompat.fromHtml(getString(R.string.text_type_qr).plus(" ").plus("<font color='#444444'>${type}</font>"), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // With a null parent, any layout params on the XML root are not applied; the safe cast
        // yields null if that root is not an IkmWidgetAdLayout.
        val bannerOpt4 = LayoutInflater.from(context).inflate(R.layout.layout_custom_admob_medium, null, false) as? IkmWidgetAdLayout

        bannerOpt4?.apply {
            setTitleView(findViewById(R.id.custom_headline))
            setBodyView(findViewById(R.id.custom_body))
            setCallToActionView(findViewById(R.id.custom_call_to_action))
            setIconView(findViewById(R.id.custom_app_icon))
            setMediaView(findViewById(R.id.custom_media))
        }

        mBinding?.adsNative?.apply {
            // The native ad layout is required once the ad container exists
            bannerOpt4!!
        }

        mBinding?.ivBack?.setOnDelayClickListener {
            onBackListener?.invoke()
            popBackStack()
        }

        mBinding?.ivHome?.setOnDelayClickListener {

            context.trackingScreenActive("QRCodeResultFragment", "click_home")
            // The pop is passed in as a lambda, so it runs only when showInterAd calls it, not
            // right away.
            baseActivity?.showInterAd(
                { popBackStack() },
                placement = "qr_to_home"
            )
        }

        mBinding?.ivCopy?.setOnDelayClickListener {
            activity?.copyToClipboard(linkUrl)
        }

        mBinding?.btnOpen?.setOnDelayClickListener {
            // Leaves quietly if the fragment is no longer attached.
            val context = context ?: return@setOnDelayClickListener

            try {
                // Uri.parse does not check the text, so any scanned string is turned into a URI.
                val uri = Uri.parse(linkUrl)

                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }

                // When no app can handle the link, nothing happens; only an exception thrown here
                // shows the toast.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }

            } catch (e: Exception) {
                Toast.makeText(context, "Pls try again", Toast.LENGTH_SHORT).show()
            }
        }

        mBinding?.btnShare?.setOnDelayClickListener {
            // Sends the link as plain text under a wildcard MIME type; the link also serves as the
            // extra title and as the chooser title.
            val sharingIntent = Intent().apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                type = "*/*"
                putExtra(Intent.EXTRA_TEXT, linkUrl)
                putExtra(Intent.EXTRA_TITLE, linkUrl)
                action = Intent.ACTION_SEND
            }

            activity?.startActivity(
                Intent.createChooser(
                    sharingIntent,
                    linkUrl
                )
            )
        }

    }

    /**
     * System back follows the same order as the back icon: notify the host, then pop.
     */
    override fun handlerBackPress() {
        onBackListener?.invoke()
        popBackStack()
    }
}
