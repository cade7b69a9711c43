/*
 * List adapter for video rows that drives each VideoAdapter.VideoViewHolder's lifecycle from
 * RecyclerView attach and detach: a row on screen is STARTED and a row that leaves is CREATED.
 * Diffs run on a per-adapter single-thread executor, and submitList passes null for empty input
 * and a copy otherwise.
 */
package word.alldocument.edit.base

import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.officedocument.word.docx.document.viewer.R

import java.util.concurrent.Executors

import word.alldocument.edit.extension.inflate
import word.alldocument.edit.ui.adapter.VideoAdapter

abstract class BaseListAdapterWithAsync<T : Any>(diff: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>( AsyncDifferConfig.Builder<T>(diff).setBackgroundThreadExecutor(
        Executors.newSingleThreadExecutor()
    ).build()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row inflates item_video as a VideoAdapter inner holder, so this cast holds only
        // when the concrete subclass is VideoAdapter.
        return (this as VideoAdapter).VideoViewHolder(parent.inflate(R.layout.item_video))
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is VideoAdapter.VideoViewHolder) {
            try {
                // A failure while setting the state is printed rather than thrown, so one row
                // cannot break scrolling.
                holder.lifeCycleRegistry.currentState = Lifecycle.State.STARTED
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Detached rows go back to CREATED, stopping their observers; state changes the registry rejects
     * are printed instead of thrown.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is VideoAdapter.VideoViewHolder) {
            try {
                holder.lifeCycleRegistry.currentState = Lifecycle.State.CREATED
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



    /**
     * A new ArrayList is passed, so resubmitting the same list after mutating it still triggers a
     * diff.
     */
    override fun submitList(list: List<T>?) {
        super.submitList(
            if (list.isNullOrEmpty()) null else ArrayList(list)
        )
    }

}
