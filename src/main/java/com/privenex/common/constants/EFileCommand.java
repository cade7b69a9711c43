package com.privenex.common.constants;

/** The commands that the file browser's menus run on the selected files. */
public enum EFileCommand {
    NONE, COPY, MOVE, DELETE, RENAME, INFO, SHARE, SET_FAVORITE, ZIPEXTRACT, FILE_VERSION,
    CANCEL_SHARE_FILE, CANCEL_SHARE_GROUP
}
