/*
 * Shows a list of bitmaps as preview images, each loaded into its cell through Glide, with no
 * selection or click handling.
 */
package word.alldocument.edit.ui.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseRecyclerViewAdapter
import word.alldocument.edit.extension.inflate

private val View.iv_item_preview: ImageView get() = findViewById(R.id.iv_item_preview)

class ScannerPreviewAdapter :
    BaseRecyclerViewAdapter<Bitmap>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return TextViewHolder(parent.inflate(R.layout.item_scanner_preview))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = mDataList[position]
        holder.itemView.apply {
            // The Bitmap held in mDataList is passed to Glide directly, so no path or URL is read
            // here.
            Glide.with(this).load(item).into(iv_item_preview)

        }
    }

    // Holds no fields; each bind finds its view through iv_item_preview.
    inner class TextViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
