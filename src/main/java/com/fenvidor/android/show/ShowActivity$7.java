/*
 * Runnable that builds the find/replace manager and then calls the find-ready hook, but only when
 * the activity was opened with a search key.
 */
package com.fenvidor.android.show;

final class ShowActivity$7 implements Runnable {
    public final ShowActivity activity;

    public ShowActivity$7(ShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.initFindReplace();
        ShowActivity activity = this.activity;
        if (activity.searchKey != null) {
            activity.onFindReplaceReady();
        }
    }
}
