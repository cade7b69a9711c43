package com.sysafen.filemanager;

/**
 * The file operators that FmFileDomain keeps, one a mode. The *Folder modes are the folder
 * choosers' operators, which never become the current operator.
 */
public enum FmOperationMode {
    LocalStorage, LocalExtSDcard, LocalUSB, LocalStorageFolder, LocalExtSDCardFolder, LocalUSBFolder,
    Recent, NewShare, CoworkShare, Favorite, Zip, WebStorage, WebStorageFolder, PoLink, PoLinkFolder, Search;

    public boolean isFolderMode() {
        return this == LocalStorageFolder || this == LocalExtSDCardFolder || this == LocalUSBFolder
                || this == WebStorageFolder || this == PoLinkFolder;
    }
}
