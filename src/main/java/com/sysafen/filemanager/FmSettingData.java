package com.sysafen.filemanager;

import android.content.Context;

/**
 * The file manager's settings that the editors read: whether a save keeps a backup copy of the
 * document (off unless set).
 */
public class FmSettingData {

    private static final String PREF = "FmSettingData";

    public static boolean getFmSetting_BackupFile(Context context) {
        return context.getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean("BackupFile", false);
    }
}
