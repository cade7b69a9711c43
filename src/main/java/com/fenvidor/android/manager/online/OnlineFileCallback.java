package com.fenvidor.android.manager.online;

import com.fenvidor.android.manager.file.FileCallback;

/** An online list's file callback: the list refreshes both folders on the service. */
public class OnlineFileCallback extends FileCallback {
    public OnlineFileCallback(OnlineFragment fragment) {
        super(fragment);
    }
}
