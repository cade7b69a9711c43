/*
 * Binds a list of LanguageDto rows to the item_first_language layout, showing each language's
 * flag, name and check mark, all driven by its isSelected flag. A tap on a row does not change the
 * selection itself. Instead it passes the index of the first selected row and the tapped index to
 * clickListener, which owns updating the list. A notification carrying the "check" payload only
 * refreshes a row's selected state, while any other notification falls back to a full bind.
 */
package com.fendatec.wordoffice.business.language

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.model.data.LanguageDto
import com.officedocument.word.docx.document.viewer.R

import kotlinx.coroutines.runBlocking

@SuppressLint("NotifyDataSetChanged")
class FirstLanguageAdapter(
    val languages: ArrayList<LanguageDto>, private val clickListener: (oldPos: Int, pos: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only payloads equal to this string take the selection-only path, which skips rebinding the
     * flag and the name.
     */
    private val payLoad = "check"

    @Suppress("NotifyDataSetChanged")
    inner class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return languages.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound; onCreateViewHolder only creates
        // LanguageViewHolder.
        if (holder !is LanguageViewHolder) return

        val item = languages[position]
        val imvCheck = holder.itemView.findViewById<ImageView>(R.id.itFirstLanguage_imvCheck)
        imvCheck?.isSelected = item.isSelected
        holder.itemView.isSelected = item.isSelected
        val imvFlag = holder.itemView.findViewById<ImageView>(R.id.itFirstLanguage_imv)
        imvFlag?.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, item.data.getFlat()))
        holder.itemView.findViewById<TextView>(R.id.itFirstLanguage_tvName).setText(item.data.getValue())

        holder.itemView.setOnDelayClickListener {
            // oldPos is -1 when no row has isSelected set; position is the index captured when
            // this row was bound.
            clickListener(languages.indexOfFirst { it.isSelected }, position)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The payload list may hold several entries, and one equal to payLoad is enough.
        if (payloads.any { it == payLoad }) {
            // Selection-only update
            val item = languages[position]
            holder.itemView.isSelected = item.isSelected
            val imvCheck = holder.itemView.findViewById<ImageView>(R.id.itFirstLanguage_imvCheck)
            imvCheck?.isSelected = item.isSelected

        } else {
            // An empty or non-matching payload list runs the full two-argument bind.
            runBlocking { onBindViewHolder(holder, position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_first_language, parent, false)

        return LanguageViewHolder(view)
    }

}
