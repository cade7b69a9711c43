package com.fendatec.wordoffice.base

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.Executors

/**
 * Each adapter creates its own single-thread executor for background diffing. The diff may
 * compare any supertype of T (PairDiffCallBack compares Any).
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(diff: DiffUtil.ItemCallback<in T>) :
    ListAdapter<T, VH>(AsyncDifferConfig.Builder<T>(diff as DiffUtil.ItemCallback<T>).setBackgroundThreadExecutor(
        Executors.newSingleThreadExecutor()
    ).build()) {

    fun getItemAt(position: Int): T = getItem(position)

    /**
     * Null or empty clears the list; other lists are copied, so later changes to the caller's list
     * are not missed by the differ.
     */
    override fun submitList(list: MutableList<T>?) {
        super.submitList(
            if (list.isNullOrEmpty()) null else ArrayList(list)
        )
    }
}
