/*
 * Plain RecyclerView adapter over a mutable list that subclasses render. set replaces the contents
 * in place and redraws every row, since notifyDataSetChanged reports no item-level changes.
 */
package word.alldocument.edit.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T>(
    var mDataList: MutableList<T> = mutableListOf(),
    listener: ItemClickListener<T>? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    interface ItemClickListener<T> {
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * Throws for positions outside the list.
     */
    fun getItemAt(position: Int): T = mDataList[position]

    open fun set(dataList: MutableList<out T>) {
        // Copy first so passing mDataList itself doesn't lose its items on clear()
        val list = ArrayList<T>(dataList)
        mDataList.clear()
        mDataList.addAll(list)
        notifyDataSetChanged()
    }
}
