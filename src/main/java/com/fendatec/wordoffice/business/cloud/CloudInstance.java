/*
 * Picks the cloud manager for a drive type. The OneDrive case returns one OneDriveCloudManager,
 * made on the first request and reused after. Every other type goes to crateOrGetInstance.
 */
package com.fendatec.wordoffice.business.cloud;

import com.fendatec.wordoffice.business.cloud.manager.CloudManager;
import com.fendatec.wordoffice.business.cloud.manager.GoogleCloudManager;
import com.fendatec.wordoffice.business.cloud.manager.OneDriveCloudManager;
import com.fendatec.wordoffice.model.CloudDriveType;

/**
 * Hands out one shared manager a drive: Google Drive and OneDrive; any other type gets Google's.
 */
public final class CloudInstance {
    /**
     * Private, so the class is used only through its static method.
     */
    private CloudInstance() {
    }

    public static CloudManager getCloudManager(CloudDriveType type) {
        // The type's ordinal is looked up in a case table, and only an entry of 2 leads to
        // OneDrive. A null type fails here on ordinal().
        if (CloudInstance$Companion$WhenMappings.$EnumSwitchMapping$0[type.ordinal()] == 2) {
            if (OneDriveCloudManager.Companion.getOneDriveInstance() == null) {
                OneDriveCloudManager.Companion.setOneDriveInstance(new OneDriveCloudManager());
            }
            return OneDriveCloudManager.Companion.getOneDriveInstance();
        }
        return GoogleCloudManager.Companion.crateOrGetInstance();
    }
}
