/*
 * Builds the same PDF request as BindViewSaveCallback but does not show the loading overlay; the
 * overlay appears later, when observeData receives the new path. Data that is not a String is
 * ignored.
 */
package word.alldocument.edit.ui.fragment

import android.widget.ImageView
import android.widget.LinearLayout
import word.alldocument.edit.extension.getBaseDocumentFolder
import word.alldocument.edit.ui.dialog.DialogActionCallback

class PurchaseSaveCallback(private val fragment: PreviewScannerFragment) : DialogActionCallback<Any?>() {
    override fun onClickEvent(data: Any?) {
        if (data is String) {
            // One padded ImageView per bitmap, read from listImg at confirmation time.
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
            // A ".pdf" suffix in any case is kept, so "a.Pdf" stays as is and "a" becomes "a.pdf".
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
