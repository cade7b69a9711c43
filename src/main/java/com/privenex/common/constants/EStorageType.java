package com.privenex.common.constants;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.filemanager.webstorage.Account;

/**
 * The places the file browser shows: the home screen, local storage, the cloud drive and its
 * shares, the web storage services and the lists. The ordinal is the cloud type number that
 * WebStoragePackageInfo hands on.
 */
public enum EStorageType {
    Unknown(R.string.storage), Home(R.string.string_storage_home), FileBrowser(R.string.storage),
    SDCard(R.string.storage_internal), ExtSdcard(R.string.storage_sd_card), USB(R.string.string_storage_usb),
    Recent(R.string.recent), Favorite(R.string.favorite), Search(R.string.search), Zip(R.string.string_storage_zip),
    CoworkShare(R.string.string_storage_cowork_share), NewShare(R.string.share),
    GoogleDrive(R.string.google_drive), AmazonCloud(R.string.string_storage_amazon_cloud), Box(R.string.string_storage_box),
    DropBox(R.string.string_storage_dropbox), OneDrive(R.string.string_storage_onedrive), SugarSync(R.string.string_storage_sugarsync),
    WebDAV(R.string.string_storage_webdav), ucloud(R.string.string_storage_ucloud), Vdisk(R.string.string_storage_vdisk),
    Frontia(R.string.string_storage_frontia), LinkFolderChooser(R.string.storage), SdcardFolderChooser(R.string.storage_internal);

    private final int mResId;

    EStorageType(int resId) {
        mResId = resId;
    }

    /** The name that titles and path buttons show for the storage. */
    public int getResId() {
        return mResId;
    }

    private static EStorageType sLastAccessStorage = Home;

    /** The order that the storage's list is sorted by now. */
    private ESortType mCurrentSortType = ESortType.Date;

    /** The account of a web storage, once the user signed in to it. */
    private Account mCloudAccount;

    /** The device's own storage and the cards and drives plugged into it. */
    public boolean isLocalStorageType() {
        return this == FileBrowser || this == SDCard || this == ExtSdcard || this == USB;
    }

    /** The web storages (Google Drive, Dropbox, ...), reached through an account of their own. */
    public boolean isCloudDriveType() {
        return ordinal() >= GoogleDrive.ordinal() && ordinal() <= Frontia.ordinal();
    }

    /** The lists of the account's drive and of the documents that the app keeps track of. */
    public boolean isPoDriveType() {
        return this == Recent || this == Favorite || this == Search || this == CoworkShare || this == NewShare
                || this == LinkFolderChooser;
    }

    /** A card or drive plugged into the device. */
    public boolean isExtStorageType() {
        return this == ExtSdcard || this == USB;
    }

    public ESortType getCurrentSortType() {
        return mCurrentSortType;
    }

    public void setCurrentSortType(ESortType sortType) {
        mCurrentSortType = sortType;
    }

    /**
     * The orders that the storage's list offers, as a bit mask: name 0x01, type 0x02, size 0x04,
     * date 0x08, share owner 0x10, group 0x20, favourite date 0x40. The home screen has no list.
     */
    public int getSupportSortOption() {
        if (this == Home)
            return 0;
        if (this == Favorite)
            return 0x0F | 0x40;
        if (this == NewShare || this == CoworkShare)
            return 0x0F | 0x10 | 0x20;
        return 0x0F;
    }

    public Account getCloudAccount() {
        return mCloudAccount;
    }

    public void setCloudAccount(Account account) {
        mCloudAccount = account;
    }

    public static void setLastAccessStorage(EStorageType type) {
        sLastAccessStorage = type;
    }

    public static EStorageType getLastAccessStorage() {
        return sLastAccessStorage;
    }
}
