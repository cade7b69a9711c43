package com.fendatec.editor.bottom.numberformat.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.databinding.ItemEditNumberFormatBinding

/** A row of the number format wheel; a "(red)" format shows in red. */
class WheelNumberFormatAdapter {
    class CountryViewHolder(val mBinding: ItemEditNumberFormatBinding) : RecyclerView.ViewHolder(mBinding.root)
}
