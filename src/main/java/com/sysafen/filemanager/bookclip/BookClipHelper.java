package com.sysafen.filemanager.bookclip;

import java.io.File;

/** The sheet editor's files: a new sheet starts with no file left at its path. */
public class BookClipHelper {

    public void DeleteFile(String path) {
        if (path != null)
            new File(path).delete();
    }
}
