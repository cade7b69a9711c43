/*
 * Wraps another list adapter and shows it as one list with section header rows placed among its
 * items and a single footer row at the very end. setSections turns each header's position in the
 * wrapped adapter into its position in the combined list and stores the headers keyed by that
 * combined position. Each adapter method first checks for the footer (the last index), then for a
 * header key, and otherwise maps the combined position back to the wrapped adapter's position.
 * Header rows get their own view type, and that is the type reported as pinned to the
 * sticky-header list view. A data-set observer on the wrapped adapter forwards its change and
 * invalidation events.
 */
package com.sysafen.document.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;

import dev.dworks.libs.astickyheader.ui.PinnedSectionListView;

import java.util.Arrays;
import java.util.Comparator;

public class FileListSectionListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Set to false when the wrapped adapter is invalidated, or when it reports a change while
     * empty; while false, getCount reports only the footer row.
     */
    private boolean mValid = true;
    /**
     * Headers keyed by their combined-list position; SparseArray keeps keys in ascending order,
     * which sectionedPositionToPosition relies on.
     */
    protected final SparseArray<HeaderSection> mSections = new SparseArray<HeaderSection>();

    private final LayoutInflater mLayoutInflater;
    protected final BaseAdapter mBaseAdapter;

    /**
     * Reassigned on every header getView call; it only holds the holder for the call in progress.
     */
    private HeaderSectionHolder mHeaderHolder;
    /**
     * Lets getView call the extended FileListAdapter.getView that takes a folder-section flag.
     */
    private boolean mIsFileListAdapter = false;

    public FileListSectionListAdapter(Context context, BaseAdapter baseAdapter) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBaseAdapter = baseAdapter;
        // Forwarding both events makes list views attached to this adapter refresh whenever the
        // wrapped data changes.
        mBaseAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                mValid = !mBaseAdapter.isEmpty();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                mValid = false;
                notifyDataSetInvalidated();
            }
        });

        if ( mBaseAdapter instanceof FileListAdapter ) {
            mIsFileListAdapter = true;
        }
    }

    /**
     * Sorts the caller's array in place by firstPosition, because each header's combined position
     * depends on how many headers come before it.
     */
    public void setSections(HeaderSection[] sections) {
        mSections.clear();
        // 리스트에 보여줄 섹션헤더를 정렬해준다
        Arrays.sort(sections, new Comparator<HeaderSection>() {
            public int compare(HeaderSection o, HeaderSection o1) {
                return (o.firstPosition == o1.firstPosition) ? 0 : ((o.firstPosition < o1.firstPosition) ? -1 : 1);
            }
        });

        // Each earlier header pushes later rows down by one: headers at firstPosition 0 and 3 get
        // sectionedPosition 0 and 4.
        int offset = 0;
        for (HeaderSection section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            mSections.append(section.sectionedPosition, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    /**
     * Returns -1 for a header; otherwise subtracts one for each header at or before the position.
     * With headers at 0 and 4, position 5 maps to 3, and position 3 maps to 2.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition))
            return -1;

        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition)
                break;
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    public HeaderSection getSection(int pos) {
        return mSections.get(pos);
    }

    @Override
    public int getCount() {
        // The +1 is the footer row, so the count is at least 1 even when the wrapped adapter is
        // empty or invalid.
        return (mValid ? mBaseAdapter.getCount() + mSections.size() : 0)+1;
    }

    @Override
    public Object getItem(int pos) {
        if (pos == getCount()-1) {
            return null;
        }
        return isSectionHeaderPosition(pos) ? mSections.get(pos) : mBaseAdapter.getItem(sectionedPositionToPosition(pos));
    }

    @Override
    public long getItemId(int pos) {
        // Header ids count down from Integer.MAX_VALUE by the header's index, keeping them apart
        // from the wrapped adapter's ids in normal ranges.
        return isSectionHeaderPosition(pos) ? Integer.MAX_VALUE - mSections.indexOfKey(pos) : mBaseAdapter.getItemId(sectionedPositionToPosition(pos));
    }

    @Override
    public int getItemViewType(int pos) {
        if(getCount()-1 == pos) {
            // -1 is AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list never recycles the footer view.
            return -1;
        } else {
            // Headers use the last type index, one past the wrapped adapter's types, which is why
            // getViewTypeCount adds one.
            return isSectionHeaderPosition(pos) ? getViewTypeCount() - 1 : mBaseAdapter.getItemViewType(sectionedPositionToPosition(pos));
        }
    }

    @Override
    public boolean isEnabled(int pos) {
        if (getCount()-1 == pos) {
            return false;
        }
        // Headers and the footer cannot be clicked; item rows defer to the wrapped adapter using
        // the mapped position.
        return !isSectionHeaderPosition(pos) && mBaseAdapter.isEnabled(sectionedPositionToPosition(pos));
    }

    @Override
    public int getViewTypeCount() {
        return mBaseAdapter.getViewTypeCount() + 1;
    }

    @Override
    public boolean hasStableIds() {
        return mBaseAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return mBaseAdapter.isEmpty();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only the header view type is pinned at the top while scrolling.
        return viewType == getViewTypeCount() - 1;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if(getCount()-1 == pos) {
            // The footer is inflated fresh on every call because its ignored view type means it is
            // never offered back as convertView.
            return mLayoutInflater.inflate( R.layout.list_item_footer_dummy, parent, false );
        } else if (isSectionHeaderPosition(pos)) {
            if (convertView == null) {
                mHeaderHolder = new HeaderSectionHolder();
                convertView = buildHolder(mHeaderHolder, parent);
            } else {
                mHeaderHolder = (HeaderSectionHolder) convertView.getTag();
            }
            convertView.setTag(mHeaderHolder);
            bindHolder(mHeaderHolder, getSection(pos));
        } else {
            if ( mIsFileListAdapter ) {
                // True when the next row is a header, meaning this item is the last one in its
                // section.
                boolean folderSection = isSectionHeaderPosition(pos+1) && pos < getCount() ? true : false;

                convertView = ( (FileListAdapter) mBaseAdapter ).getView(sectionedPositionToPosition(pos), convertView, parent, folderSection);
            } else {
                convertView = mBaseAdapter.getView(sectionedPositionToPosition(pos), convertView, parent);
            }
        }

        return convertView;
    }

    /**
     * firstPosition is the index in the wrapped adapter; sectionedPosition is filled in by
     * setSections with the index in the combined list.
     */
    static public class HeaderSection {
        int firstPosition;
        int sectionedPosition;
        String titleString;
        int groupCount;

        public HeaderSection(int firstPosition, String titleString, int groupCount) {
            this.firstPosition = firstPosition;
            this.titleString = titleString;
            this.groupCount = groupCount;
        }

        public String getTitle() {
            return titleString;
        }

        public int getGroupCount() {
            return groupCount;
        }
    }

    public interface OnHeaderSectionClickListener {
        public void onClickHeaderSection(HeaderSection headerSection);
    }

    public class HeaderSectionHolder {
        View mView;
        RelativeLayout mRlContainer;
        TextView mTvTitle;
        TextView mTvGroupCount;
    }

    private View buildHolder(HeaderSectionHolder holder, ViewGroup parent) {
        // 헤더영역
        View headerView = mLayoutInflater.inflate(R.layout.list_item_file_header, parent, false);
        holder.mView = headerView;
        holder.mRlContainer = (RelativeLayout) headerView.findViewById(R.id.rlContainer);
        holder.mTvTitle = (TextView) headerView.findViewById(R.id.header);
        holder.mTvGroupCount = (TextView) headerView.findViewById(R.id.groupCount);
        return headerView;
    }

    private void bindHolder(HeaderSectionHolder holder, final HeaderSection mHeaderSection) {
        holder.mTvTitle.setText(mHeaderSection.getTitle());
        // The count is hidden for a group count of zero or less.
        if (mHeaderSection.getGroupCount() > 0) {
            holder.mTvGroupCount.setVisibility(View.VISIBLE);
            holder.mTvGroupCount.setText("" + mHeaderSection.getGroupCount());
        } else {
            holder.mTvGroupCount.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Headers and the footer are disabled, so the list must ask isEnabled for each position.
        return false;
    }

    /**
     * Turns the ListView's checked positions, which count header rows, into wrapped-adapter
     * positions by subtracting the headers before each one. With headers at 0 and 4, a checked row
     * 5 becomes 3.
     */
    public SparseBooleanArray getCheckedItemPosition(ListView listView) {
        SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
        SparseBooleanArray targetArray = new SparseBooleanArray();
        int targetPos;
        // Walks from listView.getCount() down to 0; positions that are not checked read as false
        // and are skipped.
        for (int i = listView.getCount(); i > -1 ; i--) {
            if (checkedItemPositions.get(i)) {
                targetPos = i;
                for (int j = 0; j < i; j++) {
                    if (isSectionHeaderPosition(j)) {
                        targetPos--;
                    }
                }
                targetArray.put(targetPos, true);
            }
        }

        return targetArray;
    }
}
