/*
 * Turns the name typed in the save dialog into a PDF request. Data that is not a String is
 * ignored. Otherwise it shows the fragment's loading overlay, wraps each preview bitmap in an
 * ImageView and makes sure the name ends in ".pdf". It then hands the views, the base document
 * folder and the name to the fragment's OCR view model.
 */
package word.alldocument.edit.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.extension.getBaseDocumentFolder
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.dialog.DialogActionCallback

class BindViewSaveCallback(private val fragment: PreviewScannerFragment) : DialogActionCallback<Any?>() {
    override fun onClickEvent(data: Any?) {
        if (data is String) {
            fragment.requireView().findViewById<View>(R.id.loading_view).visible()

            // One ImageView per bitmap, in listImg order, each padded 20px left and right and 12px
            // top and bottom.
            val listView = fragment.listImg.map {
                ImageView(fragment.requireContext()).apply {
                    this.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        0f
                    )
                    this.setImageBitmap(it)
                    this.setPadding(20, 12, 20, 12)
                }
            }
            // The check ignores case, so "Scan.PDF" stays as is while "scan" becomes "scan.pdf".
            val reusePdfFileName =
                if (data.lowercase().endsWith(".pdf")) {
                    data
                } else {
                    "$data.pdf"
                }
            fragment.ocrViewModel.createFilePDF(
                listView,
                fragment.requireContext().getBaseDocumentFolder(),
                reusePdfFileName
            )
        }
    }
}
