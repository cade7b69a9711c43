/*
 * Carries one cowork request: two category numbers fixed at construction, plus named parameters
 * that addParam stores and getParam reads back.
 */
package com.sysafen.filemanager.polink.cowork;

import java.util.HashMap;

/**
 * A request to the cowork server: its API category and sub-category and its named parameters.
 */
public class PoLinkCoworkReqData {
    private final int mAPICategory;
    private final int mSubAPICategory;
    /**
     * A repeated key replaces its earlier value, and getParam gives null for a key that was never
     * added.
     */
    private final HashMap<String, Object> mParams = new HashMap<>();

    public PoLinkCoworkReqData(int apiCategory, int subApiCategory) {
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
