/*
 * Builds a two-section device list (mobile, then PC) inside a given LinearLayout and tracks which
 * devices are marked for disconnect, using a PoLoginDisconnectDeviceListMgr as the shared
 * selection state. updateDeviceListView sorts the devices and pre-checks those past the user's
 * limits, then inflates a header and one checkbox row per device for each non-empty section.
 * Toggling a row adds or removes its device in the manager and reports the new state to the
 * callback. The getters read their results from that same manager. Set the callback before calling
 * updateDeviceListView, or the initial report is skipped.
 */
package com.sysafen.document.device;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.polink.UIDeviceInfo;
import com.privenex.util.DeviceUtil;
import com.privenex.util.FontUtils;
import com.sysafen.document.device.data.PoUserDeviceInfo;
import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;

public class PoLoginDevicePresenter implements IPoDevicePresenter {

    /**
     * Owns the selection state: rows write to it as they are built and toggled, and both
     * getDisconnect… methods read from it.
     */
    private PoDisconnectDeviceListMgr mDeviceListMgr;
    private DevicePresenterCallback mCallback;
    private Activity mActivity;
    private LinearLayout mLlDevices;
    private TextView mTvMobileSection;
    private TextView mTvPcSection;

    public PoLoginDevicePresenter(Activity activity, LinearLayout llDevices, PoUserDeviceInfo deviceInfo) {
        mDeviceListMgr = new PoLoginDisconnectDeviceListMgr(deviceInfo);
        mActivity = activity;
        mLlDevices = llDevices;
    }

    @Override
    public void setDevicePresenterCallback(DevicePresenterCallback callback) {
        mCallback = callback;
    }

    @Override
    public void updateDeviceListView(ArrayList<UIDeviceInfo> deviceInfoList) {
        ArrayList<UIDeviceInfo> mobileList;
        ArrayList<UIDeviceInfo> pcList;

        // In split mode the list is divided first and each category is checked against its own
        // limit; otherwise one limit is applied across the whole sorted list before dividing.
        // Either way the checks must run before addMobileList and addPcList, because
        // makeDeviceHolder reads each device's isChecked to set its checkbox and register it.
        if (mDeviceListMgr.isSplitDisconnect()) {
            mDeviceListMgr.sortDeviceList(deviceInfoList);

            mobileList = mDeviceListMgr.getMobileDeviceList(deviceInfoList);
            pcList = mDeviceListMgr.getPcDeviceList(deviceInfoList);

            mDeviceListMgr.checkMobileDisconnectDeivce(mobileList);
            mDeviceListMgr.checkPcDisconnectDevice(pcList);

            addMobileList(mobileList);
            addPcList(pcList);
        } else {
            mDeviceListMgr.sortDeviceList(deviceInfoList);
            mDeviceListMgr.checkTotalDisconnectDevice(deviceInfoList);

            mobileList = mDeviceListMgr.getMobileDeviceList(deviceInfoList);
            pcList = mDeviceListMgr.getPcDeviceList(deviceInfoList);

            addMobileList(mobileList);
            addPcList(pcList);
        }

        // Runs after the rows are built, replacing the header text set from the select count with
        // the size of the section's list, e.g. "3" for three mobile devices.
        if (mobileList.size() > 0) {
            updateMobileSectionText(mobileList.size());
        }

        if (pcList.size() > 0) {
            updatePcSectionText(pcList.size());
        }

        // Called last so the count includes every pre-checked device registered while the rows
        // were built.
        if (mCallback != null) {
            mCallback.onUpdateDeviceList(mDeviceListMgr.isDisconnectState(), mDeviceListMgr.getSelectDeviceCount());
        }
    }

    @Override
    public ArrayList<String> getDisconnectDeviceIdList() {
        return mDeviceListMgr.getSelectDeviceIdList();
    }

    @Override
    public ArrayList<UIDeviceInfo> getDisconnectDeviceInfoList() {
        return mDeviceListMgr.getSelectDeviceInfoList();
    }

    /**
     * A null or empty list adds neither header nor rows, so mTvMobileSection is not assigned here
     * and updateMobileSectionText skips it.
     */
    private void addMobileList(ArrayList<UIDeviceInfo> mobileList) {
        if (mobileList == null || mobileList.isEmpty()) {
            // no data
        } else {
            addMobileSectionLayout();
            addDeviceList(mobileList);
        }
    }

    private void addMobileSectionLayout() {
        // Inflated with no parent, so the header takes the LinearLayout's default params when
        // added.
        View v = mActivity.getLayoutInflater().inflate(R.layout.login_device_section, null);
        mTvMobileSection = (TextView) v.findViewById(R.id.tvSectionTitle);
        mTvMobileSection.setText(mActivity.getString(R.string.device_section_mobile, mDeviceListMgr.getMobileSelectCount()));
        mLlDevices.addView(v);
    }

    private void updateMobileSectionText(int total) {
        // Null when the mobile section was never built.
        if (mTvMobileSection != null) {
            mTvMobileSection.setText(mActivity.getString(R.string.device_section_mobile, total));
        }
    }

    /**
     * Same empty handling as addMobileList; mTvPcSection is not assigned when the list is empty.
     */
    private void addPcList(ArrayList<UIDeviceInfo> pcList) {
        if (pcList == null || pcList.isEmpty()) {
            // no data
        } else {
            addPCSectionLayout();
            addDeviceList(pcList);
        }
    }

    private void addPCSectionLayout() {
        View v = mActivity.getLayoutInflater().inflate(R.layout.login_device_section, null);

        mTvPcSection = (TextView) v.findViewById(R.id.tvSectionTitle);
        mTvPcSection.setText(mActivity.getString(R.string.device_section_mobile, mDeviceListMgr.getPcSelectCount()));

        // The header view gets its own layout params, full width and wrapping its height, plus
        // the new margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) DeviceUtil.convertDpToPixel(50);

        v.setLayoutParams(params);
        mLlDevices.addView(v);
    }

    private void updatePcSectionText(int total) {
        // Null when the PC section was never built; when it exists, this text replaces the one set
        // in addPCSectionLayout.
        if (mTvPcSection != null) {
            mTvPcSection.setText(mActivity.getString(R.string.device_section_pc, total));
        }
    }

    /**
     * Appends one row per device in list order below the header that was just added.
     */
    private void addDeviceList(ArrayList<UIDeviceInfo> deviceList) {
        if (deviceList == null || deviceList.size() == 0) { return; }

        int total = deviceList.size();
        for (int i = 0; i < total; i++) {
            DeviceViewHolder holder = makeDeviceHolder(deviceList.get(i), deviceList.get(i).isChecked());
            mLlDevices.addView(holder.mView);
        }
    }

    /**
     * One holder is tagged on the row, the container and the checkbox, so each listener can find
     * its device and sibling views through getTag.
     */
    private DeviceViewHolder makeDeviceHolder(UIDeviceInfo device, boolean isChecked) {
        DeviceViewHolder holder = new DeviceViewHolder();
        View deviceView = mActivity.getLayoutInflater().inflate(R.layout.list_item_disconnect_device, null);
        TextView tvName = (TextView) deviceView.findViewById(R.id.tvName);
        RelativeLayout rlContainer = (RelativeLayout) deviceView.findViewById(R.id.rlContainer);
        CheckBox cbCheck = (CheckBox) deviceView.findViewById(R.id.cbCheck);

        holder.mDevice = device;
        holder.mView = deviceView;
        holder.mRlContainer = rlContainer;
        holder.mCbCheck = cbCheck;

        tvName.setText(device.getDeviceName());
        FontUtils.setRobotoFont(mActivity, tvName, FontUtils.RobotoFontType.LIGHT);
        deviceView.setTag(holder);
        rlContainer.setTag(holder);
        cbCheck.setTag(holder);

        // The requesting device can't be chosen: it is forced unchecked, its checkbox is hidden
        // and its container disabled. Both listeners also return early for it.
        if (device.isRequester()) {
            cbCheck.setChecked(false);
            cbCheck.setVisibility(View.GONE);
            rlContainer.setEnabled(false);
        } else {
            // Set before the change listener is attached below, so this does not trigger
            // onCheckedChanged or the callback.
            cbCheck.setChecked(isChecked);
        }

        // Because the listener is not attached yet, pre-checked devices are registered with the
        // manager here instead.
        if (device.isChecked())
            mDeviceListMgr.addDisonnectDeviceId(device);

        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceViewHolder holder = (DeviceViewHolder) v.getTag();
                if (holder.mDevice.isRequester()) { return; }
                // Toggling the checkbox fires its change listener, so selection bookkeeping stays
                // in that one place.
                holder.mCbCheck.setChecked(!holder.mCbCheck.isChecked());
            }
        });

        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DeviceViewHolder holder = (DeviceViewHolder) buttonView.getTag();
                if (holder.mDevice.isRequester()) { return; }
                // Keeps the container's selected look in step with the checkbox.
                holder.mRlContainer.setSelected(isChecked);
                if (isChecked) {
                    mDeviceListMgr.addDisonnectDeviceId(holder.mDevice);
                } else {
                    mDeviceListMgr.removeDeviceId(holder.mDevice);
                }

                if (mCallback != null) {
                    mCallback.onCheckDevice(mDeviceListMgr.isDisconnectState(), mDeviceListMgr.getSelectDeviceCount());
                }
            }
        });
        return holder;
    }
}
