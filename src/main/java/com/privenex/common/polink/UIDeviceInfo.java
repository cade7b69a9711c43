package com.privenex.common.polink;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device signed in to the account, as the device lists show it: its id and name, whether it is
 * a PC or a mobile, when it was last used, whether it is the device asking (which is never
 * disconnected) and whether it is chosen to be disconnected.
 */
public class UIDeviceInfo implements Parcelable {

    private final String mDeviceId;
    private final String mDeviceName;
    private final boolean mPc;
    private final long mLastAccessTime;
    private final boolean mRequester;
    private boolean mChecked;

    public UIDeviceInfo(String deviceId, String deviceName, boolean pc, long lastAccessTime, boolean requester) {
        mDeviceId = deviceId;
        mDeviceName = deviceName;
        mPc = pc;
        mLastAccessTime = lastAccessTime;
        mRequester = requester;
    }

    protected UIDeviceInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readInt() != 0, in.readLong(), in.readInt() != 0);
        mChecked = in.readInt() != 0;
    }

    public String getDeviceId() { return mDeviceId; }

    public String getDeviceName() { return mDeviceName; }

    public boolean isPc() { return mPc; }

    public long getLastAccessTime() { return mLastAccessTime; }

    public boolean isRequester() { return mRequester; }

    public boolean isChecked() { return mChecked; }

    public void setChecked(boolean checked) { mChecked = checked; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDeviceId);
        dest.writeString(mDeviceName);
        dest.writeInt(mPc ? 1 : 0);
        dest.writeLong(mLastAccessTime);
        dest.writeInt(mRequester ? 1 : 0);
        dest.writeInt(mChecked ? 1 : 0);
    }

    public static final Creator<UIDeviceInfo> CREATOR = new Creator<UIDeviceInfo>() {
        @Override
        public UIDeviceInfo createFromParcel(Parcel in) {
            return new UIDeviceInfo(in);
        }

        @Override
        public UIDeviceInfo[] newArray(int size) {
            return new UIDeviceInfo[size];
        }
    };
}
