package com.privenex.common.service;

/** Where a document is kept: the device, its cards, the cloud drive or a web storage service. */
public enum PoServiceStorageType {
    None, LocalStorage, SDCard, USB, PoLink, DropBox, Google, BoxNet, OneDrive, SugarSync, WebDav,
    UCloud, Frontia, Vdisk, Amazon_Cloud
}
