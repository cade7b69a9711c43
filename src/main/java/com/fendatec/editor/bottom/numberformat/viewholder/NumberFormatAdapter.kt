package com.fendatec.editor.bottom.numberformat.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.databinding.ItemEditNumberFormatParentBinding

/** A category row of the number formats list. */
class NumberFormatAdapter {
    class NumberFormatViewHolder(val mBinding: ItemEditNumberFormatParentBinding) : RecyclerView.ViewHolder(mBinding.root)
}
