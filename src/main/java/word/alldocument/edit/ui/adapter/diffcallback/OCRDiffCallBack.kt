/*
 * Diff rules for OCR language rows: equality decides identity, and the value field decides
 * redraws.
 */
package word.alldocument.edit.ui.adapter.diffcallback

import androidx.recyclerview.widget.DiffUtil
import word.alldocument.edit.utils.ocr.OCRLanguage

/** OCR languages: each constant is its own item. */
class OCRDiffCallBack : DiffUtil.ItemCallback<OCRLanguage>() {
    override fun areItemsTheSame(oldItem: OCRLanguage, newItem: OCRLanguage): Boolean {
        return oldItem == newItem
    }

    /**
     * DiffUtil calls this only for pairs that passed areItemsTheSame.
     */
    override fun areContentsTheSame(oldItem: OCRLanguage, newItem: OCRLanguage): Boolean {
        return oldItem.value == newItem.value
    }
}
