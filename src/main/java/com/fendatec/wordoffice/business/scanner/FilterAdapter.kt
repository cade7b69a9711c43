/*
 * Shows one row per contrast value, each with the value as text and a thumbnail made by applying
 * that value to the shared modifiedBitmap. One row at a time, tracked by selectedItem, gets the
 * selected background. A click moves the selection, asks for payload rebinds of the old and new
 * rows, then reports the clicked value through onItemClick.
 */
package com.fendatec.wordoffice.business.scanner

import android.graphics.Bitmap
import android.view.ViewGroup
import com.fendatec.wordoffice.base.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendatec.wordoffice.databinding.ItemFilterBinding
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.business.editimage.adjustedContrast

class FilterAdapter(
    val onItemClick: (filter: Float) -> Unit,
) : ListAdapter<Float, RecyclerView.ViewHolder>() {
    var modifiedBitmap: Bitmap? = null
    /**
     * Position of the highlighted row; it starts at 1, so the second row shows as selected before
     * any click.
     */
    var selectedItem = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return TextViewHolder(ItemFilterBinding.bind(parent.inflate(R.layout.item_filter)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val roundedValue = getItemAt(position)
        if (holder is TextViewHolder) {
            holder.mBinding.run {
                this.tvValue.text = roundedValue.toString()
                val bgRes =
                    if (position == selectedItem) R.drawable.r8_filter_selected else R.drawable.r8_filter
                this.ivBg.setImageResource(bgRes)
                // Uses the position captured at bind time. Both the old and new rows are notified
                // with a payload so only their backgrounds are redrawn, not their thumbnails;
                // clicking the already selected row notifies the same position twice.
                root.setOnDelayClickListener {
                    val oldItem = selectedItem
                    selectedItem = position
                    notifyItemChanged(oldItem, "PAYLOAD_FAV")
                    notifyItemChanged(selectedItem, "PAYLOAD_FAV")
                    onItemClick.invoke(roundedValue)
                }
                if (modifiedBitmap != null && !modifiedBitmap!!.isRecycled || modifiedBitmap != null) {
                    // Each full bind calls adjustedContrast with this row's value and loads the
                    // result into ivFilter with Glide.
                    modifiedBitmap?.adjustedContrast(
                        roundedValue,
                    ).run {
                        Glide.with(ivFilter).load(this).into(ivFilter)
                    }
                }
            }
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Payload updates only refresh the selection background
            if (holder is TextViewHolder) {
                holder.mBinding.run {
                    val bgRes =
                        if (position == selectedItem) R.drawable.r8_filter_selected else R.drawable.r8_filter
                    this.ivBg.setImageResource(bgRes)
                }
            }
        } else {
            // Without payloads the base class handles a full bind.
            super.onBindViewHolder(holder, position, payloads)

        }
    }

    class TextViewHolder(val mBinding: ItemFilterBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
