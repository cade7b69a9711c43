/*
 * Wraps one signature row's generated binding, using its root as the item view.
 */
package com.fendatec.wordoffice.business.signature.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.databinding.ItemSignatureBinding

class SignatureViewHolder(
    val mBinding: ItemSignatureBinding
) :
    RecyclerView.ViewHolder(mBinding.root)
