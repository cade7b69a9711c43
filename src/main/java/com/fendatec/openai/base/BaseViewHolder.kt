/*
 * Base RecyclerView holder whose item view is a data binding's root, keeping that view's context.
 */
package com.fendatec.openai.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val mContext: Context = binding.root.context
}
