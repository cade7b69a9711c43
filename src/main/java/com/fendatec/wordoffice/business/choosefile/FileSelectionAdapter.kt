/*
 * Binds a list of MyDocument entries to rows that show an icon, a name, a modification time and a
 * size. A tapped entry is handed to the onClick callback supplied by the owner. Diffing comes from
 * BaseListAdapter with a PairDiffCallBack, so rows change only when a new list is submitted.
 */
package com.fendatec.wordoffice.business.choosefile

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.editor.dialog.tutorial.PairDiffCallBack
import com.fendatec.wordoffice.base.BaseListAdapter
import com.fendatec.wordoffice.databinding.ItemFileSelectionBinding
import com.fendatec.wordoffice.extension.bytesToHuman
import com.fendatec.wordoffice.extension.formatTime
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.model.data.MyDocument
import com.officedocument.word.docx.document.viewer.R

class FileSelectionAdapter(
    internal val onClick: (MyDocument) -> Unit
) : BaseListAdapter<MyDocument, FileSelectionAdapter.FileSelectionViewHolder>(PairDiffCallBack(4)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileSelectionViewHolder {
        return FileSelectionViewHolder(
            ItemFileSelectionBinding.bind(parent.inflate(R.layout.item_file_selection))
        )
    }

    override fun onBindViewHolder(holder: FileSelectionViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            icon.setImageResource(item.iconId)
            name.text = item.displayName
            date.text = item.modifyDate.formatTime()
            // The size is scaled with 1024 as the unit base, so each unit step is binary.
            size.text = bytesToHuman(item.size, 1024)
        }
        // The listener is reattached on every bind, so a recycled row reports the item it shows
        // now, not one it showed earlier.
        holder.itemView.setOnDelayClickListener {
            onClick.invoke(item)
        }
    }

    class FileSelectionViewHolder(val binding: ItemFileSelectionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
