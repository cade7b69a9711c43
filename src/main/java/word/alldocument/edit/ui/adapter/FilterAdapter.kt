/*
 * Shows a row of float filter values, each with its value text, a background marking the selected
 * cell, and a thumbnail made off the main thread by passing the shared modifiedBitmap and that
 * value to adjustedContrast. A tap moves selectedItem, triggers payload rebinds of the old and new
 * cells, then reports the value. Each holder keeps its latest thumbnail Job so a rebind can cancel
 * it.
 */
package word.alldocument.edit.ui.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import word.alldocument.edit.base.BaseRecyclerViewAdapter
import word.alldocument.edit.extension.adjustedContrast
import word.alldocument.edit.extension.inflate

class FilterAdapter(val onItemClick: (Float) -> Unit) :
    BaseRecyclerViewAdapter<Float>() {
    /**
     * Index of the highlighted cell; -1 at start means no cell is highlighted.
     */
    var selectedItem = -1
    /**
     * While this is null, binds start no job and leave iv_filter as it is.
     */
    var modifiedBitmap: Bitmap? = null
    /**
     * SupervisorJob keeps one failed thumbnail job from cancelling the others or the scope itself.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return TextViewHolder(parent.inflate(R.layout.item_filter))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = mDataList[position]
        holder.itemView.apply {
            tv_value.text = item.toString()
            if(position == selectedItem) {
                iv_bg.setImageResource(R.drawable.r8_filter_selected)
            } else {
                iv_bg.setImageResource(R.drawable.r8_filter)
            }
            setOnClickListener {
                // Example: with selectedItem 2 and a tap on cell 5, cells 2 and 5 are rebound with
                // a payload, so 2 loses and 5 gains the selected background without recomputing
                // either thumbnail.
                val oldSelected = selectedItem
                selectedItem = position
                notifyItemChanged(oldSelected, "hihi")
                notifyItemChanged(selectedItem, "hihi")
                onItemClick.invoke(item)
            }
            (holder as? TextViewHolder)?.job?.cancel()
            modifiedBitmap?.let { bitmap ->
                (holder as? TextViewHolder)?.job = scope.launch {
                    val b = bitmap.adjustedContrast(item)
                    withContext(Dispatchers.Main) {
                        Glide.with(this@apply)
                            .asBitmap()
                            .load(b)
                            .into(iv_filter)
                    }
                }

            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Any non-empty payload redraws only the background; an empty list goes to the superclass
        // implementation.
        if(payloads.isNotEmpty()) {
            holder.itemView.apply {
                if(position == selectedItem) {
                    iv_bg.setImageResource(R.drawable.r8_filter_selected)
                } else {
                    iv_bg.setImageResource(R.drawable.r8_filter)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // cancelChildren stops running jobs but leaves the scope active, so binds after
        // reattaching can still launch.
        scope.coroutineContext.cancelChildren()
    }

    inner class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var job: Job? = null
    }

}

private val View.tv_value: TextView get() = findViewById(R.id.tv_value)
private val View.iv_bg: ImageView get() = findViewById(R.id.iv_bg)
private val View.iv_filter: ImageView get() = findViewById(R.id.iv_filter)
