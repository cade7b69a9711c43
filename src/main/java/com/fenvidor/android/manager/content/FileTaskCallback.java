package com.fenvidor.android.manager.content;

import com.fenvidor.android.manager.viewer.R;

/** Told when a file task of a list ends: the list reloads and leaves selection mode. */
public class FileTaskCallback {
    public final AbsFileListFragment fragment;

    public FileTaskCallback(AbsFileListFragment fragment) {
        this.fragment = fragment;
    }

    public void onTaskFinished(boolean success) {
        if (!fragment.isAdded()) {
            return;
        }
        if (!success) {
            fragment.showToast(R.string.msg_delete_failed);
        }
        fragment.refreshFiles(true);
    }
}
