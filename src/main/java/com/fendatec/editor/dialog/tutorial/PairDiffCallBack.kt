/*
 * Supplies a DiffUtil item callback for lists typed as Any, where the constructor value chooses
 * how both items are cast and compared. Each identity check decides whether two entries are the
 * same row, and each contents check decides whether that row needs rebinding. If the list holds a
 * different type than classId selects, the casts throw ClassCastException.
 */
package com.fendatec.editor.dialog.tutorial

import androidx.recyclerview.widget.DiffUtil

import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.MyCloudDocument
import com.fendatec.wordoffice.model.data.MyDocument

import kotlin.Pair

// classId selects the item type: 0 = Pair, 1 = CloudAccountDto, 2 = MyCloudDocument, else MyDocument
class PairDiffCallBack(val classId: Int) :
    DiffUtil.ItemCallback<Any>() {
    /**
     * DiffUtil calls this only for pairs that areItemsTheSame already matched, and false makes it
     * rebind the row.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (classId) {
            0 -> {
                // Pairs compare with equals on both components, as in the identity check, so an
                // edited pair shows up as a removal plus an insertion rather than a change.
                oldItem as Pair<*, *> == newItem as Pair<*, *>
            }
            1 -> {
                oldItem as CloudAccountDto == newItem as CloudAccountDto
            }
            2 -> {
                (oldItem as MyCloudDocument).modifyDate == (newItem as MyCloudDocument).modifyDate
            }
            else -> {
                // Changes to any other MyDocument field leave the row as it is.
                val firstDocument = oldItem as MyDocument
                val secondDocument = newItem as MyDocument
                firstDocument.displayName == secondDocument.displayName &&
                        firstDocument.isFavorite == secondDocument.isFavorite &&
                        firstDocument.isRecent == secondDocument.isRecent
            }
        }
    }

    /**
     * Cloud documents match by id and local documents by path, so a local file renamed at the same
     * path stays in place and is only rebound.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (classId) {
            0 -> {
                oldItem as Pair<*, *> == newItem as Pair<*, *>
            }
            1 -> {
                oldItem as CloudAccountDto == newItem as CloudAccountDto
            }
            2 -> {
                (oldItem as MyCloudDocument).id == (newItem as MyCloudDocument).id
            }
            else -> {
                (oldItem as MyDocument).path == (newItem as MyDocument).path
            }
        }
    }
}
