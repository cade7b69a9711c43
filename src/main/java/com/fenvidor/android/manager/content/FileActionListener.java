package com.fenvidor.android.manager.content;

import android.os.SystemClock;

import com.fenvidor.android.manager.file.FileItem;
import com.fenvidor.android.manager.util.FavoriteUtils;

/**
 * Hears a file list's adapter: each change of the checked rows updates the screen's bar, a row's
 * star adds the file to the favorites or takes it out. The time is kept so that a storage refresh
 * does not undo a tap that just happened.
 */
public class FileActionListener {
    public final AbsFileListFragment fragment;
    public long lastActionTime;

    public FileActionListener(AbsFileListFragment fragment) {
        this.fragment = fragment;
    }

    public void onCheckChanged() {
        lastActionTime = SystemClock.elapsedRealtime();
        if (fragment.isAdded()) {
            fragment.refreshUi();
        }
    }

    /** favorite: whether the file is a favorite now. */
    public void onFavoriteClick(FileItem item, boolean favorite) {
        lastActionTime = SystemClock.elapsedRealtime();
        FavoriteUtils.updateFavorite(fragment.getActivity(), item.file, favorite, true);
        fragment.adapter.notifyDataSetChanged();
    }
}
