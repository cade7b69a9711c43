package com.fenvidor.android.manager.content;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import com.fenvidor.android.manager.local.LocalFragment;

/** Watches the storage's index while a folder list is shown; a change refreshes the list. */
public class ContentWatcher extends ContentObserver {
    public final LocalFragment fragment;

    public ContentWatcher(LocalFragment fragment) {
        super(new Handler(Looper.getMainLooper()));
        this.fragment = fragment;
    }

    public void onChange() {
        if (fragment.isAdded()) {
            fragment.refresh();
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        onChange();
    }
}
