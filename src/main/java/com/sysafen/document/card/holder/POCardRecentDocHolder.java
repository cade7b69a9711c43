/*
 * Binds the recent-documents card: a fixed title, a "move to" link, and a file list drawn into a
 * linear layout by a FileListLayoutManager built for the RECENT_DOCUMENT type. Taps on the link,
 * on a file row or on a row's info button go to the card action listener together with the bound
 * card data.
 */
package com.sysafen.document.card.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.document.card.data.IPOCardData;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.data.POCardRecentDocData;
import com.sysafen.document.card.etc.FileListLayoutManager;
import com.sysafen.document.card.event.ECardAction;
import com.sysafen.filemanager.FmFileItem;
import com.officedocument.word.docx.document.viewer.R;

/**
 * 최근 문서 카드
 *
 */
public class POCardRecentDocHolder extends POCardHolder {

    private FileListLayoutManager mFileListLayoutManager;

    // UI
    private LinearLayout mLlFileList;
    private TextView mTvContentTitle;
    private TextView mTvMoveTo;
    private RelativeLayout mRlMoveTo;

    public POCardRecentDocHolder(View view) {
        super(view);
    }

    @Override
    public void onCreateHolder(View view) {
        mTvContentTitle 	= (TextView) view.findViewById(R.id.tvContentTitle);
        mRlMoveTo 			= (RelativeLayout) view.findViewById(R.id.rlMoveTo);
        mTvMoveTo 			= (TextView) view.findViewById(R.id.tvMoveTo);
        mLlFileList 		= (LinearLayout) view.findViewById(R.id.llFileList);
        // The manager is created once per holder and reused for every bind, tied to this list
        // container and card type.
        mFileListLayoutManager = new FileListLayoutManager(mLlFileList, IPOCardData.CardViewType.RECENT_DOCUMENT);
        mRlMoveTo 			= (RelativeLayout) view.findViewById(R.id.rlMoveTo);
    }

    @Override
    public void onBindViewHolder(final POCardData cardData) {
        super.onBindViewHolder(cardData);
        POCardRecentDocData data = (POCardRecentDocData) cardData;

        mTvContentTitle.setText(R.string.recent);
        mTvMoveTo.setText(R.string.home_card_recent_move_to);

        // The manager gets the whole card data along with its file list.
        mFileListLayoutManager.updateFileList(cardData, data.getFileList());

        // This listener and the file-list listener below are replaced on every bind, so they
        // always carry the card data currently shown.
        mRlMoveTo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCardActionEventPerformed(ECardAction.MoveToViewClicked, cardData);
            }
        });

        mFileListLayoutManager.setOnFileListLayoutListener(new FileListLayoutManager.OnFileListLayoutListener() {
            @Override
            public void onClickFileItem(FmFileItem fileInfo) {
                onCardActionEventPerformed(ECardAction.FileItemClicked, cardData, fileInfo);
            }

            @Override
            public void onClickFileItemInfo(View view, FmFileItem fileInfo) {
                // The extras are the file item and then the tapped view; a receiver that unpacks
                // the varargs relies on this order.
                onCardActionEventPerformed(ECardAction.FileItemInfoClicked, cardData, fileInfo, view);
            }
        });
    }

}
