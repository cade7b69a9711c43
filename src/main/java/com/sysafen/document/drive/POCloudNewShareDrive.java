package com.sysafen.document.drive;

import com.privenex.common.constants.EStorageType;
import com.sysafen.document.inf.UIHomeControllerChannel;
import com.sysafen.filemanager.FmFileItem;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * The drive of the files shared with the account. Its list comes either as the operator gives it
 * (sort 0) or grouped by the owner who shared each file (sort 1).
 */
public class POCloudNewShareDrive extends PODrive {

    private int mSortType;

    public POCloudNewShareDrive(UIHomeControllerChannel channel, PODriveListener listener) {
        super(EStorageType.NewShare, channel, listener);
    }

    public void setSortType(int sortType) {
        mSortType = sortType;
    }

    @Override
    public ArrayList<FmFileItem> getFileList() {
        ArrayList<FmFileItem> list = super.getFileList();
        if (mSortType == 1)
            list.sort(Comparator.comparing((FmFileItem item) -> item.ownerName == null ? "" : item.ownerName));
        return list;
    }
}
