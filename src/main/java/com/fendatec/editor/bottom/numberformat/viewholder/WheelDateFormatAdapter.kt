/*
 * Shows a list of format strings as tappable rows and checks the row at selectedItem; a tap moves
 * the check to the tapped row, rebinds the old and new rows, and reports the row's string to
 * onSelected when one was given.
 */
package com.fendatec.editor.bottom.numberformat.viewholder

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.base.ListAdapter
import com.fendatec.wordoffice.databinding.ItemEditNumberFormatBinding
import com.fendatec.wordoffice.extension.invisible
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

/**
 * The wheel of format patterns: the selected row carries a check in the main colour, and a tap
 * reports the pattern.
 */
class WheelDateFormatAdapter(val mainColor: Int, val onSelected: ((String) -> Unit)?) :
    ListAdapter<String, RecyclerView.ViewHolder>() {
    /**
     * With no callback, taps still move the check but report nothing.
     */
    constructor(context: Context) : this(context.getColor(R.color.color_xls_toolbar), null)

    var selectedItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WheelCountryAdapter.CountryViewHolder(DataBindingUtil.inflate<ItemEditNumberFormatBinding>(LayoutInflater.from(parent.context), R.layout.item_edit_number_format, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItemAt(position)
        with((holder as WheelCountryAdapter.CountryViewHolder).mBinding) {
            textView.text = item
            imageView.setImageResource(R.drawable.ic_round_check_24)
            imageView.imageTintList = ColorStateList.valueOf(mainColor)
            // Every row sets both states here, because a recycled view may still carry the check
            // of another position.
            if (position == selectedItem) imageView.visible() else imageView.invisible()
        }
        holder.itemView.setOnClickListener {
            val old = selectedItem
            // Reads the holder's position at tap time rather than the bound position; moving the
            // check from row 2 to row 5, for example, rebinds only rows 2 and 5.
            selectedItem = holder.absoluteAdapterPosition
            notifyItemChanged(old)
            notifyItemChanged(selectedItem)
            onSelected?.invoke(item)
        }
    }
}
