package com.privenex.common.constants;

/**
 * The places the file browser shows: the home screen, local storage, the cloud drive and its
 * shares, the web storage services and the lists. The ordinal is the cloud type number that
 * WebStoragePackageInfo hands on.
 */
public enum EStorageType {
    Unknown, Home, FileBrowser, SDCard, ExtSdcard, USB, Recent, Favorite, Search, Zip, CoworkShare, NewShare,
    GoogleDrive, AmazonCloud, Box, DropBox, OneDrive, SugarSync, WebDAV, ucloud, Vdisk, Frontia,
    LinkFolderChooser, SdcardFolderChooser;

    private static EStorageType sLastAccessStorage = Home;

    /** The device's own storage and the cards and drives plugged into it. */
    public boolean isLocalStorageType() {
        return this == FileBrowser || this == SDCard || this == ExtSdcard || this == USB;
    }

    public static void setLastAccessStorage(EStorageType type) {
        sLastAccessStorage = type;
    }

    public static EStorageType getLastAccessStorage() {
        return sLastAccessStorage;
    }
}
