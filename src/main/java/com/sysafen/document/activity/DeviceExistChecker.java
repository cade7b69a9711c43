package com.sysafen.document.activity;

/**
 * Whether accounts have signed in on this device before, as the account server answered, and
 * whether it has answered: the registration asks such a device whether to sign in instead. No
 * answer has come while nothing asked.
 */
public class DeviceExistChecker {

    private static final DeviceExistChecker sInstance = new DeviceExistChecker();

    private boolean mDeviceExists;
    private boolean mDeviceExistsReceived;

    public static DeviceExistChecker getInstance() {
        return sInstance;
    }

    public boolean getDeviceExists() {
        return mDeviceExists;
    }

    public boolean getDeviceExistsReceived() {
        return mDeviceExistsReceived;
    }
}
