/*
 * Shows cloud document entries as rows of item_folder_storage, with list diffing handled by
 * BaseListAdapter and CloudDocumentDiffCallBack. Each bind fills in the name, the formatted modify
 * time, an icon, a size in KB or MB, and two click listeners that pass the item to the caller's
 * lambdas. The icon comes from a local drawable picked by file-name extension, or by the folder
 * flag. Only items that match neither get a remote icon loaded by Glide. The private View
 * extensions at the end of the file call findViewById on every access.
 */
package word.alldocument.edit.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.officedocument.word.docx.document.viewer.R

import java.util.Date
import java.util.Locale

import word.alldocument.edit.base.BaseListAdapter
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.ui.adapter.diffcallback.CloudDocumentDiffCallBack
import word.alldocument.edit.utils.Utility

/**
 * onItemClick receives the row's document when the whole row is tapped; onOptionClick also
 * receives the tapped option view.
 */
class CloudFileAdapter(
    private val onItemClick: (myDocument: MyCloudDocument) -> Unit,
    val onOptionClick: (myDocument: MyCloudDocument, view: View) -> Unit
) :
    BaseListAdapter<MyCloudDocument>(CloudDocumentDiffCallBack()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_folder_storage)
        return DocumentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = currentList[position]
        holder.itemView.apply {
            tv_name.text = currentItem.name
            // modifyDate is used as epoch milliseconds, because Date.time is in milliseconds since
            // the epoch.
            val date = Date()
            date.time = currentItem.modifyDate
            tv_modified.text = Utility.formatTime(date)

            // Rows are recycled, so a Glide request started for an earlier unknown-type item could
            // finish later and overwrite the local drawable set below; clearing it first prevents
            // that.
            Glide.with(this).clear(iv_image)
            // Names are lowercased with Locale.ROOT, so "Report.PDF" matches ".pdf". Extensions
            // are tested before isFolder, so a folder named "x.pdf" shows the pdf icon. "a.docx"
            // does not end with ".doc", so it reaches its own branch.
            when {
                currentItem.name.lowercase(Locale.ROOT).endsWith(".doc") -> {
                    iv_image.setImageResource(R.drawable.ic_doc)
                    iv_image.setPadding(10, 10, 10, 10)
                }
                currentItem.name.lowercase(Locale.ROOT).endsWith(".docx") -> {
                    iv_image.setImageResource(R.drawable.ic_doc)
                    iv_image.setPadding(10, 10, 10, 10)
                }
                currentItem.name.lowercase(Locale.ROOT).endsWith(".pdf") -> {
                    iv_image.setImageResource(R.drawable.ic_pdf)
                    iv_image.setPadding(10, 10, 10, 10)
                }
                currentItem.name.lowercase(Locale.ROOT).endsWith(".ppt") -> {
                    iv_image.setImageResource(R.drawable.ic_ppt)
                    iv_image.setPadding(10, 10, 10, 10)
                }
                currentItem.name.lowercase(Locale.ROOT).endsWith(".pptx") -> {
                    iv_image.setImageResource(R.drawable.ic_ppt)
                    iv_image.setPadding(10, 10, 10, 10)
                }
                currentItem.name.lowercase(Locale.ROOT).endsWith(".xls") -> {
                    iv_image.setImageResource(R.drawable.ic_xls)
                    iv_image.setPadding(10, 10, 10, 10)
                }
                currentItem.name.lowercase(Locale.ROOT).endsWith(".xlsx") -> {
                    iv_image.setImageResource(R.drawable.ic_xls)
                    iv_image.setPadding(10, 10, 10, 10)
                }
                currentItem.name.lowercase(Locale.ROOT).endsWith(".txt") -> {
                    iv_image.setImageResource(R.drawable.ic_txt)
                    iv_image.setPadding(10, 10, 10, 10)
                }
                currentItem.isFolder -> {
                    iv_image.setImageResource(R.drawable.ic_folder_storage)
                    iv_image.setPadding(10, 10, 10, 10)
                }
                else -> {
                    // Drive's generic icon for the file's MIME type
                    Glide.with(this)
                        .load("https://drive-thirdparty.googleusercontent.com/64/type/${currentItem.mimeType}")
                        .into(iv_image)
                    // Every branch sets padding because a recycled view keeps the padding from its
                    // last bind; remote icons get 15 and local drawables get 10.
                    iv_image.setPadding(15, 15, 15, 15)
                }
            }
            // A size of exactly 0 blanks both size fields rather than showing "0.0 KB".
            if (currentItem.size == 0L) {
                tv_size.text = ""
                tv_size_unit.text = ""
            } else {
                // Sizes are divided as floats and printed without rounding. For example, 1536
                // bytes gives "1.5" KB, 1000 bytes gives "0.9765625" KB, and 3145728 bytes gives
                // 3072 KB, which becomes "3.0" MB.
                val sizeKb = currentItem.size.toFloat() / 1024
                if (sizeKb < 1024) {
                    tv_size.text = sizeKb.toString()
                    tv_size_unit.text = "KB"
                } else {
                    tv_size.text = (sizeKb / 1024).toString()
                    tv_size_unit.text = "MB"
                }
            }
            // The listeners are replaced on every bind and capture this bind's currentItem, so a
            // recycled row reports the item it now shows.
            setOnClickListener {
                onItemClick(currentItem)
            }
            iv_option.setOnClickListener {
                onOptionClick(currentItem, it)
            }
        }
    }

    /**
     * The holder keeps no view references; binding goes through itemView and the extension
     * lookups.
     */
    inner class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view)
}

// The views of item_folder_storage that the rows bind.
private val View.tv_name: TextView get() = findViewById(R.id.tv_name)
private val View.tv_modified: TextView get() = findViewById(R.id.tv_modified)
private val View.iv_image: ImageView get() = findViewById(R.id.iv_image)
private val View.tv_size: TextView get() = findViewById(R.id.tv_size)
private val View.tv_size_unit: TextView get() = findViewById(R.id.tv_size_unit)
private val View.iv_option: ImageView get() = findViewById(R.id.iv_option)
