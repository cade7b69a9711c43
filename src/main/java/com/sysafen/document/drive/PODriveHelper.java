package com.sysafen.document.drive;

import com.privenex.common.constants.EStorageType;
import com.sysafen.document.inf.UIHomeControllerChannel;

import java.util.HashMap;

/**
 * The drives of the process, one a storage type, made when first asked for. A screen's controller
 * gets them through its helper, which hands each drive that controller as its channel and
 * listener; clearDrive drops them all.
 */
public class PODriveHelper {
    private static final HashMap<EStorageType, PODrive> sDrives = new HashMap<>();

    private final UIHomeControllerChannel mChannel;
    private final PODrive.PODriveListener mListener;

    public PODriveHelper(UIHomeControllerChannel channel, PODrive.PODriveListener listener) {
        mChannel = channel;
        mListener = listener;
    }

    public PODrive getDrive(EStorageType type) {
        if (type == null)
            return null;
        PODrive drive = sDrives.get(type);
        if (drive == null) {
            drive = type == EStorageType.NewShare ? new POCloudNewShareDrive(mChannel, mListener) : new PODrive(type, mChannel, mListener);
            sDrives.put(type, drive);
        } else {
            drive.setListener(mChannel, mListener);
        }
        return drive;
    }

    public void removeDrive(PODrive drive) {
        if (drive != null && sDrives.remove(drive.getStorageType()) != null)
            drive.release();
    }

    /** The drives report to this helper's controller again. */
    public void onResumed() {
        for (PODrive drive : sDrives.values()) {
            drive.setListener(mChannel, mListener);
            drive.onResumed();
        }
    }

    public static void clearDrive() {
        for (PODrive drive : sDrives.values())
            drive.release();
        sDrives.clear();
    }
}
