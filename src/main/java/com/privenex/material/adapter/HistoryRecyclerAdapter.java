/*
 * Keeps its own copy of the rows and picks a day-title or revision layout from whether each row
 * carries history data. Binding a revision row wires its tap and its more button to the listener
 * with that row's data.
 */
package com.privenex.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.material.viewholder.HistoryDayHolder;
import com.privenex.material.viewholder.HistoryItemHolder;
import com.sysafen.filemanager.polink.fileversion.PoFileHistoryData;
import com.sysafen.filemanager.polink.fileversion.PoHistoryRecyclerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a file's revision list: a day's title (an item with a time string) or a revision
 * (an item with history data). A tap on a revision and its more button go to the listener.
 */
public class HistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnVersionHistoryClickListener {
        void onVersionHistoryClick(PoHistoryRecyclerItem item);
        void OnMoreBtnClicked(View v, PoFileHistoryData.HistoryData historyData);
    }

    private static final int TYPE_DAY = 0;
    private static final int TYPE_HISTORY = 1;

    private final LayoutInflater mInflater;
    /**
     * This list is owned here: updateHistoryData copies into it, so later changes to the caller's
     * list do not show.
     */
    private final List<PoHistoryRecyclerItem> mItems = new ArrayList<>();
    private OnVersionHistoryClickListener mListener;

    public HistoryRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setOnVersionHistoryClickListener(OnVersionHistoryClickListener listener) {
        mListener = listener;
    }

    public void updateHistoryData(List<PoHistoryRecyclerItem> items) {
        mItems.clear();
        mItems.addAll(items);
        // The whole list is redrawn, since the rows are replaced without knowing which of them
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows without history data are day titles; all other rows are revisions.
        return mItems.get(position).poFileHistoryData == null ? TYPE_DAY : TYPE_HISTORY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DAY)
            return new HistoryDayHolder(mInflater.inflate(R.layout.item_history_day, parent, false));
        return new HistoryItemHolder(mInflater.inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PoHistoryRecyclerItem item = mItems.get(position);
        if (holder instanceof HistoryDayHolder) {
            ((HistoryDayHolder) holder).onBindViewHolder(item.timeString);
            // Day titles get no click handlers.
            return;
        }
        ((HistoryItemHolder) holder).onBindViewHolder(item.poFileHistoryData);
        // Holders are reused across rows, so the handlers are set again on each bind to capture
        // the current item instead of an earlier row's.
        holder.itemView.setOnClickListener(v -> {
            // A listener set after binding is still used, because it is read at tap time.
            if (mListener != null)
                mListener.onVersionHistoryClick(item);
        });
        // The revision layout must contain an ibMore view, which is looked up on every bind.
        holder.itemView.findViewById(R.id.ibMore).setOnClickListener(v -> {
            if (mListener != null)
                mListener.OnMoreBtnClicked(v, item.poFileHistoryData);
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
