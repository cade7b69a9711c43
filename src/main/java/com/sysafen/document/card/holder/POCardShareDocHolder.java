/*
 * Binds the card of documents shared with the user, built like the recent-documents card: a title,
 * a "move to" link, and a file list drawn by a FileListLayoutManager set up for the SHARE_DOCUMENT
 * type. Each bind refreshes the list and installs new listeners that forward link, file and
 * file-info taps with the bound card data.
 */
package com.sysafen.document.card.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysafen.document.card.data.IPOCardData;
import com.sysafen.document.card.data.POCardData;
import com.sysafen.document.card.data.POCardShareDocData;
import com.sysafen.document.card.etc.FileListLayoutManager;
import com.sysafen.document.card.event.ECardAction;
import com.sysafen.filemanager.FmFileItem;
import com.officedocument.word.docx.document.viewer.R;

/**
 * [Card Category]
 * 공유 받은 문서 카드.
 *
 */
public class POCardShareDocHolder extends POCardHolder
{
    private FileListLayoutManager mFileListLayoutManager;

    // UI
    private LinearLayout mLlFileList;
    private TextView mTvContentTitle;
    private TextView mTvMoveTo;
    private RelativeLayout mRlMoveTo;

    public POCardShareDocHolder(View view) {
        super(view);
    }

    @Override
    public void onCreateHolder(View view) {
        mTvContentTitle = (TextView) view.findViewById(R.id.tvContentTitle);
        mRlMoveTo = (RelativeLayout) view.findViewById(R.id.rlMoveTo);
        mTvMoveTo = (TextView) view.findViewById(R.id.tvMoveTo);
        mLlFileList = (LinearLayout) view.findViewById(R.id.llFileList);
        // The manager is made once per holder and stays tied to this container and to
        // SHARE_DOCUMENT for the holder's lifetime.
        mFileListLayoutManager = new FileListLayoutManager(mLlFileList, IPOCardData.CardViewType.SHARE_DOCUMENT);
        mRlMoveTo = (RelativeLayout) view.findViewById(R.id.rlMoveTo);
    }

    @Override
    public void onBindViewHolder(final POCardData cardData) {
        super.onBindViewHolder(cardData);
        final POCardShareDocData data = (POCardShareDocData)cardData;

        mTvContentTitle.setText(R.string.shareList);
        mTvMoveTo.setText(R.string.home_card_share_move_to);

        // FileList Update
        mFileListLayoutManager.updateFileList(cardData, data.getFileList());

        // This listener and the file-list listener below are swapped on every bind, so a recycled
        // holder never reports the card data of an earlier item.
        mRlMoveTo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardActionEventPerformed(ECardAction.MoveToViewClicked, cardData);
            }
        });

        mFileListLayoutManager.setOnFileListLayoutListener(new FileListLayoutManager.OnFileListLayoutListener() {
            @Override
            public void onClickFileItem(FmFileItem fileInfo) {
                // A file-row tap passes the tapped FmFileItem as the only extra argument.
                onCardActionEventPerformed(ECardAction.FileItemClicked, cardData, fileInfo);
            }

            @Override
            public void onClickFileItemInfo(View view, FmFileItem fileInfo) {
                // An info tap adds the tapped view after the file item, in that order.
                onCardActionEventPerformed(ECardAction.FileItemInfoClicked, cardData, fileInfo, view);
            }
        });
    }
}
