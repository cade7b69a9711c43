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
import com.privenex.common.constants.EStorageType;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmFileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the file browser: an icon by type, the name, and the date with the size of a file.
 * The section adapter hands each row whether it ends its section (no divider below it then). A
 * list in another row layout (the search results) finds its further views in buildHolder, fills
 * them in bindHolder, and hears each row's menu button through its listener.
 */
public class FileListAdapter extends BaseAdapter {
    /** Hears the menu button of a row, which carries its item as its tag. */
    public interface FmtFileAdapterListener {
        void onClickFileMenu(View button, FmFileItem item);
    }

    /** The views of a row; those that the row layout lacks stay null. */
    public static class FileListItemHolder {
        public ImageView mIvIcon;
        public TextView mTvFileName;
        public TextView mTvFileInfo;
        public TextView mTvOwnerName;
        public ImageView mIvShareDoc;
        public View mIbFileMenu;
        public View mDivider;
        public TextView mTvExFileInfo;
        public TextView mTvTextContentInfo;
    }

    private final LayoutInflater mInflater;
    private final int mResId;
    private final List<FmFileItem> mItems;
    private final FmtFileAdapterListener mListener;

    protected final View.OnClickListener mMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null)
                mListener.onClickFileMenu(v, (FmFileItem) v.getTag());
        }
    };

    public FileListAdapter(Context context) {
        this(context, R.layout.list_item_file, new ArrayList<FmFileItem>(), null, EStorageType.FileBrowser);
    }

    /** A list in the row layout resId over fileList, which the caller keeps and changes. */
    public FileListAdapter(Context context, int resId, List<FmFileItem> fileList, FmtFileAdapterListener listener, EStorageType storageType) {
        mInflater = LayoutInflater.from(context);
        mResId = resId;
        mItems = fileList;
        mListener = listener;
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
        View view = convertView;
        FileListItemHolder holder;
        if (view == null) {
            holder = new FileListItemHolder();
            view = buildHolder(holder);
            view.setTag(holder);
        } else {
            holder = (FileListItemHolder) view.getTag();
        }
        bindHolder(holder, position, false);
        if (lastInSection)
            holder.mDivider.setVisibility(View.GONE);
        return view;
    }

    protected View buildHolder(FileListItemHolder holder) {
        View view = mInflater.inflate(mResId, null);
        holder.mIvIcon = (ImageView) view.findViewById(R.id.ivIcon);
        holder.mTvFileName = (TextView) view.findViewById(R.id.tvFileName);
        holder.mTvFileInfo = (TextView) view.findViewById(R.id.tvFileInfo);
        holder.mTvOwnerName = (TextView) view.findViewById(R.id.tvOwnerName);
        holder.mIvShareDoc = (ImageView) view.findViewById(R.id.ivShareDoc);
        holder.mIbFileMenu = view.findViewById(R.id.ibFileMenu);
        holder.mDivider = view.findViewById(R.id.vDivider);
        return view;
    }

    protected void bindHolder(FileListItemHolder holder, int position, boolean isExtraInfo) {
        FmFileItem item = getItem(position);
        holder.mIvIcon.setImageResource(item.getFileResID());
        holder.mTvFileName.setText(item.getFullFileName());
        String date = DateFormat.getDateFormat(holder.mTvFileInfo.getContext()).format(item.m_nUpdateTime);
        holder.mTvFileInfo.setText(item.isFolder() ? date : date + "  " + FmFileUtil.getSizeString(item.getSize()));
        if (holder.mTvOwnerName != null)
            holder.mTvOwnerName.setText(item.ownerName);
        if (holder.mIvShareDoc != null)
            holder.mIvShareDoc.setVisibility(item.shared ? View.VISIBLE : View.GONE);
        holder.mDivider.setVisibility(View.VISIBLE);
    }
}
