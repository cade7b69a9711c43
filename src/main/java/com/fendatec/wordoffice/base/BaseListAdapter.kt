package com.fendatec.wordoffice.base

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's list adapters: a ListAdapter whose items are compared by one shared callback
 * (PairDiffCallBack, typed for Any), and which keeps the list it is attached to.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<T, VH>(diffCallback as DiffUtil.ItemCallback<T>) {

    var mRecyclerView: RecyclerView? = null

    fun getItemAt(position: Int): T = getItem(position)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mRecyclerView = null
    }
}
