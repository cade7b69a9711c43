/*
 * Shows scanned page bitmaps as a horizontal preview, with a footer that tracks the current page,
 * and lets the user save them as one PDF. Save opens a dialog whose confirm button passes the
 * typed name to a callback, and that callback starts PDF creation in the activity-scoped
 * OCRViewModel. observeData reacts to the resulting path by handing the file to the media scanner.
 * A "billing_success" broadcast reopens the dialog with a purchase callback and sets
 * isPurchaseOnSave, which the scan listener reads later. listImg is copied into the adapter once
 * in bindView, but the callbacks read it again at save time.
 */
package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.adapter.ScannerPreviewAdapter
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.viewmodel.OCRViewModel
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * Each of these properties calls findViewById on requireView at every access, so reading one
 * before the view exists or after it is destroyed throws.
 */
private val PreviewScannerFragment.rv_preview_scanner: RecyclerView get() = requireView().findViewById(R.id.rv_preview_scanner)
private val PreviewScannerFragment.footer_page_text: TextView get() = requireView().findViewById(R.id.footer_page_text)
private val PreviewScannerFragment.tv_name_preview: TextView get() = requireView().findViewById(R.id.tv_name_preview)
private val PreviewScannerFragment.tv_save_preview: View get() = requireView().findViewById(R.id.tv_save_preview)
private val PreviewScannerFragment.loading_view: View get() = requireView().findViewById(R.id.loading_view)
private val PreviewScannerFragment.iv_back: View get() = requireView().findViewById(R.id.iv_back)
private val PreviewScannerFragment.iv_premium: View get() = requireView().findViewById(R.id.iv_premium)

class PreviewScannerFragment : BaseFragment(R.layout.fragment_preview_scanner) {

    // Scoped to the host activity rather than this fragment, and public so the save callbacks can
    // start PDF creation through it.
    val ocrViewModel: OCRViewModel by activityViewModels()
    lateinit var previewAdapter: ScannerPreviewAdapter

    var listImg: List<Bitmap> = ArrayList()
    override fun bindView() {
        val context = requireContext()
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val bundle = bundleOf("screen" to "ocr_preview_scanner_start")
            firebaseAnalytics.logEvent("ev_flow_app", bundle)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // previewAdapter was created in onAttach, so the lateinit field is set by the time
        // bindView runs.
        rv_preview_scanner.adapter = previewAdapter
        previewAdapter.set(listImg.toMutableList())
        // Footer format is "page/total", and File.separator is "/" on Android, so three images
        // start as "1/3".
        footer_page_text.text = "1${File.separator}${previewAdapter.mDataList.size}"

        rv_preview_scanner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Remembers the last page seen, so the footer keeps its value when no item is
            // completely visible.
            var lastPos = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val scroll = rv_preview_scanner.computeHorizontalScrollOffset()
                // The footer updates only when the scroll offset is an exact multiple of the list
                // width.
                if (scroll % rv_preview_scanner.width == 0) {
                    val layoutManager = rv_preview_scanner.layoutManager as LinearLayoutManager
                    val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                    if (pos != RecyclerView.NO_POSITION) {
                        // Positions are 0-based, so position 2 in a list of 5 shows "3/5".
                        lastPos = pos + 1
                    }
                    footer_page_text.text = "$lastPos${File.separator}${previewAdapter.mDataList.size}"
                }
            }
        })
        // The default name is built from the current time in milliseconds, e.g.
        // "preview_<millis>.pdf".
        tv_name_preview.text =
            "preview_${System.currentTimeMillis()}.pdf"

        // An empty listener makes the overlay consume taps, so controls underneath cannot be
        // pressed while it is visible.
        loading_view.setOnClickListener {
            //Do nothing
        }
        tv_save_preview.setOnClickListener {
            showSavePdfDialog(
                tv_name_preview.text.toString(),
                BindViewSaveCallback(this@PreviewScannerFragment)
            )
        }
        iv_back.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // The premium icon is hidden only when the subscription is enabled and the trial flag is
        // also set; in every other case it is shown.
        if (PurchaseAdLibrary.isEnableSub(requireContext()) && PurchaseAdLibrary.isTrial(
                requireContext()
            )
        ) {
            iv_premium.gone()
        } else {
            iv_premium.visible()
        }
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within the app; it is
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(
            requireContext(),
            broadcastPurchaseSuccess,
            IntentFilter("billing_success"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    // On a purchase broadcast, reopens the save dialog with the current preview name and routes
    // confirmation through PurchaseSaveCallback instead of BindViewSaveCallback.
    private val broadcastPurchaseSuccess = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, intent: Intent?) {
            showSavePdfDialog(
                tv_name_preview.text.toString(),
                PurchaseSaveCallback(this@PreviewScannerFragment)
            )
            // Set as soon as the dialog opens, even if the user later cancels;
            // PreviewScannerScanListener reads it to decide between a confirm dialog and finishing
            // at once.
            isPurchaseOnSave = true
        }
    }

    // Shows the "save as PDF" dialog with the given file name pre-filled
    private fun showSavePdfDialog(startName: String, callback: DialogActionCallback<Any?>) {
        val context = getNonNullContext()
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_save_pdf)
        dialog.findViewById<EditText>(R.id.ed_file_name).setText(startName)
        dialog.findViewById<TextView>(R.id.tv_save_ok).setOnClickListener {
            // The name is read from the EditText at click time, so the user's edits are what reach
            // the callback, and the dialog closes after the callback returns.
            callback.onClickEvent(dialog.findViewById<EditText>(R.id.ed_file_name).text.toString())
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_save_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<ImageView>(R.id.iv_save_close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new adapter is made on every attach, before bindView sets it on the RecyclerView.
        previewAdapter = ScannerPreviewAdapter()
    }

    // Never reset in this class; it stays true for the rest of the fragment's life once a purchase
    // broadcast arrives.
    var isPurchaseOnSave = false
    override fun observeData() {
        // Null values are skipped. Each non-null path shows the overlay and asks the media scanner
        // to index that single file, and PreviewScannerScanListener handles completion with the
        // same path.
        ocrViewModel.newPDFPathLiveData.observe(this) { filePDF ->
            if (filePDF != null) {
                loading_view.visible()
                MediaScannerConnection.scanFile(
                    requireContext(),
                    arrayOf(filePDF),
                    null,
                    PreviewScannerScanListener(filePDF, this@PreviewScannerFragment)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in bindView, and uses the same context source.
        requireContext().unregisterReceiver(broadcastPurchaseSuccess)
    }

}
