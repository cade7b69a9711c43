/*
 * Holds the shared-document list for its card, sorts it newest first each time it is set, and
 * starts the card disabled like the recent card. The card stays only if the user is not unverified
 * and the list has items.
 */
package com.sysafen.document.card.data;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class POCardShareDocData extends POCardData {

    /**
     * Sorts by the later of each file's shareUpdateItem and shareCreateItem, newest first; for
     * example, dates 200 and 100 compare as -1, which puts 200 first, and files with equal dates
     * keep their order because Collections.sort is stable.
     */
    Comparator<FmFileItem> dateComparator = new Comparator<FmFileItem>() {
        @Override
        public int compare(FmFileItem lFile, FmFileItem rFile) {

            long lDate = (lFile.shareUpdateItem > lFile.shareCreateItem) ? lFile.shareUpdateItem : lFile.shareCreateItem;
            long rDate = (rFile.shareUpdateItem > rFile.shareCreateItem) ? rFile.shareUpdateItem : rFile.shareCreateItem;

            if ( lDate == rDate ) {
                return 0;
            } else if (lDate < rDate) {
                return 1;
            } else {
                // lDate > rDate : -1
                return -1;
            }
        }
    };

    ArrayList<FmFileItem> mFileList;

    public POCardShareDocData(RecyclerView recyclerView) {
        super(recyclerView);
        cardEnable = false;
    }

    @Override
    public IPOCardData.CardViewType getCardViewType() {
        return IPOCardData.CardViewType.SHARE_DOCUMENT;
    }

    @Override
    public int getCardLayoutId() {
        return IPOCardData.CardViewType.SHARE_DOCUMENT.getLayoutId();
    }

    @Override
    public boolean isCardSustainable() {
        if (PoLinkUserInfo.getInstance().isUserStatusUnVerified())
            return false;

        return mFileList != null && mFileList.size() > 0;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return IPOCardData.CardViewType.SHARE_DOCUMENT.toString();
    }

    public void setFileList(ArrayList<FmFileItem> fileList) {
        mFileList = fileList;
        // Sorts the caller's list in place, so passing a null list throws here.
        Collections.<FmFileItem>sort(mFileList, dateComparator);
    }

    public ArrayList<FmFileItem> getFileList() {
        return mFileList;
    }
}
