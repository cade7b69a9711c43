/*
 * Shows the options of a PDF list field as rows, each with a radio button and text, and reports
 * taps by position. Each row is bound from a PDFWidgetListItem, whose isChecked marks the current
 * choice. The adapter never changes the checked state itself; the listener decides what a tap
 * does.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.pdf.form

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import com.officedocument.word.docx.document.viewer.R

class PDFWidgetListAdapter(val context: Context, private val itemList: List<PDFWidgetListItem>) : RecyclerView.Adapter<PDFWidgetListAdapter.ListItemViewHolder>() {
    /**
     * Null until set, and while null, taps on rows are ignored.
     */
    var onClickListener: OnListItemClickListener? = null

    fun setOnListItemClickListener(listener: OnListItemClickListener) {
        onClickListener = listener
    }

    interface OnListItemClickListener {
        fun onListItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemViewHolder {
        // Inflating against the parent without attaching lets RecyclerView apply the row's layout
        // params and add the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pdf_widget_list, parent, false)
        return ListItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ListItemViewHolder, position: Int) {
        holder.onBind(itemList.get(position))
        // A fresh listener is set on each bind, so a reused row reports the position it was last
        // bound for.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onClickListener?.onListItemClick(position)
            }
        })
    }

    inner class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val radio: RadioButton
        private val text: TextView

        init {
            // Views are looked up once when the holder is created and reused on every bind.
            radio = itemView.findViewById<View>(R.id.radioButton) as RadioButton
            text = itemView.findViewById<View>(androidx.core.R.id.text) as TextView
        }

        fun onBind(listItem: PDFWidgetListItem) {
            radio.isChecked = listItem.isChecked
            text.text = listItem.text
        }
    }
}
