package com.fendatec.wordoffice.base

import androidx.recyclerview.widget.RecyclerView

/**
 * The app's recycler adapter over a plain list (its adapters extend it with no diff callback):
 * set replaces the rows and redraws them, getItemAt reads one.
 */
abstract class ListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    val currentList: MutableList<T> = mutableListOf()

    override fun getItemCount(): Int = currentList.size

    fun getItemAt(position: Int): T = currentList[position]

    open fun set(list: List<T>) {
        val items = ArrayList(list)
        currentList.clear()
        currentList.addAll(items)
        notifyDataSetChanged()
    }
}
