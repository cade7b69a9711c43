/*
 * Shows MyDocument items as rows in either a list or a grid layout, and reports favourite, option,
 * click and long-press events to a DocumentEventListener. The single viewType field picks the
 * layout for every row. onCreateViewHolder turns that type into a list or grid holder, and the
 * full bind fills it in. Binds that carry payloads only redraw the favourite icon, while binds
 * without payloads go through the full bind again.
 */
package com.fendatec.wordoffice.business.main.document.viewholder

import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.editor.dialog.tutorial.PairDiffCallBack
import com.fendatec.wordoffice.base.BaseListAdapter
import com.fendatec.wordoffice.databinding.ItemDocumentGridBinding
import com.fendatec.wordoffice.databinding.ItemDocumentListBinding
import com.fendatec.wordoffice.extension.bytesToHuman
import com.fendatec.wordoffice.extension.formatTime
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.listener.DocumentEventListener
import com.fendatec.wordoffice.model.ViewType
import com.fendatec.wordoffice.model.data.MyDocument
import com.officedocument.word.docx.document.viewer.R

open class DocumentFileAdapter(val onDocumentCallback: DocumentEventListener) :
    BaseListAdapter<MyDocument, RecyclerView.ViewHolder>(PairDiffCallBack(3)) {
    /**
     * Shared by all rows, since getItemViewType reads it for every position. A new value only
     * affects rows whose type is asked for again after the change.
     */
    var viewType = ViewType.VIEW_TYPE_LIST

    /**
     * A constant true, so the option button is shown on every row in both layouts.
     */
    val showOption: Boolean = true
    /**
     * Hides or shows the favourite icon on every row, but only when a row is bound.
     */
    var showFavourite = false

    override fun getItemViewType(position: Int): Int {
        return viewType.typeInt
    }

    /**
     * Each bind sets new listeners on the recycled views, so a click always reaches the item bound
     * most recently. Each listener holds that item, but it reads holder.adapterPosition at click
     * time, so the position passed on is the row's current one and not the one it had at bind
     * time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DocumentListViewHolder) {
            val item = getItem(position) as MyDocument
            with(holder.mBinding) {
                tvDocName.text = item.displayName
                tvDocCreatedDate.text = item.modifyDate.formatTime()
                tvDocSize.text = item.size.bytesToHuman(1024)
                ivFavourite.setVisible(showFavourite)
                ivOption.setVisible(showOption)
                ivFavourite.setImageResource(if (item.isFavorite) R.drawable.ic_favourite_fill else R.drawable.ic_favourite)
                ivDocIcon.setImageResource(item.iconId)

                ivFavourite.setOnDelayClickListener {
                    onDocumentCallback.onFavouriteClick(holder.adapterPosition, item)
                }
                ivOption.setOnDelayClickListener {
                    onDocumentCallback.onOptionClick(ivOption, holder.adapterPosition, item)
                }
                holder.itemView.setOnDelayClickListener {
                    onDocumentCallback.onItemClick(holder.adapterPosition, item)
                }

                // Long press opens the same options menu as the option button
                holder.itemView.setOnLongClickListener {
                    onDocumentCallback.onOptionClick(
                        ivOption,
                        holder.adapterPosition,
                        item
                    )
                    // Returning true uses up the long press, so the normal click listener does not
                    // also fire.
                    true
                }
            }
        } else if (holder is DocumentGridViewHolder) {
            val item = getItem(position) as MyDocument
            with(holder.mBinding) {
                tvGridDocName.text = item.displayName
                // Grid cells are narrow, so long names are cut off with an ellipsis at the end.
                tvGridDocName.ellipsize = TextUtils.TruncateAt.END

                ivGridFavourite.setImageResource(if (item.isFavorite) R.drawable.ic_favourite_fill else R.drawable.ic_favourite)
                ivGridFavourite.setVisible(showFavourite)
                ivGridOption.setVisible(showOption)
                ivGridDocIcon.setImageResource(item.iconId)
                ivGridPreview.setImageResource(item.gridIconId)

                ivGridFavourite.setOnDelayClickListener {
                    onDocumentCallback.onFavouriteClick(holder.adapterPosition, item)
                }
                ivGridOption.setOnDelayClickListener {
                    onDocumentCallback.onOptionClick(ivGridOption, holder.adapterPosition, item)
                }
                holder.itemView.setOnDelayClickListener {
                    onDocumentCallback.onItemClick(holder.adapterPosition, item)
                }

                // Long press opens the same options menu as the option button
                holder.itemView.setOnLongClickListener {
                    onDocumentCallback.onOptionClick(
                        ivGridOption,
                        holder.adapterPosition,
                        item
                    )
                    // As in the list branch, consuming the long press keeps the item click from
                    // firing too.
                    true
                }
            }
        }
    }

    /**
     * Marked final so subclasses can't change how payload binds work. For example, a change
     * carrying any payload only switches the favourite icon between filled and outline and leaves
     * text and listeners as they are.
     */
    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any non-empty payload list is treated as a favourite change, whatever it contains.
        if (payloads.isNotEmpty()) {
            val item = getItem(position) as MyDocument
            if (holder is DocumentListViewHolder) {
                if (item.isFavorite) {
                    holder.mBinding.ivFavourite.setImageResource(R.drawable.ic_favourite_fill)
                } else {
                    holder.mBinding.ivFavourite.setImageResource(R.drawable.ic_favourite)
                }
            } else if (holder is DocumentGridViewHolder) {
                if (item.isFavorite) {
                    holder.mBinding.ivGridFavourite.setImageResource(R.drawable.ic_favourite_fill)
                } else {
                    holder.mBinding.ivGridFavourite.setImageResource(R.drawable.ic_favourite)
                }
            }
        } else {
            // An empty payload list means a full rebind, handled by the two-argument overload.
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Only the exact list type value gives a list holder. Any other type value inflates the
        // grid layout.
        return if (type == ViewType.VIEW_TYPE_LIST.typeInt) {
            val view = parent.inflate(R.layout.item_document_list)
            val binding = ItemDocumentListBinding.bind(view)
            DocumentListViewHolder(binding)
        } else {
            val view = parent.inflate(R.layout.item_document_grid)
            val binding = ItemDocumentGridBinding.bind(view)
            DocumentGridViewHolder(binding)
        }
    }

    class DocumentListViewHolder(val mBinding: ItemDocumentListBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    class DocumentGridViewHolder(val mBinding: ItemDocumentGridBinding) :
        RecyclerView.ViewHolder(mBinding.root)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        /**
         * Stops any animation still running on the item view, so it doesn't carry over when the
         * view is reused for another row.
         */
        holder.itemView.clearAnimation()
    }

}
