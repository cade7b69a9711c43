/*
 * Shows a scrollable list of widget previews, one row per IntroItem, each row filled with the
 * item's title, size text and image from its resource ids.
 */
package com.fendatec.wordoffice.business.widget.bottom_sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.databinding.LayoutItemPreviewWidgetBinding
import com.fendatec.wordoffice.model.IntroItem
import com.officedocument.word.docx.document.viewer.R

class WidgetPreviewSliderAdapter(private val mItems: List<IntroItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val mBinding = DataBindingUtil.inflate<LayoutItemPreviewWidgetBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_preview_widget,
            parent,
            false
        )

        return WidgetPreviewVH(mBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mItems[position]
        (holder as WidgetPreviewVH).mBinding.apply {
            // titleId and desId are read as string resource ids and imgId as an image resource id.
            tvTitle.text = root.context.getString(item.titleId)
            tvWidgetSize.text = root.context.getString(item.desId)
            imPreview.setImageResource(item.imgId)
        }
    }

    class WidgetPreviewVH(val mBinding: LayoutItemPreviewWidgetBinding) : RecyclerView.ViewHolder(mBinding.root)
}
