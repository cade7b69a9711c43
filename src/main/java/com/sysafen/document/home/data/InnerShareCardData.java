/*
 * Holds the shared-file card for the home screen, typed SHARE; getFileItems hands out the card's
 * own list rather than a copy.
 */
package com.sysafen.document.home.data;

import com.sysafen.document.home.contant.ECardDataType;
import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;

/***
 * 공유 항목을 위한 데이터클래스입니다.
 */

public class InnerShareCardData extends IInnerCardData {

    private ArrayList<FmFileItem> fileItems = new ArrayList<>();

    public InnerShareCardData() {
        mCardDataType = ECardDataType.SHARE;
    }

    public void addFileItems(ArrayList<FmFileItem> fmFileItems) {
        int fileCount = fmFileItems.size();
        // Stops at five, so a list of 3 adds all 3 and a list of 9 adds the first 5.
        for (int i = 0; i < fileCount; i ++) {
            if (i >= 5) {
                break;
            }
            fileItems.add(fmFileItems.get(i));
        }
    }

    public ArrayList<FmFileItem> getFileItems() {
        return fileItems;
    }

    public int getFileCount() { return fileItems.size(); }
}
