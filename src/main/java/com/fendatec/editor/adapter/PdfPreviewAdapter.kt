/*
 * Shows PDF page previews in a RecyclerView, each row with a page number, a selection state and
 * either a bitmap or a loading spinner. Rows are matched by page position. The diff callback turns
 * a change in only the bitmap or only the selection into a named payload, so the partial bind
 * updates just that part. Any other change falls back to a full bind. Tapping a page passes its
 * item to the constructor callback, which every holder keeps.
 */
package com.fendatec.editor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.databinding.ItemPreviewPageBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.PDFPreviewItem
import com.officedocument.word.docx.document.viewer.R

class PdfPreviewAdapter(val callback: (PDFPreviewItem) -> Unit) :
    ListAdapter<PDFPreviewItem, PdfPreviewAdapter.PreviewItemHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(
        holder: PreviewItemHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the base three-argument call forwards to the two-argument
        // onBindViewHolder for a full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Payloads from merged notifications can arrive together, so each is applied in turn.
            // Unrecognised payloads are ignored.
            payloads.forEach { payload ->
                when (payload) {
                    PAYLOAD_UPDATE_SELECTED -> {
                        val item = getItem(position)
                        holder.binding.apply {
                            root.isSelected = item.isSelected
                            clPage.isSelected = item.isSelected
                            tvPage.isSelected = item.isSelected
                        }
                    }

                    PAYLOAD_UPDATE_BITMAP -> {
                        val item = getItem(position)
                        holder.updateBitmap(item)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: PreviewItemHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            // The listener captures the item at bind time, so it is set again on every full bind
            // to avoid reporting a stale item.
            clPage.setOnClickListener {
                holder.callback(item)
            }
            // The number is already interpolated into the format string, so position 3 shows "3".
            tvPage.text = String.format("${item.position}")
            root.isSelected = item.isSelected
            clPage.isSelected = item.isSelected
            tvPage.isSelected = item.isSelected
        }
        holder.updateBitmap(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<ItemPreviewPageBinding>(
                inflater,
                R.layout.item_preview_page,
                parent,
                false
            )
        return PreviewItemHolder(binding, callback)
    }

    class PreviewItemHolder(
        val binding: ItemPreviewPageBinding,
        val callback: (PDFPreviewItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun updateBitmap(item: PDFPreviewItem) {
            binding.apply {
                item.bitmap.let {
                    // A recycled bitmap cannot be drawn, so it is treated like a missing one and
                    // the spinner shows instead.
                    if (it != null && !it.isRecycled) {
                        val bitmap = item.bitmap
                        ivPreview.setImageBitmap(bitmap)
                        progressLoading.gone()
                    } else {
                        // Clearing the image stops a reused holder from showing the bitmap of the
                        // page it last displayed.
                        ivPreview.setImageDrawable(null)
                        progressLoading.visible()
                    }
                }
            }
        }
    }

    companion object {
        const val PAYLOAD_UPDATE_SELECTED = "PAYLOAD_UPDATE_SELECTED"
        const val PAYLOAD_UPDATE_BITMAP = "PAYLOAD_UPDATE_BITMAP"
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PDFPreviewItem>() {

            override fun areItemsTheSame(
                oldItem: PDFPreviewItem,
                newItem: PDFPreviewItem
            ): Boolean {
                // Identity is page position, so old and new items with equal position count as the
                // same row.
                return oldItem.position == newItem.position
            }

            override fun areContentsTheSame(
                oldItem: PDFPreviewItem,
                newItem: PDFPreviewItem
            ): Boolean {
                // Always false, so every matched row is reported as changed on each submitted
                // list, and getChangePayload decides how much to rebind.
                return false
            }

            override fun getChangePayload(oldItem: PDFPreviewItem, newItem: PDFPreviewItem) =
                when {
                    // At most one payload per change. If both or neither field differs, the
                    // default payload is null, which leads to a full
                    // rebind.
                    oldItem.bitmap != newItem.bitmap &&
                        oldItem.isSelected != newItem.isSelected ->
                        super.getChangePayload(oldItem, newItem)
                    // Only the bitmap differs, for example null to a loaded bitmap, so just the
                    // image and spinner are updated.
                    oldItem.bitmap != newItem.bitmap -> PAYLOAD_UPDATE_BITMAP
                    oldItem.isSelected != newItem.isSelected -> PAYLOAD_UPDATE_SELECTED
                    else -> super.getChangePayload(oldItem, newItem)
                }

        }
    }
}
