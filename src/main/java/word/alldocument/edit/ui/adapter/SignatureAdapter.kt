/*
 * Shows saved signatures, each item a file path whose image is loaded into its cell beside a
 * remove button. Tapping the image reports the path; tapping remove reports the row's current
 * adapter position for the caller to delete.
 */
package word.alldocument.edit.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import word.alldocument.edit.base.BaseListAdapter
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.ui.adapter.diffcallback.StringDiffCallBack

private val View.iv_item_signature: ImageView get() = findViewById(R.id.iv_item_signature)
private val View.fr_remove_signature: View get() = findViewById(R.id.fr_remove_signature)

class SignatureAdapter(val onItemClick: (String) -> Unit, val onItemRemove: (Int) -> Unit) :
    BaseListAdapter<String?>(StringDiffCallBack()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return ImageViewHolder(parent.inflate(R.layout.item_signature))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = currentList[position]
        holder.itemView.apply {
            // Items must be non-null paths: File(item) here and the !! in the click handler both
            // need a value.
            Glide.with(this).asDrawable().load(File(item)).into(iv_item_signature)

            iv_item_signature.setOnClickListener {
                onItemClick.invoke(item!!)
            }

            fr_remove_signature.setOnClickListener{
                // Reports the holder's current adapter position.
                val currentPosition = holder.adapterPosition
                // Reading the position at click time keeps it right after earlier rows are
                // removed; NO_POSITION, seen while the holder is being removed or laid out, skips
                // the callback.
                if (currentPosition != RecyclerView.NO_POSITION) onItemRemove.invoke(currentPosition)
            }
        }
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
