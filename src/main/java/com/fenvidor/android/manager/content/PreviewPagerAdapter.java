/*
 * Splits the shown part of the file list into pages of a fixed grid and builds each page's views
 * in code when the pager asks for one, keeping them by page number so that getItemView can reach a
 * single preview. The grid sizes are static, so every adapter shares them, and they must be set
 * before pages are made. A change reported through dataObservable makes the pager drop and rebuild
 * all its pages, since getItemPosition never keeps one.
 */
package com.fenvidor.android.manager.content;

import android.content.Context;
import android.database.DataSetObservable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.viewer.R;

import java.util.ArrayList;

/**
 * The recent files as pages of previews, rowCount rows of colCount each, maxCount at most. A
 * preview shows the file's name; a tap opens the file, a long press shows its menu bar (open).
 */
public class PreviewPagerAdapter extends PagerAdapter {
    public static int rowCount;
    public static int colCount;
    public static int maxCount;

    public final ArrayList<FileItem> fileList;
    public Animation slideInLeft;
    public Animation slideOutRight;
    public Animation slideInRight;
    public Animation slideOutLeft;
    /** Told when the files changed on the storage: the previews are drawn again. */
    public final DataSetObservable dataObservable = new DataSetObservable() {
        @Override
        public void notifyChanged() {
            super.notifyChanged();
            notifyDataSetChanged();
        }
    };

    private final Context context;
    private final PreviewSelectionListener listener;
    private final SparseArray<ViewGroup> pages = new SparseArray<ViewGroup>();

    public PreviewPagerAdapter(Context context, ArrayList<FileItem> files, PreviewSelectionListener listener) {
        this.context = context;
        this.fileList = files;
        this.listener = listener;
    }

    public ArrayList<FileItem> getFiles() {
        return fileList;
    }

    private int perPage() {
        // At least one, so getCount never divides by zero while rowCount or colCount is still 0.
        return Math.max(1, rowCount * colCount);
    }

    private int shownCount() {
        // A maxCount of 0 or less means no cap; otherwise the list is cut to maxCount files.
        return maxCount > 0 ? Math.min(fileList.size(), maxCount) : fileList.size();
    }

    @Override
    public int getCount() {
        // Rounds up: with 2 rows of 3 (6 per page) and 14 files capped at maxCount 10, this gives
        // (10 + 5) / 6 = 2 pages.
        return (shownCount() + perPage() - 1) / perPage();
    }

    public boolean hasPosition(int page, int index) {
        // A slot exists only when it fits the page's grid and its place in the list is below the
        // shown count; with 6 per page and 10 shown, page 1 index 3 is file 9 and exists, while
        // index 4 would be file 10 and does not.
        return page >= 0 && index >= 0 && index < perPage() && page * perPage() + index < shownCount();
    }

    /** The preview at the index of the page, or null when the page is not made or has none there. */
    public View getItemView(int page, int index) {
        ViewGroup pageView = pages.get(page);
        if (pageView == null || !hasPosition(page, index) || colCount <= 0) {
            return null;
        }
        // Rows are filled from their first slot, so even a short last page keeps index / colCount
        // as the row and index % colCount as the child; index 4 with 3 columns is row 1, child 1.
        ViewGroup row = (ViewGroup) pageView.getChildAt(index / colCount);
        return row == null ? null : row.getChildAt(index % colCount);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int page) {
        LinearLayout pageView = new LinearLayout(context);
        pageView.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < rowCount; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < colCount; c++) {
                int index = r * colCount + c;
                if (hasPosition(page, index)) {
                    row.addView(createPreview(fileList.get(page * perPage() + index)),
                            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                }
            }
            pageView.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        container.addView(pageView);
        pages.put(page, pageView);
        return pageView;
    }

    private View createPreview(final FileItem item) {
        final LinearLayout preview = new LinearLayout(context);
        preview.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(context);
        title.setId(R.id.recent_preview_item_titlebar);
        title.setText(item.name);
        preview.addView(title);
        final Button open = new Button(context);
        open.setId(R.id.recent_preview_item_menubar);
        open.setText(R.string.open);
        open.setVisibility(View.GONE);
        preview.addView(open);
        View.OnClickListener opener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPreviewSelected(item);
            }
        };
        preview.setOnClickListener(opener);
        open.setOnClickListener(opener);
        preview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press swaps the title for the open button; returning true keeps the
                // same press from also firing the tap listener.
                open.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
                if (slideInRight != null) {
                    open.startAnimation(slideInRight);
                }
                return true;
            }
        });
        return preview;
    }

    @Override
    public void destroyItem(ViewGroup container, int page, Object object) {
        container.removeView((View) object);
        // Drops the entry only if it still maps to this view, so a view made later for the same
        // page number stays reachable through getItemView.
        if (pages.get(page) == object) {
            pages.remove(page);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Pages are made again after a change, so that they show the files as they are now. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
