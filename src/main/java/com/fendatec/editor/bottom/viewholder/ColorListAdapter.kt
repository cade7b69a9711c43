/*
 * Shows colour swatches from string pairs, the first being the swatch colour and the second the
 * tint of its check mark, and marks the swatch whose colour equals currentColor. A full bind draws
 * either a tinted swatch or, for a string that parses to transparent, a no-colour icon with no
 * check. The payload bind only reapplies tints. A tap stores the parsed colour in currentColor,
 * rebinds every row so the check moves, then passes the raw string to onColorCallback.
 */
package com.fendatec.editor.bottom.viewholder

import androidx.databinding.DataBindingUtil
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import com.fendatec.wordoffice.base.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.databinding.ItemEditColorBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R

class ColorListAdapter(var currentColor: Int, val onColorCallback: SingleActionCallback) : ListAdapter<Pair<String, String>, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        if (holder is ColorViewHolder) {
            val colorCode = item.first
            // Color.parseColor throws IllegalArgumentException on an unknown string. A string that
            // parses to 0, such as "#00000000", is the no-colour entry and goes to the else
            // branch.
            if (Color.parseColor(colorCode) != Color.TRANSPARENT) {
                holder.mBinding.apply {
                    // Holders are reused, so this clears a no-colour icon left from an earlier
                    // bind.
                    itemColor.setImageResource(0)
                    // The check compares ints, so "#FF0000" matches a currentColor of 0xFFFF0000
                    // because parseColor adds full alpha.
                    itemCheck.setVisible(currentColor == Color.parseColor(colorCode))
                    // A white swatch is tinted transparent instead of white.
                    if (Color.parseColor(colorCode) != Color.WHITE)
                        itemColor.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.first))
                    else
                        itemColor.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT);
                    itemCheck.imageTintList = ColorStateList.valueOf(Color.parseColor(item.second))
                }
            } else {
                holder.mBinding.apply {
                    itemCheck.gone()
                    // Removing the tint keeps a recycled swatch colour from altering the no-colour
                    // icon.
                    itemColor.backgroundTintList = null
                    itemColor.setImageResource(R.drawable.ic_color_none)
                }
            }
        }

        // Each bind replaces the listener, which captures the item from this bind.
        holder.itemView.setOnDelayClickListener({
            // The check moves to the picked swatch before the listener gets the colour string.
            currentColor = Color.parseColor(item.first)
            notifyDataSetChanged()
            onColorCallback.onAction(item.first)
        })

    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With payloads, only the two tints are reapplied, and check visibility and the icon keep
        // their last full-bind state. With an empty payload list, the full bind runs.
        if (payloads.isNotEmpty()) {
            val item = getItemAt(position)
            if (holder is ColorViewHolder) {
                if (Color.parseColor(item.first) != Color.WHITE)
                    holder.mBinding.itemColor.backgroundTintList =
                        ColorStateList.valueOf(Color.parseColor(item.first))
                else holder.mBinding.itemColor.backgroundTintList =
                    ColorStateList.valueOf(Color.TRANSPARENT);
                holder.mBinding.itemCheck.imageTintList = ColorStateList.valueOf(Color.parseColor(item.second))
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // bind returns null when the inflated view carries no data binding, and !! then throws.
        return ColorViewHolder(DataBindingUtil.bind<ItemEditColorBinding>(parent.inflate(R.layout.item_edit_color))!!)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops any running animation on the row as it leaves the window.
        holder.itemView.clearAnimation()
    }

    class ColorViewHolder(val mBinding: ItemEditColorBinding) : RecyclerView.ViewHolder(mBinding.root)
}
