/*
 * Lists OCR languages with a radio button and tracks one selected row by position. Tapping a row
 * stores its position, rebinds every row so only that one is checked and drawn in blue, then
 * reports the language and its position.
 */
package word.alldocument.edit.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseListAdapter
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.ui.adapter.diffcallback.OCRDiffCallBack
import word.alldocument.edit.utils.ocr.OCRLanguage

/**
 * Each access looks the view up again with findViewById.
 */
private val View.tv_language: TextView get() = findViewById(R.id.tv_language)
private val View.rb_select: RadioButton get() = findViewById(R.id.rb_select)

class OCRLanguageAdapter(val onItemClick: (OCRLanguage, Int) -> Unit) :
    BaseListAdapter<OCRLanguage>(OCRDiffCallBack()) {
    // -1 means no row is selected, so every row is drawn unchecked in the normal text color.
    var selectedPos = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return ImageViewHolder(parent.inflate(R.layout.item_ocr_language))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = currentList[position]
        holder.itemView.apply {
            tv_language.text = item.value
            if (selectedPos == position) {
                tv_language.setTextColor(ResourcesCompat.getColor(resources, R.color.blue, null))
                rb_select.isChecked = true
            } else {
                tv_language.setTextColor(ResourcesCompat.getColor(resources, R.color.text, null))
                rb_select.isChecked = false
            }
            setOnClickListener {
                selectedPos = position
                // Rebinding every row is what clears the previous selection; the old row would
                // otherwise keep its check and color.
                notifyDataSetChanged()
                onItemClick.invoke(item, position)
            }


        }
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
