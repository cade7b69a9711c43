/*
 * Binds a list of folder paths to rows that show the folder name, a preview image and a count of
 * other entries. A path that is not on disk is shown as an all-images entry instead. A click
 * passes the path to onItemClick and moves the selection. It then refreshes the old and new rows
 * with a payload, so that only their check marks are redrawn.
 */
package word.alldocument.edit.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.io.File
import java.util.Locale


import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseRecyclerViewAdapter
import word.alldocument.edit.extension.BMP
import word.alldocument.edit.extension.JPEG
import word.alldocument.edit.extension.JPG
import word.alldocument.edit.extension.PNG
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.extension.visible

class ImageFolderAdapter(
    val onItemClick: (String) -> Unit
) :
    BaseRecyclerViewAdapter<String>() {

    /**
     * Index of the selected row; starting at 0 makes the first item appear checked before any
     * click.
     */
    private var currentPos = 0

    private var lastPos = -1

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(parent.inflate(R.layout.item_image_folder))
    }

    /**
     * The check mark is set on every bind, but a full rebind runs only without a payload, so the
     * "onlyFan" refresh skips reloading images.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder.itemView.apply {
            if (currentPos == position) {
                iv_check.visible()
            } else {
                iv_check.gone()
            }
        }
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mFolderData = getItemAt(position)
        val mFolderFile = File(mFolderData)
        holder.itemView.apply {
            // A missing path stands for the combined all-images entry and gets the placeholder
            // icon.
            if (!mFolderFile.exists()) {
                tv_file_name.text = context.getString(R.string.all_image)
                iv_single.scaleType = ImageView.ScaleType.FIT_CENTER
                Glide.with(holder.itemView)
                    .load(R.drawable.ic_img_preview)
                    .into(iv_single)
            } else {
                iv_single.scaleType = ImageView.ScaleType.CENTER_CROP
                val fileList = mFolderFile.listFiles()
                tv_file_name.text = mFolderFile.name
                // The count covers every entry listFiles returns, not just images: 5 entries show
                // "+4", while 1 entry shows no count.
                if (null != fileList && fileList.size > 1) {
                    tv_preview_count.text = "+${fileList.size - 1}"
                    tv_preview_count.visible()
                } else {
                    tv_preview_count.gone()
                }
                // Clears the image a recycled row may still hold.
                Glide.with(holder.itemView).clear(iv_single)
                // Each file with an image extension (compared in lowercase) is loaded into the
                // same view, so the last match in listing order stays visible; a null listing
                // loads nothing.
                fileList?.forEach {
                    val name = it.name.lowercase(Locale.ROOT)
                    when {
                        name.endsWith(PNG) || name.endsWith(JPEG) || name.endsWith(JPG) || name.endsWith(
                            BMP
                        ) -> {
                            Glide.with(holder.itemView)
                                .load(it)
                                .into(iv_single)
                        }
                    }
                }
            }
            setOnClickListener {
                onItemClick(mFolderFile.path)
                // Keeps the old index so both rows can be refreshed; for example, moving from 0 to
                // 3 notifies rows 0 and 3.
                lastPos = currentPos
                currentPos = position
                notifyItemChanged(lastPos, "onlyFan")
                notifyItemChanged(currentPos, "onlyFan")

            }
        }
    }
}

/**
 * These properties call findViewById on every access rather than caching the view.
 */
private val View.iv_check: ImageView get() = findViewById(R.id.iv_check)
private val View.tv_file_name: TextView get() = findViewById(R.id.tv_file_name)
private val View.iv_single: ImageView get() = findViewById(R.id.iv_single)
private val View.tv_preview_count: TextView get() = findViewById(R.id.tv_preview_count)
