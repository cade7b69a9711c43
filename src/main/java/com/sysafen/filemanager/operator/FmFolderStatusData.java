package com.sysafen.filemanager.operator;

/**
 * A change of a drive folder's state that an operation API reports to its listeners.
 */
public class FmFolderStatusData {
}
