/*
 * Builds the template grid on each setupTemplateList by clearing the container and adding
 * horizontal rows. Each cell has equal weight, column spacers sit between cells and a row spacer
 * follows each row. The last row is padded with empty spacer and filler pairs so that its cells
 * line up with those of full rows. Spacer sizes are given in dp and converted to pixels.
 */
package com.privenex.material.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.document.data.UINewDocData;

import java.util.ArrayList;

/**
 * The new-document screen's grid of templates: rows of colCount cells (the template's thumbnail
 * and name) in the container, with spacers of the dummy sizes (dp) between the columns and after
 * each row. A tap on a cell hands its template to the listener. Slide thumbnails are landscape.
 */
public class NewDocController {

    public interface OnNewDocClickListener {
        void onClickTemplateItem(UINewDocData templateData);
    }

    private final Activity mActivity;
    private final LinearLayout mContainer;
    private final int mColCount;
    private final boolean mSlide;
    private int mColDummySize;
    private int mRowDummySize;
    private OnNewDocClickListener mListener;

    public NewDocController(Activity activity, LinearLayout container, int colCount, boolean bSlide) {
        mActivity = activity;
        mContainer = container;
        // A column count below 1 is raised to 1, so the modulo below never divides by zero.
        mColCount = Math.max(1, colCount);
        mSlide = bSlide;
    }

    public void setColDummySize(int dp) {
        mColDummySize = dp;
    }

    public void setRowDummySize(int dp) {
        mRowDummySize = dp;
    }

    public void setOnNewDocClickListener(OnNewDocClickListener listener) {
        mListener = listener;
    }

    public void setupTemplateList(ArrayList<UINewDocData> list) {
        mContainer.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            if (i % mColCount == 0) {
                row = new LinearLayout(mActivity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                mContainer.addView(row);
                // The row spacer is added right after its row, so one also follows the last row;
                // it is a single pixel wide.
                mContainer.addView(new View(mActivity), new LinearLayout.LayoutParams(1, px(mRowDummySize)));
            } else {
                // Every cell but a row's first is preceded by a column spacer.
                row.addView(new View(mActivity), new LinearLayout.LayoutParams(px(mColDummySize), 1));
            }
            row.addView(makeCell(list.get(i)), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        // The last row keeps its cells the width of a full row's.
        int rest = list.size() % mColCount;
        // Example: 7 templates in 3 columns leave rest 1, so i runs over 1 and 2 and adds two
        // spacer and filler pairs to match a full row of three cells. When rest is 0 the loop
        // starts at colCount and adds nothing, which also covers an empty list, where row stays
        // null.
        for (int i = rest == 0 ? mColCount : rest; i < mColCount; i++) {
            row.addView(new View(mActivity), new LinearLayout.LayoutParams(px(mColDummySize), 1));
            row.addView(new View(mActivity), new LinearLayout.LayoutParams(0, 1, 1f));
        }
    }

    private View makeCell(final UINewDocData data) {
        LinearLayout cell = new LinearLayout(mActivity);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView thumb = new ImageView(mActivity);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        thumb.setAdjustViewBounds(true);
        // A zero icon resource leaves the thumbnail empty.
        if (data.getIconRes() != 0)
            thumb.setImageResource(data.getIconRes());
        // Slide thumbnails are 90 dp high and others 150 dp, each filling the cell's width.
        cell.addView(thumb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px(mSlide ? 90 : 150)));
        TextView name = new TextView(mActivity);
        name.setGravity(Gravity.CENTER);
        name.setText(data.getTemplateDisplayName());
        cell.addView(name);
        cell.setOnClickListener(v -> {
            if (mListener != null)
                mListener.onClickTemplateItem(data);
        });
        return cell;
    }

    private int px(int dp) {
        // Example: 16 dp on a display with density 2.0 gives 32 pixels; the cast truncates any
        // fraction toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mActivity.getResources().getDisplayMetrics());
    }
}
