package com.fenvidor.android.manager;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.fenvidor.android.manager.online.OnlineActivity;
import com.fenvidor.android.manager.online.SelectOnlineActivity;

/** Starts the file manager's screens. */
public final class ActivityHelper {
    private static final ActivityHelper instance = new ActivityHelper();

    private ActivityHelper() {
    }

    public static ActivityHelper get() {
        return instance;
    }

    /** Picks a writable online service for the files; its answer comes back as request 113. */
    public void startUploaderActivity(Fragment fragment, String[] paths) {
        Intent intent = new Intent(fragment.getActivity(), SelectOnlineActivity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("filePaths", paths);
        fragment.startActivityForResult(intent, 113);
    }

    /** The local files of the folder, in the file manager's home. */
    public void startLocal(Activity activity, String path) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    /** The online screen of the service with this tag, or its offline copy. */
    public void startOnline(Activity activity, String onlineTag, boolean offlineMode) {
        Intent intent = new Intent(activity, OnlineActivity.class);
        intent.putExtra("onlineTag", onlineTag);
        intent.putExtra("offlineMode", offlineMode);
        activity.startActivity(intent);
    }
}
