package com.sysafen.document.device;

import android.app.Activity;
import android.widget.LinearLayout;

import com.sysafen.document.device.data.PoUserDeviceInfo;

/**
 * The device list of a signed-in user whose plan allows fewer devices than are signed in (its plan
 * expired): the sign-in's list, the devices past the plan's limits chosen at first.
 */
public class PoHomeDevicePresenter extends PoLoginDevicePresenter {

    public PoHomeDevicePresenter(Activity activity, LinearLayout llDevices, PoUserDeviceInfo deviceInfo) {
        super(activity, llDevices, deviceInfo);
    }
}
