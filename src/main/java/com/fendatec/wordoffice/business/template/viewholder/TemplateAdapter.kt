/*
 * Lists OfficeTemplateDto items as a preview image with a name, using one of two item layouts.
 * Which layout is used is fixed when the adapter is built, through isVertical. onCreateViewHolder
 * picks the holder from that flag, and onBindViewHolder checks the holder's type to fill the same
 * image, text and click fields. Items are typed Any but bound as OfficeTemplateDto, and list diffs
 * compare items by equality.
 */
package com.fendatec.wordoffice.business.template.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendatec.wordoffice.custom_ads.OfficeTemplateDto
import com.fendatec.wordoffice.databinding.ItemTemplateBinding
import com.fendatec.wordoffice.databinding.ItemTemplateHorizontalBinding
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R

class TemplateAdapter(
    private val onItemClick: (template: OfficeTemplateDto) -> Unit,
    private val isVertical: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallBack) {
    class TemplateViewHolder(val mBinding: ItemTemplateBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    class TemplateHorizontalViewHolder(val mBinding: ItemTemplateHorizontalBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    companion object {
        /**
         * Both checks use equals, so whatever equals compares also decides identity; an item whose
         * equality changes is handled as removed and added, not as updated in place.
         */
        private val diffCallBack = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Precondition: every submitted item must be an OfficeTemplateDto, since anything else
        // fails this cast.
        val item = getItem(position) as OfficeTemplateDto
        if (holder is TemplateViewHolder) {
            holder.mBinding.run {
                // Shows the gray color while the preview loads, or if it fails to load.
                Glide.with(root.context).load(item.preview).placeholder(R.color.gray)
                    .into(ivTemplatePreview)
                tvTemplateName.text = item.name
                // The listener is set again on each bind, so a recycled view reports the item it
                // now shows.
                root.setOnDelayClickListener {
                    onItemClick(item)
                }
            }
        } else if (holder is TemplateHorizontalViewHolder) {
            holder.mBinding.run {
                Glide.with(root.context).load(item.preview).placeholder(R.color.gray)
                    .into(ivTemplatePreview)
                tvTemplateName.text = item.name
                root.setOnDelayClickListener {
                    onItemClick(item)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so one adapter instance only ever creates one holder kind.
        return if (isVertical) {
            TemplateViewHolder(ItemTemplateBinding.bind(parent.inflate(R.layout.item_template)))
        } else {
            TemplateHorizontalViewHolder(
                ItemTemplateHorizontalBinding.bind(
                    parent.inflate(
                        R.layout.item_template_horizontal
                    )
                )
            )
        }
    }
}
