/*
 * Shows number-format names in a RecyclerView, one row per string, and forwards row taps to an
 * AdapterView.OnItemClickListener the caller sets; list diffing comes from BaseListAdapter with
 * string comparison.
 */
package office.file.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.officedocument.word.docx.document.viewer.R

import office.file.ui.editor.SOTextView

import word.alldocument.edit.base.BaseListAdapter
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.adapter.diffcallback.StringDiffCallBack

class NumberFormatAdapter : BaseListAdapter<String>(StringDiffCallBack()) {
    var onClickListener: AdapterView.OnItemClickListener? = null

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(parent.inflate(R.layout.sodk_editor_number_formats_view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        itemView.findViewById<SOTextView>(R.id.name).text = currentList[position]
        // Row 0 never shows the arrow and every other row does; both branches are needed because a
        // recycled view keeps whatever visibility it had for its previous position.
        if (position == 0) {
            itemView.findViewById<ImageView>(R.id.arrow).gone()
        } else {
            itemView.findViewById<ImageView>(R.id.arrow).visible()
        }
        // The position is captured at bind time and passed on with a null parent and an id of 0.
        itemView.setOnClickListener {
            onClickListener?.onItemClick(null, it, position, 0)
        }
    }
}
