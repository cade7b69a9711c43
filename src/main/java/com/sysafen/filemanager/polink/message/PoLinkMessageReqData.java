package com.sysafen.filemanager.polink.message;

/**
 * A request to the message server: its API category and sub-category (18/5: the group list since
 * the last update, 18/14: the new-message counts).
 */
public class PoLinkMessageReqData {
    private final int mAPICategory;
    private final int mSubAPICategory;

    public PoLinkMessageReqData(int apiCategory, int subApiCategory) {
        mAPICategory = apiCategory;
        mSubAPICategory = subApiCategory;
    }

    public int getAPICategory() {
        return mAPICategory;
    }

    public int getSubAPICategory() {
        return mSubAPICategory;
    }
}
