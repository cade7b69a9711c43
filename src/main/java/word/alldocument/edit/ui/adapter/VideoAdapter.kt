/*
 * Shows videos in a grid, where each item pairs a title with a source path, and passes the tapped
 * pair to onVideoClick. Binding sets the title and spacing right away, then reads a video frame on
 * a background coroutine and sets it as the thumbnail on the main thread. Each holder keeps its
 * own thumbnail job, so a new bind can cancel the one left from the last bind.
 */
package word.alldocument.edit.ui.adapter

import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import word.alldocument.edit.base.BaseListAdapterWithAsync
import word.alldocument.edit.ui.adapter.diffcallback.PairDiffCallBack

class VideoAdapter(
    val onVideoClick: (data: Pair<String, String>) -> Unit,
) : BaseListAdapterWithAsync<Pair<String, String>>(
    // The callback compares its items as pairs, whatever type it is declared on.
    @Suppress("UNCHECKED_CAST") (PairDiffCallBack() as DiffUtil.ItemCallback<Pair<String, String>>)
) {

    /**
     * The holder is its own lifecycle owner, and its registry is set to INITIALIZED when it is
     * created.
     */
    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view), LifecycleOwner {
        val lifeCycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
        var thumbJob: Job? = null

        override val lifecycle: Lifecycle
            get() {
                return lifeCycleRegistry
            }

        init {
            lifeCycleRegistry.currentState = Lifecycle.State.INITIALIZED
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        holder.itemView.apply {
            (layoutParams as GridLayoutManager.LayoutParams).apply {
                if (position % 2 == 0) {
                    setMargins(0, 0, 50, 0)

                } else {
                    setMargins(50, 0, 0, 0)
                }
            }

            findViewById<TextView>(R.id.tv_title).text = data.first

            setOnClickListener {
                onVideoClick.invoke(data)
            }
        }

        val holder = holder as VideoViewHolder
        // Load a video frame as thumbnail off the main thread
        holder.thumbJob?.cancel()
        // A cancelled job stops at its next suspension point, such as the switch to the main
        // thread, so an older frame is not set on a recycled view.
        holder.thumbJob = GlobalScope.launch(Dispatchers.Default) {
            try {
                val retriever = MediaMetadataRetriever()
                val image = try {
                    retriever.setDataSource(data.second, HashMap())
                    // The time is in microseconds, so this asks for a frame near the very start of
                    // the video; release in finally frees the retriever even if setting the source
                    // fails.
                    retriever.getFrameAtTime(2L)
                } finally {
                    retriever.release()
                }
                withContext(Dispatchers.Main) {
                    holder?.itemView.apply {

                        this?.findViewById<ImageView>(R.id.iv_thumb)?.setImageBitmap(image)

                    }
                }
            } catch (ex: Exception) {
                // Any failure, including a source that cannot be read, is only printed and leaves
                // the thumbnail as it was.
                ex.printStackTrace()
            }
        }
    }


}
