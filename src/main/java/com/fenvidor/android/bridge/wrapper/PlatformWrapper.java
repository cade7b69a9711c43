package com.fenvidor.android.bridge.wrapper;

import com.fenvidor.android.common.util.AppPathUtil;

/** What differs between the platforms that the app runs on. */
public final class PlatformWrapper {
    private PlatformWrapper() {
    }

    /** A vendor keyboard's file-name input mode; the platform's keyboards have none. */
    public static boolean useFileNameInputType() {
        return false;
    }

    /** The folder that a document is saved to when none is given: Documents on the storage. */
    public static String getDefaultSaveDirectory() {
        return AppPathUtil.getStoragePath() + AppPathUtil.getDefaultFolderName();
    }
}
