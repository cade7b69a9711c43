/*
 * Holds only a view holder that keeps an inflated line-stroke item binding.
 */
package com.fendatec.editor.bottom.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.databinding.ItemEditLineStrokeBinding

class LineWidthAdapter {

    class LineStyleHolder(val mBinding: ItemEditLineStrokeBinding) : RecyclerView.ViewHolder(
        mBinding.root
    )

}
