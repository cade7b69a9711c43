package com.sysafen.filemanager.polink.message;

import java.util.HashMap;

/**
 * A request to the message server: its API category and sub-category (18/5: the group list since
 * the last update, 18/14: the new-message counts).
 */
public class PoLinkMessageReqData {
    private final int mAPICategory;
    private final int mSubAPICategory;
    private final HashMap<String, Object> mParams = new HashMap<>();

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

    public void addParam(String key, Object value) {
        mParams.put(key, value);
    }

    public Object getParam(String key) {
        return mParams.get(key);
    }
}
