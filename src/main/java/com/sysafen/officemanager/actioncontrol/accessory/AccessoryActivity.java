package com.sysafen.officemanager.actioncontrol.accessory;

import android.os.Bundle;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.util.DeviceUtil;

/**
 * Base of the editors' screens and their accessory pages (function lists, option pages): it knows
 * whether it runs on a phone or a tablet.
 */
public class AccessoryActivity extends ActPoAppCompatBase {

    protected boolean mIsPhone;
    protected boolean mIsTablet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mIsPhone = DeviceUtil.isPhone(this);
        mIsTablet = DeviceUtil.isTablet(this);
        super.onCreate(savedInstanceState);
    }
}
