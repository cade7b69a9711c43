/*
 * Shows a grid of image paths, marking those found in GalleryFragment.selectedList, and reports
 * the tapped path. The three-argument bind always refreshes the check mark and runs the full bind
 * only when there are no payloads, so payload updates change just the mark. Null entries are
 * collapsed to a zero-size cell, and each holder keeps its container's original layout params so a
 * recycled cell can be restored.
 */
package word.alldocument.edit.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseListAdapter
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.ui.adapter.diffcallback.StringDiffCallBack
import word.alldocument.edit.ui.fragment.GalleryFragment

/**
 * Each access runs findViewById again; none of these caches its result.
 */
private val View.iv_check: ImageView get() = findViewById(R.id.iv_check)
private val View.iv_img: ImageView get() = findViewById(R.id.iv_img)
private val View.fr_container: View get() = findViewById(R.id.fr_container)

class ImageAdapter(val onItemClick: (String?) -> Unit) :
    BaseListAdapter<String?>(StringDiffCallBack()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return ImageViewHolder(parent.inflate(R.layout.item_image))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        val item = currentList[position]
        holder.itemView.apply {
            if (item in GalleryFragment.selectedList) {
                iv_check.setImageResource(R.drawable.ic_select_fill)
            } else {
                iv_check.setImageResource(R.drawable.ic_select)
            }
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = currentList[position]
        if(item == null) {
            // Collapse the cell of an empty entry
            try {
                holder.itemView.apply {
                    fr_container.layoutParams = FrameLayout.LayoutParams(0, 0)
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }
        // Restores the size a collapsed null entry may have left on this recycled holder.
        holder.itemView.apply {
            (holder as? ImageViewHolder)?.originalParams?.let { fr_container.layoutParams = it }

            // override(150, 150) has Glide load the image at that size, and the text_888 color
            // shows until it arrives.
            Glide.with(this)
                .setDefaultRequestOptions(RequestOptions())
                .load(item)
                .override(150, 150)
                .placeholder(R.color.text_888)
                .into(iv_img)
            setOnClickListener {
                onItemClick.invoke(item)
            }
        }
    }

    inner class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Read once at creation, before any collapse, so it holds the inflated layout's own
         * params.
         */
        val originalParams: ViewGroup.LayoutParams? = view.fr_container.layoutParams
    }

}
