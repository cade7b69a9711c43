package com.sysafen.filemanager;

/**
 * Where a file item lives: the device, an inserted card or USB drive, the cloud drive, a web
 * storage account, shared items or the recent list.
 */
public enum FmStorageType {
    LOCAL, EXT_SDCARD_SHORTCUT, USB_SHORTCUT, POLINK, WEBSTORAGE, SHARE, NEW_SHARE, RECENT;

    /** A file on the device or on a card or drive plugged into it. */
    public boolean isLocalStorageType() {
        return this == LOCAL || this == EXT_SDCARD_SHORTCUT || this == USB_SHORTCUT;
    }

    /** A file of the account's PO Drive. */
    public boolean isPoDriveType() {
        return this == POLINK;
    }

    /** A shortcut to a card or drive plugged into the device. */
    public boolean isLocalShortCutType() {
        return this == EXT_SDCARD_SHORTCUT || this == USB_SHORTCUT;
    }
}
