/*
 * Login-flow version of the disconnect-list manager. It leaves the mobile order as given and
 * pre-checks devices past the count limits in PoUserDeviceInfo, adding each pre-checked device to
 * the base class's minimum-disconnect counters.
 */
package com.sysafen.document.device;

import com.privenex.common.polink.UIDeviceInfo;
import com.sysafen.document.device.data.PoUserDeviceInfo;

import java.util.ArrayList;

public class PoLoginDisconnectDeviceListMgr extends PoDisconnectDeviceListMgr {

    public PoLoginDisconnectDeviceListMgr(PoUserDeviceInfo userDeviceInfo) {
        super(userDeviceInfo);
    }

    @Override
    public void sortMobileList(ArrayList<UIDeviceInfo> mobileList) {
        // nothing to do.
    }

    @Override
    public void checkTotalDisconnectDevice(ArrayList<UIDeviceInfo> totalList) {
        // With totalLimit 3, requestIndex is 2, so a list of 5 has indices 3 and 4 checked and
        // mTotalDisconnectMin grows by 2. A limit of 0 checks every device.
        int requestIndex = mUserDeviceInfo.totalLimit - 1;

        for (int i = 0; i < totalList.size(); i++) {
            if (i > requestIndex) {
                totalList.get(i).setChecked(true);
                mTotalDisconnectMin++;
            }
        }
    }

    @Override
    public void checkMobileDisconnectDeivce(ArrayList<UIDeviceInfo> mobileList) {
        int requestIndex = mUserDeviceInfo.mobileLimit - 1;

        for (int i = 0; i < mobileList.size(); i++) {
            // Uses >=, unlike the total and PC checks. With mobileLimit 2 and 4 devices, indices 1
            // to 3 are checked, which adds 3 to the counter.
            if (i >= requestIndex) {
                mobileList.get(i).setChecked(true);
                mMobileDisconnectMin++;
            }
        }
    }

    @Override
    public void checkPcDisconnectDevice(ArrayList<UIDeviceInfo> pcList) {
        int requestIndex = mUserDeviceInfo.pcLimit - 1;

        for (int i = 0; i < pcList.size(); i++) {
            // With pcLimit 1 and 3 devices, indices 1 and 2 are checked.
            if (i > requestIndex) {
                pcList.get(i).setChecked(true);
                mPcDisonnectMin++;
            }
        }
    }

    @Override
    public ArrayList<String> getSelectDeviceIdList() {
        // Returns a new list with the mobile IDs first, then the PC IDs.
        ArrayList<String> ret = new ArrayList<String>();

        ret.addAll(mDisconnectMobileList);
        ret.addAll(mDisconnectPcList);

        return ret;
    }

    @Override
    public ArrayList<UIDeviceInfo> getSelectDeviceInfoList() {
        // Returns the base class's list itself rather than a copy.
        return mDisconnectInfoList;
    }
}
