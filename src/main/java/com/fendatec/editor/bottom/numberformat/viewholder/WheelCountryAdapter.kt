package com.fendatec.editor.bottom.numberformat.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.databinding.ItemEditNumberFormatBinding

/** A row of the country wheel of the number formats. */
class WheelCountryAdapter {
    class CountryViewHolder(val mBinding: ItemEditNumberFormatBinding) : RecyclerView.ViewHolder(mBinding.root)
}
