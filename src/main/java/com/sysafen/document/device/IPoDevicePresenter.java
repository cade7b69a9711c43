package com.sysafen.document.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.privenex.common.polink.UIDeviceInfo;

import java.util.ArrayList;

/** Shows an account's devices as rows to check for disconnection, and tells its screen of the choice. */
public interface IPoDevicePresenter {

    /** Hears whether enough devices are chosen to go on (isValidDevice) and how many are. */
    interface DevicePresenterCallback {
        void onUpdateDeviceList(boolean isValidDevice, int disconnectCount);

        void onCheckDevice(boolean isValidDevice, int disconnectCount);
    }

    /** One device's row. */
    class DeviceViewHolder {
        public UIDeviceInfo mDevice;
        public View mView;
        public RelativeLayout mRlContainer;
        public CheckBox mCbCheck;
    }

    void setDevicePresenterCallback(DevicePresenterCallback callback);

    void updateDeviceListView(ArrayList<UIDeviceInfo> deviceInfoList);

    ArrayList<String> getDisconnectDeviceIdList();

    ArrayList<UIDeviceInfo> getDisconnectDeviceInfoList();
}
