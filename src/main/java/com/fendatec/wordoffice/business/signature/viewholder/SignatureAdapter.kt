/*
 * Defines the signature list's view holder, which keeps the item binding and hands its root view
 * to RecyclerView.
 */
package com.fendatec.wordoffice.business.signature.viewholder

import androidx.recyclerview.widget.RecyclerView

import com.fendatec.wordoffice.databinding.ItemSignatureBinding

class SignatureAdapter {

    class SignatureViewHolder(val mBinding: ItemSignatureBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
