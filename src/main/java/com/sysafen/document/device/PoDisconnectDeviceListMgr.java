package com.sysafen.document.device;

import com.privenex.common.polink.UIDeviceInfo;
import com.sysafen.document.device.data.PoUserDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Keeps which of an account's devices are chosen to be disconnected and how many must be, against
 * the plan's limits (PoUserDeviceInfo): per kind when the plan limits mobiles and PCs apart, else
 * in total. Subclasses choose the devices checked at first.
 */
public abstract class PoDisconnectDeviceListMgr {

    protected PoUserDeviceInfo mUserDeviceInfo;
    /** How many devices must be chosen: in total, of the mobiles, of the PCs. */
    protected int mTotalDisconnectMin;
    protected int mMobileDisconnectMin;
    protected int mPcDisonnectMin;
    protected ArrayList<String> mDisconnectMobileList = new ArrayList<>();
    protected ArrayList<String> mDisconnectPcList = new ArrayList<>();
    protected ArrayList<UIDeviceInfo> mDisconnectInfoList = new ArrayList<>();

    public PoDisconnectDeviceListMgr(PoUserDeviceInfo userDeviceInfo) {
        mUserDeviceInfo = userDeviceInfo;
    }

    public abstract void sortMobileList(ArrayList<UIDeviceInfo> mobileList);

    public abstract void checkTotalDisconnectDevice(ArrayList<UIDeviceInfo> totalList);

    public abstract void checkMobileDisconnectDeivce(ArrayList<UIDeviceInfo> mobileList);

    public abstract void checkPcDisconnectDevice(ArrayList<UIDeviceInfo> pcList);

    public abstract ArrayList<String> getSelectDeviceIdList();

    public abstract ArrayList<UIDeviceInfo> getSelectDeviceInfoList();

    /** The plan limits mobiles and PCs apart. */
    public boolean isSplitDisconnect() {
        return mUserDeviceInfo.mobileLimit > 0 || mUserDeviceInfo.pcLimit > 0;
    }

    /** The device asking first, then the most recently used. */
    public void sortDeviceList(ArrayList<UIDeviceInfo> deviceList) {
        if (deviceList == null)
            return;
        Collections.sort(deviceList, (a, b) -> a.isRequester() != b.isRequester() ? (a.isRequester() ? -1 : 1)
                : Long.compare(b.getLastAccessTime(), a.getLastAccessTime()));
    }

    public ArrayList<UIDeviceInfo> getMobileDeviceList(ArrayList<UIDeviceInfo> deviceList) {
        ArrayList<UIDeviceInfo> mobiles = kind(deviceList, false);
        sortMobileList(mobiles);
        return mobiles;
    }

    public ArrayList<UIDeviceInfo> getPcDeviceList(ArrayList<UIDeviceInfo> deviceList) {
        return kind(deviceList, true);
    }

    private static ArrayList<UIDeviceInfo> kind(ArrayList<UIDeviceInfo> deviceList, boolean pc) {
        ArrayList<UIDeviceInfo> list = new ArrayList<>();
        if (deviceList != null)
            for (UIDeviceInfo device : deviceList)
                if (device.isPc() == pc) list.add(device);
        return list;
    }

    public void addDisonnectDeviceId(UIDeviceInfo device) {
        if (mDisconnectInfoList.contains(device))
            return;
        (device.isPc() ? mDisconnectPcList : mDisconnectMobileList).add(device.getDeviceId());
        mDisconnectInfoList.add(device);
    }

    public void removeDeviceId(UIDeviceInfo device) {
        (device.isPc() ? mDisconnectPcList : mDisconnectMobileList).remove(device.getDeviceId());
        mDisconnectInfoList.remove(device);
    }

    /** Enough devices are chosen for the account to keep within its plan. */
    public boolean isDisconnectState() {
        if (isSplitDisconnect())
            return mDisconnectMobileList.size() >= mMobileDisconnectMin && mDisconnectPcList.size() >= mPcDisonnectMin;
        return mDisconnectInfoList.size() >= mTotalDisconnectMin;
    }

    public int getSelectDeviceCount() {
        return mDisconnectInfoList.size();
    }

    public int getMobileSelectCount() {
        return mDisconnectMobileList.size();
    }

    public int getPcSelectCount() {
        return mDisconnectPcList.size();
    }
}
