/*
 * Shows tutorial videos in a two-column grid, where each item is a Pair holding a title and a
 * video URL string. Diffing uses PairDiffCallBack(0) on a background thread. Binding sets the
 * title and a click callback that receives the whole pair. It then starts a coroutine that reads a
 * frame with MediaMetadataRetriever off the main thread and posts it to the thumbnail. Each holder
 * keeps its job, so a rebind cancels the earlier load, and detaching from the RecyclerView cancels
 * all loads.
 */
package com.fendatec.editor.dialog.tutorial

import android.media.MediaMetadataRetriever
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fendatec.wordoffice.databinding.ItemVideoBinding
import com.fendatec.wordoffice.extension.inflate
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R

import java.util.HashMap
import java.util.concurrent.Executors

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TutorialVideoAdapter(
    val onVideoClick: (url: Any) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(PairDiffCallBack(0)).apply {
        /**
         * A single-thread executor runs the diffs of successive submitList calls one at a time,
         * off the main thread.
         */
        setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
    }.build()
) {
    // This scope owns every thumbnail job. cancelChildren on detach leaves the scope usable for
    // later binds.
    private val thumbScope = MainScope()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position) as Pair<*, *>
        if (holder is VideoViewHolder) {
            // The cast assumes a GridLayoutManager. Even positions get a 50 px right margin and
            // odd positions a 50 px left margin, giving 100 px between the two columns.
            val params = (holder.itemView.layoutParams as GridLayoutManager.LayoutParams)
            if (position % 2 == 0) {
                params.setMargins(0, 0, 50, 0)
            } else {
                params.setMargins(50, 0, 0, 0)
            }
            holder.apply {
                mBinding.tvTitle.text = data.first as CharSequence?
                itemView.setOnDelayClickListener {
                    onVideoClick.invoke(data)
                }

                // Extract the thumbnail frame off the main thread, then show it on the main thread
                thumbJob?.cancel()
                thumbJob = thumbScope.launch(Dispatchers.Default) {
                    try {
                        val media = MediaMetadataRetriever()
                        val bitmap = try {
                            // The second component must be a URL String, and the empty map sends
                            // no request headers.
                            media.setDataSource(data.second as String, HashMap())
                            // Time is in microseconds, so this asks for a sync frame near the
                            // start. The result may be null.
                            media.getFrameAtTime(2)
                        } finally {
                            // release runs even if setDataSource throws, and that exception then
                            // reaches the outer catch.
                            media.release()
                        }
                        withContext(Dispatchers.Main) {
                            mBinding.ivThumb.setImageBitmap(bitmap)
                        }
                    } catch (e: Exception) {
                        // A failed load only leaves the thumbnail as it was.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        thumbScope.coroutineContext.cancelChildren()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val mBinding = ItemVideoBinding.bind(parent.inflate(R.layout.item_video))
        return VideoViewHolder(mBinding)
    }

    // Null and empty lists both clear the adapter. Any other list is copied, so ListAdapter always
    // gets a new reference and diffs it even when a caller resubmits the same list after changing
    // it.
    override fun submitList(list: List<Any>?) {
        if (list.isNullOrEmpty()) {
            super.submitList(null)
        } else {
            val newList = mutableListOf<Any>()
            newList.addAll(list)
            super.submitList(newList)
        }
    }

    // The holder exposes its own lifecycle, which starts at INITIALIZED. thumbJob holds its
    // current thumbnail load.
    class VideoViewHolder(val mBinding: ItemVideoBinding) :
        RecyclerView.ViewHolder(mBinding.root), LifecycleOwner {
        val lifeCycleRegistry = LifecycleRegistry(this)
        var thumbJob: Job? = null


        init {
            lifeCycleRegistry.currentState = Lifecycle.State.INITIALIZED
        }

        override val lifecycle: Lifecycle
            get() = lifeCycleRegistry

    }
}
