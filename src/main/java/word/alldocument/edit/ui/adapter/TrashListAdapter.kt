/*
 * Displays trashed documents as list rows with each one's name, modified date, size and a type
 * icon, and reports taps and long presses through two callbacks. Items come from the base list
 * adapter, which uses a diff callback, so binding reads them with getItem. Each bind starts a
 * slide animation whose direction depends on lastPosition, the one field shared across binds.
 * Detaching a view clears that animation.
 */
package word.alldocument.edit.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.officedocument.word.docx.document.viewer.R
import java.text.SimpleDateFormat
import java.util.Date
import word.alldocument.edit.base.BaseListAdapter
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.extension.isDocFile
import word.alldocument.edit.extension.isExcelFile
import word.alldocument.edit.extension.isHangulFile
import word.alldocument.edit.extension.isPdfFile
import word.alldocument.edit.extension.isSlideFile
import word.alldocument.edit.model.TrashDocument
import word.alldocument.edit.ui.adapter.diffcallback.TrashDiffCallBack

/**
 * onClick always receives a null view, while onLongClick receives the view that was pressed so the
 * caller can anchor to it.
 */
class TrashListAdapter(
    val onClick: (document: TrashDocument, view: View?, position: Int) -> Unit,
    val onLongClick: (document: TrashDocument, view: View?, position: Int) -> Unit,


    ) :
    BaseListAdapter<TrashDocument>(TrashDiffCallBack()) {
    /**
     * Position of the most recently bound row; comparing it with the next bound position picks the
     * animation direction.
     */
    var lastPosition = 0

    inner class TrashViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_document_list)
        return TrashViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TrashViewHolder instances.
        val holder = holder as TrashViewHolder
        val document = getItem(position)
        holder.itemView.apply {

            findViewById<TextView>(R.id.tv_doc_name).text = document.fileName()
            // modifiedDate is read as epoch milliseconds, and SimpleDateFormat() formats it with
            // the default pattern for the default locale.
            val date = Date(document.modifiedDate())
            findViewById<TextView>(R.id.tv_doc_created_date).text = SimpleDateFormat().format(date)
            // fileSize is taken as bytes and converted to kilobytes, and values of 1024 KB or more
            // are shown in megabytes: 2097152 bytes gives 2048.0 KB and shows as 2.0 MB, while 512
            // bytes shows as 0.5 KB.
            val size = document.fileSize().toFloat() / 1024
            if (size < 1024) {
                findViewById<TextView>(R.id.tv_doc_size).text = (size).toString()
                findViewById<TextView>(R.id.tv_doc_size_unit).text = "KB"
            } else {
                findViewById<TextView>(R.id.tv_doc_size).text = (size / 1024).toString()
                findViewById<TextView>(R.id.tv_doc_size_unit).text = "MB"
            }
            // Drop a trailing decimal point from the size text
            if (findViewById<TextView>(R.id.tv_doc_size).text.toString().endsWith(".")) {
                findViewById<TextView>(R.id.tv_doc_size).text =
                    findViewById<TextView>(R.id.tv_doc_size).text.toString().replace(".", "")
            }
            val fav = findViewById<ImageView>(R.id.iv_favourite)
            fav.gone()

            // The first matching extension check wins, so the order matters if a path could match
            // more than one, and anything unmatched gets the text icon.
            when {
                document.path.isDocFile() -> {
                    findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_doc)
                }
                document.path.isPdfFile() -> {
                    findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_pdf)
                }
                document.path.isSlideFile() -> {
                    findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_ppt)
                }
                document.path.isHangulFile() -> {
                    findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_hwp)
                }
                document.path.isExcelFile() -> {
                    findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_xls)
                }
                else -> {
                    findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_txt)
                }
            }



            // Binding a position past the last one bound, e.g. 5 after 3 while scrolling down,
            // slides the row up from the bottom; an equal or lower one, e.g. 2 after 3, slides it
            // down from the top.
            val animation =
                AnimationUtils.loadAnimation(
                    context,
                    if (position > lastPosition) R.anim.up_from_bottom else R.anim.down_from_top
                )
            // Clearing first stops any animation still running from an earlier bind of this
            // recycled view.
            holder.itemView.clearAnimation()
            holder.itemView.startAnimation(animation)
            lastPosition = position


            findViewById<ImageView>(R.id.iv_favourite).setOnClickListener {
                onClick(document, null, position)
            }
            findViewById<ImageView>(R.id.iv_option).setOnClickListener {
                onLongClick(document, it, position)

            }

            setOnClickListener {
                onClick(document, null, position)
            }

            // Returning true consumes the long press so it does not also fire the click listener.
            setOnLongClickListener {
                onLongClick(document, it, position)
                true
            }

        }

    }


    /**
     * Stops the bind animation when a row leaves the window, so it does not keep running on a view
     * that may be recycled.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

}
