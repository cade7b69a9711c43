package com.privenex.common.service;

import com.officedocument.word.docx.document.viewer.R;

/** Where a document is kept: the device, its cards, the cloud drive or a web storage service. */
public enum PoServiceStorageType {
    None(R.string.storage, R.drawable.navi_ico_document),
    LocalStorage(R.string.storage_internal, R.drawable.navi_ico_local),
    SDCard(R.string.storage_sd_card, R.drawable.navi_ico_sdcard),
    USB(R.string.string_storage_usb, R.drawable.navi_ico_usb),
    PoLink(R.string.storage, R.drawable.navi_ico_polaris),
    DropBox(R.string.string_storage_dropbox, R.drawable.navi_ico_dropbox),
    Google(R.string.google_drive, R.drawable.navi_ico_google),
    BoxNet(R.string.string_storage_box, R.drawable.navi_ico_boxnet),
    OneDrive(R.string.string_storage_onedrive, R.drawable.navi_ico_onedrive),
    SugarSync(R.string.string_storage_sugarsync, R.drawable.navi_ico_sugarsync),
    WebDav(R.string.string_storage_webdav, R.drawable.navi_ico_webdav),
    UCloud(R.string.string_storage_ucloud, R.drawable.navi_ico_ucloud),
    Frontia(R.string.string_storage_frontia, R.drawable.navi_ico_document),
    Vdisk(R.string.string_storage_vdisk, R.drawable.navi_ico_document),
    Amazon_Cloud(R.string.string_storage_amazon_cloud, R.drawable.navi_ico_amazon);

    private final int mStrId;
    private final int mDrawableId;

    PoServiceStorageType(int strId, int drawableId) {
        mStrId = strId;
        mDrawableId = drawableId;
    }

    /** The storage's name. */
    public int getStrId() {
        return mStrId;
    }

    /** The storage's name as a path prefix of a document saved there. */
    public String getStorageName() {
        return com.privenex.CommonContext.getApplicationContext().getString(mStrId) + "/";
    }

    /** The storage's icon. */
    public int getDrawableId() {
        return mDrawableId;
    }

    /** A web storage service, reached through an account of its own. */
    public boolean isCloudStorage() {
        return ordinal() >= DropBox.ordinal();
    }
}
