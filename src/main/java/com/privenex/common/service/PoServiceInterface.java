/*
 * Defines the contract between the editors, the file screens and the document service. Every
 * member outside the nested class is abstract, so a concrete subclass supplies all the behaviour.
 * PoServiceStorageData pairs a storage type with a web storage account id and crosses screens as a
 * Parcelable. It writes the type as its enum ordinal and then the account id, and createFromParcel
 * reads them back in that same order.
 */
package com.privenex.common.service;

import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.httpmodule.requestdata.docerror.PoRequestDocErrorData;
import com.sysafen.filemanager.FmFileItem;
import com.sysafen.filemanager.FmOperationMode;

/** The service that the editors and the file screens share. */
public abstract class PoServiceInterface {

    /** A storage that a document is saved to, with the web storage account that reaches it. */
    public static class PoServiceStorageData implements android.os.Parcelable {
        /**
         * Fixed at construction; a copy read from a parcel takes the type written by the sender.
         */
        private final PoServiceStorageType mServiceStorageType;
        /**
         * Only createFromParcel sets this in the code shown, so an instance built with the
         * constructor keeps it null.
         */
        private String mStorageAccountId;

        public PoServiceStorageData(PoServiceStorageType type) {
            mServiceStorageType = type;
        }

        public PoServiceStorageType getServiceStorageType() {
            return mServiceStorageType;
        }

        public String getStorageAccountId() {
            return mStorageAccountId;
        }

        /** Handed between the save screens in an intent: its storage type and account. */
        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors, only an int and a string.
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            // Written as the ordinal and read back with values()[ordinal]. Reordering the
            // PoServiceStorageType constants therefore changes which type a parcel turns into, and
            // an ordinal past the end throws ArrayIndexOutOfBoundsException.
            dest.writeInt(mServiceStorageType.ordinal());
            // Parcel.writeString accepts null and readString returns it, so an unset account id
            // survives the round trip as null.
            dest.writeString(mStorageAccountId);
        }

        public static final Creator<PoServiceStorageData> CREATOR = new Creator<PoServiceStorageData>() {
            @Override
            public PoServiceStorageData createFromParcel(android.os.Parcel in) {
                // The reads must follow the order of writeToParcel, int before string, or the
                // fields are read from the wrong bytes.
                PoServiceStorageData data = new PoServiceStorageData(PoServiceStorageType.values()[in.readInt()]);
                data.mStorageAccountId = in.readString();
                return data;
            }

            @Override
            public PoServiceStorageData[] newArray(int size) {
                return new PoServiceStorageData[size];
            }
        };
    }

    /**
     * Only the subclass gives these methods meaning: this class keeps no state for them.
     */
    public abstract PoServiceStorageType getOpenServiceStorageType();
    public abstract void setDocInflowRoute(PoDataMiningEnum.PoInflowRoute route);
    public abstract boolean startUpload(String filePath, String uploadPath, int saveMode);
    public abstract void setReadPosition(String fileId, int position);
    public abstract void requestReadPosition(String fileId);
    public abstract boolean getAutoSyncOption();
    public abstract boolean getWifiOnlySyncOption();
    public abstract boolean isPremiumService();
    public abstract boolean isOrangeDMFI();
    public abstract boolean isShowSyncInfoPopup();
    public abstract boolean isEnableDirectSaving();
    public abstract boolean getCacheExternalFilePermission();
    public abstract boolean getCacheExternalSharePermission();
    public abstract void setLastAccessTime(FmFileItem item, FmOperationMode mode);
    public abstract String SyncFileLocalToPoLink();
    public abstract int setStarredTime(long starredTime);
    public abstract void setDocSettingData(String fileId, DocSettingData data);
    public abstract DocSettingData getDocSettingData(String fileId);
    public abstract void requestDocErrorReport(PoRequestDocErrorData data);
    public abstract FmFileItem getFileItemById(String fileId);
    public abstract void excuteFileItem(FmFileItem item);
    public abstract boolean compareDocToPoLink();
    public abstract FmFileItem getSameMD5FileInPath(FmFileItem item, String drivePath);
}
