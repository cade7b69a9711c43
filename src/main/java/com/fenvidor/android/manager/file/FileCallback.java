package com.fenvidor.android.manager.file;

import com.fenvidor.android.manager.local.LocalFragment;

/** Told when files of a list were copied or moved, so that the lists of both folders follow. */
public class FileCallback {
    public final LocalFragment fragment;

    public FileCallback(LocalFragment fragment) {
        this.fragment = fragment;
    }

    public void onFilesCopied(FileItem[] items, String from, String to) {
        if (fragment.isAdded()) {
            fragment.onFilesCopied(items, from, to);
        }
    }

    public void onFilesMoved(FileItem[] items, String from, String to) {
        if (fragment.isAdded()) {
            fragment.onFilesMoved(items, from, to);
        }
    }
}
