/*
 * Binds one RecyclerView list in one of two modes, chosen by constructor: storage entries
 * (MyDocument) or cloud accounts (CloudAccountDto). adapterType is set by each constructor and
 * decides both the row layout in onCreateViewHolder and the branch in onBindViewHolder. Items are
 * cast to the mode's model type, so a list must hold only that type. calculateChild means
 * different things per mode: folder child counts for documents, logout icon visibility for
 * accounts. Document rows show storage roots with free and total space, folders with optional
 * child counts, and files with size and date, while account rows load avatars through Glide into
 * per-row targets.
 */
package com.fendatec.wordoffice.business.main.storage

import android.content.Context
import android.os.StatFs
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendatec.editor.dialog.tutorial.PairDiffCallBack
import com.fendatec.wordoffice.base.BaseListAdapter
import com.fendatec.wordoffice.business.cloud.viewholder.CloudAccountAdapter
import com.fendatec.wordoffice.business.cloud.viewholder.AccountAvatarTarget
import com.fendatec.wordoffice.business.cloud.viewholder.AccountItemClickAction
import com.fendatec.wordoffice.business.search.SearchBindClickListener
import com.fendatec.wordoffice.databinding.ItemCloudAccountBinding
import com.fendatec.wordoffice.databinding.ItemFolderStorageBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.MyDocument
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import com.fendatec.wordoffice.extension.bytesToHuman
import com.fendatec.wordoffice.extension.formatTime
import com.fendatec.wordoffice.extension.totalMemory

class FileAdapter : BaseListAdapter<Any, RecyclerView.ViewHolder> {

    // Selects what this adapter lists: storage documents (0) or cloud accounts (1)
    var adapterType = 0

    /**
     * Document mode with child counts shown.
     */
    constructor(onClick: Function1<MyDocument, Unit>) : this(onClick, true)

    /**
     * Document mode; onClick receives the tapped MyDocument.
     */
    constructor(onClick: Function1<MyDocument, Unit>, calculateChild: Boolean) : super(
        PairDiffCallBack(3)
    ) {
        adapterType = 0
        this.calculateChild = calculateChild
        this.onClick = onClick
    }

    /**
     * Holds a Function1 in document mode or a SearchBindClickListener in account mode; because it
     * is typed Any, document rows cast it back on each click.
     */
    val onClick: Any
    /**
     * Document mode: append the folder's child count to its name. Account mode: show the logout
     * icon.
     */
    val calculateChild: Boolean

    /**
     * Account mode; the binding code here never reads onClick, and account taps go through
     * AccountItemClickAction, which is handed the whole adapter.
     */
    constructor(calculateChild: Boolean, onClick: SearchBindClickListener) : super(PairDiffCallBack(1)) {
        adapterType = 1
        this.calculateChild = calculateChild
        this.onClick = onClick
    }

    /**
     * viewType is ignored: every row in a given adapter uses the same layout, picked by
     * adapterType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (adapterType) {
            0 -> DocumentViewHolder(
                ItemFolderStorageBinding.bind(
                    parent.inflate(R.layout.item_folder_storage)
                )
            )
            else -> CloudAccountAdapter.AccountViewHolder(
                ItemCloudAccountBinding.bind(
                    parent.inflate(R.layout.item_cloud_account)
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (adapterType) {
            0 -> {
                // Throws ClassCastException if an item that is not a MyDocument reaches document
                // mode.
                val document = getItem(position) as MyDocument
                if (holder is DocumentViewHolder) {
                    val context = holder.context
                    holder.mBinding.apply {
                        // ivOption and divider are hidden on every document row.
                        ivOption.gone()
                        divider.gone()
                        if (document.isDirectory()) {
                            val iconRes = document.iconId
                            // Storage roots are recognised only by comparing displayName with the
                            // localized label, so the name must equal that string exactly; any
                            // other directory falls through to the folder branch.
                            if (document.displayName == context.getString(R.string.storage_sd_card)) {
                                tvName.text = document.displayName
                                ivImage.setImageResource(R.drawable.ic_sdcard)

                                val file = File(document.path)
                                val stat = StatFs(file.absolutePath)
                                // Free bytes are available blocks times block size: for example,
                                // 1,000,000 blocks of 4,096 bytes give 4,096,000,000 bytes, which
                                // is then formatted with base 1000.
                                val available = stat.availableBlocksLong * stat.blockSizeLong
                                // freeSpace holds the total-size text, and freeStr holds the
                                // free-space text.
                                val freeSpace =
                                    bytesToHuman(totalMemory(file) * 1.0F, 1000)
                                val freeStr = bytesToHuman(available.toFloat(), 1000)
                                tvModified.visible()
                                tvSize.gone()
                                divider.gone()
                                // Reads as "<free> <free label>/<total> <total label>", because
                                // File.separator is "/" on Android.
                                tvModified.text =
                                    "${freeStr + " "}${context.getString(R.string.free)}${File.separator}${freeSpace + " "}${
                                        context.getString(R.string.total)
                                    }"
                            } else if (document.displayName == context.getString(R.string.storage_internal)) {
                                tvName.text = document.displayName
                                ivImage.setImageResource(R.drawable.ic_inter_storage)
                                // check file info

                                val file = File(document.path)
                                // Same space calculation and text as the SD card branch; only the
                                // name check and the icon differ.
                                val stat = StatFs(file.absolutePath)
                                val available = stat.availableBlocksLong * stat.blockSizeLong
                                val freeSpace =
                                    bytesToHuman(totalMemory(file) * 1.0F, 1000)
                                val freeStr = bytesToHuman(available.toFloat(), 1000)

                                tvModified.visible()
                                tvSize.gone()
                                divider.gone()
                                tvModified.text =
                                    "${freeStr + " "}${context.getString(R.string.free)}${File.separator}${freeSpace + " "}${
                                        context.getString(R.string.total)
                                    }"
                            } else {
                                divider.gone()
                                tvModified.gone()
                                // No space goes before the parenthesis: a folder "Docs" with 5
                                // children shows "Docs(5)".
                                tvName.text = if (calculateChild) {
                                    document.displayName + "(${document.childCount})"
                                } else {
                                    document.displayName
                                }
                                ivImage.setImageResource(iconRes)
                                tvSize.gone()
                            }
                        } else {
                            // A non-directory entry labelled as device files is shown as a storage
                            // shortcut with no size or date; the label comes from the editor
                            // library's resources.
                            if (document.displayName == context.getString(com.artifex.sonui.editor.R.string.sodk_editor_device_files)) {
                                tvName.text = document.displayName
                                ivImage.setImageResource(R.drawable.ic_storage_fill)
                                tvModified.gone()
                                tvSize.gone()
                                divider.gone()
                            } else {
                                tvName.text = document.displayName
                                tvSize.visible()
                                // File sizes use base 1024, unlike the base 1000 used for storage
                                // space above.
                                tvSize.text = bytesToHuman(document.size, 1024)
                                ivImage.setImageResource(document.iconId)
                                tvModified.visible()
                                tvModified.text = formatTime(document.modifyDate)
                            }
                        }

                        // Set again on each bind, so a recycled row reports its current document;
                        // the unchecked cast expects the Function1 passed to the document
                        // constructors.
                        holder.itemView.setOnDelayClickListener {
                            (onClick as Function1<MyDocument, Unit>).invoke(document)
                        }
                    }
                }
            }
            else -> {
                // In account mode onCreateViewHolder only creates AccountViewHolder, so this cast
                // matches; the local holder shadows the parameter.
                val holder = holder as CloudAccountAdapter.AccountViewHolder
                // Items must be CloudAccountDto in this mode, or the cast throws.
                val account = getItem(position) as CloudAccountDto
                holder.mBinding.apply {
                    tvName.text = account.displayName
                    tvEmail.text = account.email
                    ivLogout.setVisible(calculateChild)
                    val cloudType = account.cloudType
                    // Only Google Drive and OneDrive set an icon; any other cloudType leaves
                    // ivType with whatever image it already had.
                    if (cloudType == CloudDriveType.GOOGLE_DRIVE.value) {
                        ivType.setImageResource(R.drawable.ic_circle_ggdrive)
                    } else if (cloudType == CloudDriveType.ONE_DRIVE.value) {
                        ivType.setImageResource(R.drawable.ic_circle_onedrive)
                    }
                    // The photo loads asynchronously into a target that is given this binding and
                    // this account. The row's earlier load is cleared first, so a late one cannot
                    // paint another account's avatar on a recycled row.
                    (root.getTag(R.id.iv_avatar) as? AccountAvatarTarget)?.let { Glide.with(root.context).clear(it) }
                    // The target returned by into() is stored on the root view under the iv_avatar
                    // id, which is the tag the clear above reads on the next bind.
                    root.setTag(R.id.iv_avatar, Glide.with(root.context).asBitmap().load(account.photoUrl)
                        .into(AccountAvatarTarget(this, account)))
                    // Logout and row taps build the same action, with codes 0 and 1 and the tapped
                    // view; the action is given the adapter itself, not onClick.
                    ivLogout.setOnDelayClickListener(block = { AccountItemClickAction(this@FileAdapter, account, 0).invoke(ivLogout) })
                    holder.itemView.setOnDelayClickListener(block = { AccountItemClickAction(this@FileAdapter, account, 1).invoke(holder.itemView) })
                }
            }
        }
    }

    class DocumentViewHolder(val mBinding: ItemFolderStorageBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        /**
         * The context is read once when the holder is created and is used for the string lookups
         * in onBindViewHolder.
         */
        val context: Context = mBinding.root.context
    }
}
