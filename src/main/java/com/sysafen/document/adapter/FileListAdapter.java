package com.sysafen.document.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;

import java.util.ArrayList;

/**
 * The rows of the file browser: an icon by type, the name, and the date with the size of a file.
 * The section adapter hands each row whether it ends its section (no divider below it then).
 */
public class FileListAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final ArrayList<FmFileItem> mItems = new ArrayList<>();

    public FileListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setItems(ArrayList<FmFileItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public FmFileItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent, false);
    }

    public View getView(int position, View convertView, ViewGroup parent, boolean lastInSection) {
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.list_item_file, parent, false);
        FmFileItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.ivIcon)).setImageResource(item.getFileResID());
        ((TextView) view.findViewById(R.id.tvFileName)).setText(item.getFullFileName());
        String date = DateFormat.getDateFormat(view.getContext()).format(item.m_nUpdateTime);
        ((TextView) view.findViewById(R.id.tvFileInfo)).setText(item.isFolder() ? date : date + "  " + FmFileUtil.getSizeString(item.getSize()));
        view.findViewById(R.id.vDivider).setVisibility(lastInSection ? View.GONE : View.VISIBLE);
        return view;
    }
}
