/*
 * Shows folder paths as album rows: each row loads the first image file in its folder as a cover,
 * then shows the folder name and the number of matching images. A click goes through
 * ItemClickListener, which calls onItemClick with the path and notifies the row with the payload
 * "onlyFan". The payload overload of onBindViewHolder ignores any non-empty payload, so that
 * notification does not rebind the row.
 */
package word.alldocument.edit.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.util.Locale
import word.alldocument.edit.base.BaseListAdapter
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.ui.adapter.diffcallback.StringDiffCallBack

class AlbumAdapter(val onItemClick: (String) -> Unit) : BaseListAdapter<String>(
        StringDiffCallBack()
) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = currentList[position]
        val folder = File(data)
        val itemView = holder.itemView
        // The match ignores case, so "A.JPG" counts. listFiles gives null when the path is not a
        // readable directory, and that case shows the placeholder and a count of 0. The order of
        // listFiles is not defined, so the cover is whichever match comes back first.
        val listOfFile: Array<out File>? = folder.listFiles { pathname ->
            pathname.name.lowercase(Locale.ROOT).endsWith(".png") || pathname.name.lowercase(Locale.ROOT).endsWith(
                    ".jpeg"
            ) || pathname.name.lowercase(Locale.ROOT).endsWith(".jpg") || pathname.name.lowercase(Locale.ROOT).endsWith(
                    ".bmp"
            )
        }
        if (!listOfFile.isNullOrEmpty()) {
            Glide.with(itemView)
                    .asDrawable()
                    .load(listOfFile[0])
                    .placeholder(R.color.text_888)
                    .into(itemView.findViewById<ImageView>(R.id.iv_album))
        } else {
            // Clearing cancels a pending load left over from a recycled row, so an old cover
            // cannot land on top of the placeholder.
            Glide.with(itemView).clear(itemView.findViewById<ImageView>(R.id.iv_album))
            itemView.findViewById<ImageView>(R.id.iv_album).setImageResource(R.color.text_888)
        }

        itemView.findViewById<TextView>(R.id.tv_name).text = folder.name
        itemView.findViewById<TextView>(R.id.tv_child_count).text =
                (listOfFile?.size ?: 0).toString()

        itemView.setOnClickListener(ItemClickListener(this,data, position))
    }

    override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_album)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        val item = currentList[position]
        // A full bind happens only with no payload; a payload such as "onlyFan" leaves the row as
        // it is.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        }
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
