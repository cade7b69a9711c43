/*
 * Shows a list of files in a RecyclerView and passes each tap on a row to the item listener. The
 * adapter keeps the list object it was given and refills it in place in updateData, so the caller
 * and the adapter share one list. Each constructor sets at most one of three owner callbacks: the
 * plain one sets updateAll, while the favourite and recent ones leave it null and set their own.
 * After each updateData, whichever callback is set is called, so its owner can refresh the related
 * screens.
 */
package com.sysafen.sub.document.read_all_file;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The file list of a tab (all, Word, Excel, PowerPoint, PDF) and of the recent and favourite
 * screens: one row a file with its type icon, name, size and date; a tap opens the file. The
 * list's owner hears when the adapter takes a new list, so that the other lists follow.
 */
public class FileAdsFragmentAdapter extends RecyclerView.Adapter<FileAdsFragmentAdapter.FileHolder> {

    public interface iUpdateAll {
        void updateAll();
    }

    public interface iUpdateView {
        void updateViewFavorite();
    }

    public interface iUpdateViewRecent {
        void updateViewRecent();
    }

    /**
     * The caller's own list, held by reference: updateData clears and refills it in place, so the
     * caller's list changes too.
     */
    private final ArrayList<File> mFiles;
    private final Context mContext;
    private final ItemFileClickListener mListener;
    private iUpdateAll mUpdateAll;
    private iUpdateView mUpdateFavorite;
    private iUpdateViewRecent mUpdateRecent;

    public FileAdsFragmentAdapter(ArrayList<File> files, Context context, ItemFileClickListener listener, iUpdateAll updateAll) {
        mFiles = files;
        mContext = context;
        mListener = listener;
        mUpdateAll = updateAll;
    }

    /** The favourite screen's list. */
    public FileAdsFragmentAdapter(ArrayList<File> files, Context context, ItemFileClickListener listener, boolean fromList, iUpdateView updateFavorite) {
        // Leaves updateAll null, so updateData calls only the favourite callback.
        this(files, context, listener, (iUpdateAll) null);
        mUpdateFavorite = updateFavorite;
    }

    /** The recent screen's list. */
    public FileAdsFragmentAdapter(ArrayList<File> files, Context context, ItemFileClickListener listener, boolean fromList, iUpdateViewRecent updateRecent) {
        // As for the favourite screen, only the recent callback is set here.
        this(files, context, listener, (iUpdateAll) null);
        mUpdateRecent = updateRecent;
    }

    /** Takes the new list and tells the list's owner. */
    public void updateData(Activity activity, ArrayList<File> files) {
        // Skipped when the caller passes back this same list, since clearing it first would empty
        // the source and leave no rows.
        if (files != mFiles) {
            mFiles.clear();
            mFiles.addAll(files);
        }
        // A full redraw, since the new list may differ at any position.
        notifyDataSetChanged();
        if (mUpdateAll != null) mUpdateAll.updateAll();
        if (mUpdateFavorite != null) mUpdateFavorite.updateViewFavorite();
        if (mUpdateRecent != null) mUpdateRecent.updateViewRecent();
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_ads_sysafen, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        // Each bind sets a new click listener for the file shown now, so a recycled row never
        // opens the file it showed before.
        File file = mFiles.get(position);
        holder.icon.setImageResource(iconOf(file.getName()));
        holder.name.setText(file.getName());
        // Read from disk at bind time: a file deleted since then reads length 0 and last-modified
        // 0, as File returns for missing files.
        holder.info.setText(Formatter.formatShortFileSize(mContext, file.length()) + "  "
                + DateFormat.getDateFormat(mContext).format(file.lastModified()));
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(file);
        });
    }

    @Override
    public int getItemCount() {
        return mFiles.size();
    }

    private static int iconOf(String name) {
        // Root-locale lowercasing makes the match case-blind without locale quirks, so REPORT.DOCX
        // gets the Word icon; anything else, such as .hwpx or .csv, gets the generic one.
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".pdf")) return R.drawable.ic_doc_pdf;
        if (lower.endsWith(".doc") || lower.endsWith(".docx")) return R.drawable.ic_doc_word;
        if (lower.endsWith(".xls") || lower.endsWith(".xlsx")) return R.drawable.ic_doc_excel;
        if (lower.endsWith(".ppt") || lower.endsWith(".pptx")) return R.drawable.ic_doc_slide;
        if (lower.endsWith(".hwp")) return R.drawable.ic_doc_hwp;
        return R.drawable.ic_doc_other;
    }

    static class FileHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView info;

        FileHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_item_file_icon);
            name = view.findViewById(R.id.tv_item_file_name);
            info = view.findViewById(R.id.tv_item_file_info);
        }
    }
}
