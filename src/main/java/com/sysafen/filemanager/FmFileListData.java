package com.sysafen.filemanager;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The list that a file operator shows: the folder it lists and the items found there.
 */
public class FmFileListData {
    public FmFileAdapter m_oFileAdapter = new FmFileAdapter();
    public FmOperationMode mOperationMode;
    private String mCurrentPath;

    public String getCurrentPath() {
        return mCurrentPath;
    }

    public void setCurrentPath(String path) {
        mCurrentPath = path;
    }

    /** Whether a folder of this name (case ignored) is in the list. */
    public boolean existFolderName(String name) {
        for (FmFileItem item : m_oFileAdapter.getFileList()) {
            if (item.isFolder() && item.getFullFileName().equalsIgnoreCase(name))
                return true;
        }
        return false;
    }

    /** The items of the list: folders first, then files, each by name. */
    public static class FmFileAdapter {
        private final ArrayList<FmFileItem> mList = new ArrayList<>();

        public ArrayList<FmFileItem> getFileList() {
            return mList;
        }

        public int getCount() {
            return mList.size();
        }

        public void addList(FmFileItem item) {
            mList.add(item);
        }

        public void clearList() {
            mList.clear();
        }

        public void sortFileList() {
            Collections.sort(mList, (a, b) -> a.isFolder() != b.isFolder() ? (a.isFolder() ? -1 : 1)
                    : a.getFullFileName().compareToIgnoreCase(b.getFullFileName()));
        }
    }
}
