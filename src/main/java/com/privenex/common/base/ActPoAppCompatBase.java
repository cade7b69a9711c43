package com.privenex.common.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens with an action bar. A screen whose fragments bind themselves to it
 * hands each fragment its controller channel; the others hand none.
 */
public class ActPoAppCompatBase extends AppCompatActivity {
    private String mDocPage;
    private String mDocTitle;

    /** Names the page and its title that the page view log records. */
    protected void updateActCreateLog(String docPage, String docTitle) {
        mDocPage = docPage;
        mDocTitle = docTitle;
    }

    /** Whether the page has named itself for the page view log already. */
    protected boolean existCreateLogData() {
        return mDocPage != null;
    }

    public UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
        return null;
    }

    public void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
    }
}
