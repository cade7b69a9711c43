/*
 * Holds the account row view holder, which keeps the binding and hands its root to RecyclerView.
 */
package com.fendatec.wordoffice.business.cloud.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.databinding.ItemCloudAccountBinding

class CloudAccountAdapter {

    class AccountViewHolder(val mBinding: ItemCloudAccountBinding) : RecyclerView.ViewHolder(mBinding.root)
}
