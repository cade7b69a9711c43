package com.privenex.common.service;

/** The service that the editors and the file screens share. */
public class PoServiceInterface {

    /** A storage that a document is saved to, with the web storage account that reaches it. */
    public static class PoServiceStorageData {
        private final PoServiceStorageType mServiceStorageType;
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
    }
}
