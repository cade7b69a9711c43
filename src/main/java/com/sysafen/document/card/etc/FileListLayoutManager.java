/*
 * Rebuilds a card's rows in code on each update instead of reusing views, so the layout holds
 * exactly one row per file of the latest list. The listener is read when a tap happens, not when
 * the rows are built.
 */
package com.sysafen.document.card.etc;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.document.card.data.IPOCardData;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;

/**
 * Fills a home card's file list: one row a file with its name and an info button. A tap on the
 * row opens the file, a tap on the button its information.
 */
public class FileListLayoutManager {

    public interface OnFileListLayoutListener {
        void onClickFileItem(FmFileItem fileInfo);
        void onClickFileItemInfo(View view, FmFileItem fileInfo);
    }

    private final LinearLayout mLayout;
    private OnFileListLayoutListener mListener;

    public FileListLayoutManager(LinearLayout layout, IPOCardData.CardViewType cardViewType) {
        mLayout = layout;
    }

    public void setOnFileListLayoutListener(OnFileListLayoutListener listener) {
        mListener = listener;
    }

    public void updateFileList(POCardData cardData, ArrayList<FmFileItem> fileList) {
        // Clearing first keeps repeated updates from stacking rows; a null list leaves the card
        // with no rows.
        mLayout.removeAllViews();
        if (fileList == null) return;
        Context context = mLayout.getContext();
        // Each row's two lambdas capture the item of that pass of the loop, so a tap always
        // reports its own file.
        for (final FmFileItem item : fileList) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);

            TextView name = new TextView(context);
            name.setText(item.getFullFileName());
            // Zero width with weight 1 lets the name take all space left of the button, which
            // keeps its natural size.
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

            final ImageButton info = new ImageButton(context);
            info.setImageResource(android.R.drawable.ic_menu_info_details);
            // Gives the icon-only button a spoken label: the file's name.
            info.setContentDescription(item.getFullFileName());
            row.addView(info);

            // Since the listener is checked at tap time, setting it after updateFileList still
            // works; with none set, taps do nothing.
            row.setOnClickListener(v -> { if (mListener != null) mListener.onClickFileItem(item); });
            info.setOnClickListener(v -> { if (mListener != null) mListener.onClickFileItemInfo(info, item); });
            mLayout.addView(row);
        }
    }
}
