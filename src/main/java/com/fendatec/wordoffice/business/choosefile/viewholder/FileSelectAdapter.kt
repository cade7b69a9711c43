/*
 * Binds MyDocument rows for a file chooser: storage roots show free and total space, other folders
 * show their child count, and files show date, size and a checkbox. Checked files are kept as a
 * list of paths. A file click toggles its path, posts a change whose payload makes the
 * three-argument bind redraw only the checkbox, and reports the new count. Every click then
 * reaches onItemClick and onRowClick, in that order. Each item is cast to MyDocument, so the list
 * must hold nothing else.
 */
package com.fendatec.wordoffice.business.choosefile.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.editor.dialog.tutorial.PairDiffCallBack
import com.fendatec.wordoffice.base.BaseListAdapter
import com.fendatec.wordoffice.databinding.ItemFolderStorageBinding
import com.fendatec.wordoffice.extension.busyMemory
import com.fendatec.wordoffice.extension.bytesToHuman
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.totalMemory
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.MyDocument
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileSelectAdapter(private val onItemClick: (docItem: MyDocument?, position: Int) -> Unit) :
    BaseListAdapter<Any, RecyclerView.ViewHolder>(PairDiffCallBack(3)) {

    /**
     * Paths of checked files in click order; a path is never held twice, since a click removes it
     * when present and adds it otherwise. Nothing in this class clears it.
     */
    internal val selectedList = arrayListOf<String>()

    /** Told how many files are selected after each click, for the pickers that count them. */
    private var onSelectedCount: ((Int) -> Unit)? = null

    /** The chooser's own row handling (open a folder, or take the file), told after each click. */
    var onRowClick: ((MyDocument) -> Unit)? = null

    /**
     * For pickers that only need the count: row clicks go to an empty onItemClick, and the count
     * callback runs after each toggle.
     */
    constructor(onSelectedCount: (count: Int) -> Unit) : this({ _, _ -> }) {
        this.onSelectedCount = onSelectedCount
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as MyDocument
        val path = item.path
        // File data is read again on every bind; a missing file is not a directory and reads
        // lastModified and length as 0, so it shows as a file dated at the epoch with size 0.
        val file = File(path)
        val context = holder.itemView.context
        (holder as? DocumentViewHolder)?.mBinding?.let { binding ->
            binding.ivCheck.setVisible(!file.isDirectory)
            // Set on every full bind because view holders are recycled and would otherwise keep
            // another row's checkbox state.
            binding.ivCheck.isChecked = selectedList.contains(path)
            val time = Date(file.lastModified())
            val timeString =
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(time)
            binding.tvModified.text = timeString
            binding.ivOption.gone()
            val iconId = item.iconId
            binding.ivImage.setImageResource(iconId)
            if (file.isDirectory) {
                binding.tvSize.text = ""
                binding.divider.visible()
                // Storage roots are recognised only by matching displayName to the localized
                // label, so any folder with that exact name is drawn as a storage row.
                if (item.displayName == context.getString(R.string.storage_sd_card)) {
                    binding.tvName.text = item.displayName
                    binding.ivImage.setImageResource(R.drawable.ic_sdcard)
                    // Free space is total minus busy, sized with base 1000; for example
                    // 64,000,000,000 total and 40,000,000,000 busy give 24,000,000,000 free.
                    val freeSpace = bytesToHuman(1.0F * (totalMemory(file) - busyMemory(file)), 1000)
                    val totalSpace = bytesToHuman(1.0F * totalMemory(file), 1000)
                    binding.tvModified.visible()
                    binding.tvSize.gone()
                    binding.tvModified.text =
                        "$freeSpace ${context.getString(R.string.free)}/$totalSpace ${context.getString(
                            R.string.total
                        )}"
                } else if (item.displayName == context.getString(R.string.storage_internal)) {
                    binding.tvName.text = item.displayName
                    binding.ivImage.setImageResource(R.drawable.ic_inter_storage)
                    val freeSpace = bytesToHuman(1.0F * (totalMemory(file) - busyMemory(file)), 1000)
                    val totalSpace = bytesToHuman(1.0F * totalMemory(file), 1000)
                    binding.tvModified.visible()
                    binding.tvSize.gone()
                    binding.tvModified.text =
                        "$freeSpace ${context.getString(R.string.free)}/$totalSpace ${context.getString(
                            R.string.total
                        )}"
                } else {
                    // Other folders show their name with the child count, for example "Docs (12)",
                    // and hide both date and size.
                    binding.tvName.text = "${item.displayName} (${item.childCount})"
                    binding.ivImage.setImageResource(iconId)
                    binding.tvModified.text = ""
                    binding.tvModified.gone()
                    binding.tvSize.gone()
                }
            } else {
                binding.divider.gone()
                binding.tvName.text = file.name
                val size = 1.0F * file.length()
                binding.tvSize.visible()
                // File sizes use base 1024, while storage rows use 1000.
                binding.tvSize.text = bytesToHuman(size, 1024)
                binding.ivImage.setImageResource(iconId)
                binding.tvModified.visible()
            }
        }

        // The listener is set again on every full bind and captures this bind's item, path and
        // file.
        holder.itemView.setOnDelayClickListener {
            // The position is read at click time because rows can move after binding; NO_POSITION
            // means the row is being removed or laid out, so the click is ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnDelayClickListener
            // A file click checks or unchecks it; the payload redraws only its checkbox. Folders
            // are not selectable.
            if (!file.isDirectory) {
                if (!selectedList.remove(path)) selectedList.add(path)
                // Passing the path as payload sends the row to the checkbox-only branch of the
                // payload bind.
                notifyItemChanged(currentPosition, path)
                onSelectedCount?.invoke(selectedList.size)
            }
            // Folder clicks arrive here too, and for files the selection has already been updated.
            onItemClick.invoke(item, currentPosition)
            onRowClick?.invoke(item)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val documentHolder = holder as DocumentViewHolder
        val item = getItem(position) as MyDocument
        // Empty payloads mean a full rebind; any payload only refreshes the checkbox from
        // selectedList.
        if (payloads.isEmpty())
            onBindViewHolder(holder, position)
        else
            documentHolder.mBinding.ivCheck.isChecked = selectedList.contains(item.path)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DocumentViewHolder(
            ItemFolderStorageBinding.bind(
                parent.inflate(R.layout.item_folder_storage)
            )
        )

    class DocumentViewHolder(val mBinding: ItemFolderStorageBinding) :
        RecyclerView.ViewHolder(mBinding.root)
}
