/*
 * Feeds the onboarding pager one page per IntroItem. Each page inflates its own binding, and
 * binding fills the title, description and image from the item's resource ids.
 */
package com.fendatec.wordoffice.business.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fendatec.wordoffice.databinding.LayoutItemIntroBinding
import com.fendatec.wordoffice.model.IntroItem

class IntroSliderAdapter(val mContext: Context, val mIntroItems: List<IntroItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutItemIntroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IntroItemVH(this, binding)
    }

    override fun getItemCount(): Int {
        return mIntroItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as IntroItemVH
        val model = mIntroItems[position]
        vh.mBinding.apply {
            // Strings resolve through the holder's adapter and the context given at construction,
            // not through the parent view's context.
            tvTitle.text = vh.adapter.mContext.getString(model.titleId)
            tvDes.text = vh.adapter.mContext.getString(model.desId)
            imImage.setImageResource(model.imgId)
        }
    }

    /**
     * The holder keeps a reference to its adapter so that binding can reach that stored context.
     */
    class IntroItemVH(val adapter: IntroSliderAdapter, val mBinding: LayoutItemIntroBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
