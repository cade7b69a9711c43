/*
 * Shows OCR text for each item in an editable field with a "position/total" index; whether the
 * field can be edited comes from isItemEnable at bind time. A refresh with any payload copies the
 * field's current text back into mDataList and disables the field. A caller can therefore save the
 * user's edits by notifying rows with a payload.
 */
package word.alldocument.edit.ui.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.io.File


import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseRecyclerViewAdapter
import word.alldocument.edit.extension.inflate

class OCRResultAdapter(
    val onItemClick: (String, Int) -> Unit
) : BaseRecyclerViewAdapter<String>() {

    var isItemEnable = false

    val checkedList: MutableList<String> = ArrayList()

    inner class TextViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TextViewHolder(parent.inflate(R.layout.item_ocr_result))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (payloads.isNotEmpty()) {
            mDataList[position] = holder.itemView.tv_ocr_text.text.toString()
            holder.itemView.tv_ocr_text.isEnabled = false
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mItemData = getItemAt(position)
        holder.itemView.apply {
            tv_ocr_text.isEnabled = isItemEnable
            // An empty result shows the cannot-recognize message in italics instead of a blank
            // field.
            if (mItemData != "") {
                tv_ocr_text.setText(mItemData)
                tv_ocr_text.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
            } else {
                tv_ocr_text.setText(context.getString(R.string.cannot_reg_text))
                tv_ocr_text.setTypeface(Typeface.DEFAULT, Typeface.ITALIC)
            }
            // The index is 1-based over the whole list, so the third of five items reads 3, then
            // File.separator, then 5.
            tv_index.text = "${position + 1}${File.separator}${mDataList.size}"
        }
    }

}

/**
 * Looked up with findViewById on every access.
 */
private val View.tv_ocr_text: EditText get() = findViewById(R.id.tv_ocr_text)
private val View.tv_index: TextView get() = findViewById(R.id.tv_index)
