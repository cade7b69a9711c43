/*
 * Saves and restores the share dialog's list of screens as one Parcel value; the list's last entry
 * is the top screen, since ShareFragmentMgr adds and removes entries at its end.
 */
package com.sysafen.document.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The share dialog's stack of screens, kept across the dialog's re-creation.
 */
public class ShareFmtStatus implements Parcelable {

    public final ArrayList<ShareFmtSpec> mFragmentList = new ArrayList<>();

    public ShareFmtStatus() {
    }

    protected ShareFmtStatus(Parcel in) {
        // Fills the list already created by the field's initializer rather than replacing it;
        // ShareFmtSpec.CREATOR rebuilds each entry.
        in.readTypedList(mFragmentList, ShareFmtSpec.CREATOR);
    }

    public int getFragmentSize() {
        return mFragmentList.size();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mFragmentList);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ShareFmtStatus> CREATOR = new Creator<ShareFmtStatus>() {
        @Override public ShareFmtStatus createFromParcel(Parcel in) { return new ShareFmtStatus(in); }
        @Override public ShareFmtStatus[] newArray(int size) { return new ShareFmtStatus[size]; }
    };
}
