/*
 * Shows templates as a preview image and a name, using a vertical or horizontal row layout chosen
 * for the whole adapter, and reports the template's path when a row is tapped.
 */
package word.alldocument.edit.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import android.widget.ImageView
import android.widget.TextView
import word.alldocument.edit.base.BaseRecyclerViewAdapter
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.model.MyTemplate

/**
 * Each access looks the view up again with findViewById.
 */
private val View.iv_template_preview: ImageView get() = findViewById(R.id.iv_template_preview)
private val View.tv_template_name: TextView get() = findViewById(R.id.tv_template_name)

class TemplateAdapter(
    val isVertical: Boolean,
    val onItemClick: (String) -> Unit,
) : BaseRecyclerViewAdapter<MyTemplate>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // isVertical is fixed at construction, so every row in this adapter uses the same layout.
        return TextViewHolder(
            if (isVertical) parent.inflate(R.layout.item_template)
            else parent.inflate(R.layout.item_template_horizontal)
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = mDataList[position]
        holder.itemView.apply {
            Glide.with(this).load(item.preview).into(iv_template_preview)
            // Shows the file name without its last extension, so a path ending in Resume.docx
            // shows Resume.
            tv_template_name.text = File(item.path).nameWithoutExtension
            setOnClickListener {
                onItemClick.invoke(item.path)
            }
        }
    }

    inner class TextViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
