/*
 * Lists Bitmap pages as preview thumbnails, one row per item, with no click handling. Each row
 * inflates item_scanner_preview and, on bind, loads its bitmap into ivItemPreview with Glide.
 */
package com.fendatec.wordoffice.business.scanner

import android.graphics.Bitmap
import android.view.ViewGroup
import com.fendatec.wordoffice.base.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendatec.wordoffice.databinding.ItemScannerPreviewBinding
import com.fendatec.wordoffice.extension.inflate
import com.officedocument.word.docx.document.viewer.R

class ScannerPreviewAdapter :
    ListAdapter<Bitmap, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return TextViewHolder(ItemScannerPreviewBinding.bind(parent.inflate(R.layout.item_scanner_preview)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entry = getItemAt(position)
        if (holder is TextViewHolder) {
            holder.mBinding.run {
                // Glide is tied to the row's root view, and a new load into the same ImageView
                // replaces the earlier one when a recycled holder is rebound.
                Glide.with(root)
                    .load(entry)
                    .into(ivItemPreview)
            }
        }
    }

    class TextViewHolder(val mBinding: ItemScannerPreviewBinding) :
        RecyclerView.ViewHolder(mBinding.root)

}
