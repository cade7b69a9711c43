package com.sysafen.document.util;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.service.PoServiceInterface;

/** Joins the storages that documents are saved to with the storages that the home screen shows. */
public class DriveUtil {

    /** The storage that the home screen shows for a storage. */
    public static EStorageType convertStorageDataToEstorageType(PoServiceInterface.PoServiceStorageData data) {
        switch (data.getServiceStorageType()) {
            case LocalStorage: return EStorageType.FileBrowser;
            case SDCard: return EStorageType.ExtSdcard;
            case USB: return EStorageType.USB;
            case PoLink: return EStorageType.LinkFolderChooser;
            default: return EStorageType.Unknown;
        }
    }

    /** The storage that the folder chooser lists for a storage. */
    public static EStorageType convertStorageDataToFolderEstorageType(PoServiceInterface.PoServiceStorageData data) {
        switch (data.getServiceStorageType()) {
            case LocalStorage: return EStorageType.SdcardFolderChooser;
            case PoLink: return EStorageType.LinkFolderChooser;
            default: return convertStorageDataToEstorageType(data);
        }
    }
}
