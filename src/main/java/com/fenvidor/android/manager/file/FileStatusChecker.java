package com.fenvidor.android.manager.file;

import java.util.ArrayList;

/** What may be done with a whole selection. */
public final class FileStatusChecker {
    /** Set when every file may be deleted. */
    public static final int DELETABLE = 0x2;

    private FileStatusChecker() {
    }

    public static int getStatusFlags(FileOperator operator, ArrayList<FileInfo> files) {
        int flags = DELETABLE;
        for (FileInfo file : files) {
            if (!file.canWrite()) {
                flags &= ~DELETABLE;
            }
        }
        return flags;
    }
}
