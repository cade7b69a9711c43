/*
 * Lists a drive folder's files, with PairDiffCallBack(2) comparing rows through BaseListAdapter.
 * Each bind fills the row's icon, name, modified time and size, and sets fresh click listeners
 * that capture that row's item. The option menu finds the hosting CloudFileFragment from the icon
 * view and passes it, with the item, to CloudFileFragmentMenuItemListener.
 */
package com.fendatec.wordoffice.business.cloud.viewholder

import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.editor.dialog.tutorial.PairDiffCallBack
import com.fendatec.wordoffice.base.BaseListAdapter
import com.fendatec.wordoffice.business.cloud.CloudFileFragment
import com.fendatec.wordoffice.business.cloud.CloudFileFragmentMenuItemListener
import com.fendatec.wordoffice.databinding.ItemFolderStorageBinding
import com.fendatec.wordoffice.extension.bytesToHuman
import com.fendatec.wordoffice.extension.formatTime
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.model.data.MyCloudDocument
import com.officedocument.word.docx.document.viewer.R

/**
 * The files of a drive folder: a tap on a row goes to [onClick]; the option icon opens the
 * download, rename and delete menu of the screen that shows the list.
 */
class CloudFileAdapter(private val onClick: (MyCloudDocument) -> Unit) :
    BaseListAdapter<MyCloudDocument, CloudFileAdapter.CloudFileViewHolder>(PairDiffCallBack(2)) {

    /**
     * Inflates item_folder_storage against the parent and wraps it in its view binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CloudFileViewHolder =
        CloudFileViewHolder(ItemFolderStorageBinding.bind(parent.inflate(R.layout.item_folder_storage)))

    override fun onBindViewHolder(holder: CloudFileViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            ivImage.setImageResource(item.iconId)
            tvName.text = item.name
            tvModified.text = item.modifyDate.formatTime()
            // Folders show no size; files pass their byte count to bytesToHuman with 1024 as the
            // unit step.
            tvSize.text = if (item.isFolder) "" else bytesToHuman(item.size, 1024)
            // Listeners are set again on each bind, so a recycled row acts on the item it now
            // shows, not the one it showed before.
            ivOption.setOnDelayClickListener {
                PopupMenu(ivOption.context, ivOption).apply {
                    inflate(R.menu.cloud_menu)
                    // Download is hidden for folders, so only files offer it.
                    menu.findItem(R.id.download)?.isVisible = !item.isFolder
                    // findFragment looks up the fragment holding the icon's view. It throws if the
                    // list is not inside a fragment, or the fragment is not a CloudFileFragment.
                    setOnMenuItemClickListener(
                        CloudFileFragmentMenuItemListener(item, FragmentManager.findFragment<CloudFileFragment>(ivOption))
                    )
                }.show()
            }
        }
        holder.itemView.setOnDelayClickListener { onClick(item) }
    }

    /**
     * Holds the row's binding, so bind reaches its views without lookups.
     */
    class CloudFileViewHolder(val binding: ItemFolderStorageBinding) : RecyclerView.ViewHolder(binding.root)
}
