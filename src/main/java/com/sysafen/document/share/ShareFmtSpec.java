/*
 * Carries one screen of the share dialog's stack through a Parcel, so that ShareFmtStatus can save
 * and restore its list of screens. The Parcel constructor must read the tag, the type and the
 * arguments in the same order that writeToParcel writes them.
 */
package com.sysafen.document.share;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One screen of the share dialog's stack: its fragment tag, its screen type (an ordinal of
 * FmtPOShare.ShareFragmentType) and its arguments.
 */
public class ShareFmtSpec implements Parcelable {

    public final String tag;
    public final int fmtType;
    public final Bundle args;

    public ShareFmtSpec(String tag, int fmtType, Bundle args) {
        this.tag = tag;
        this.fmtType = fmtType;
        this.args = args;
    }

    protected ShareFmtSpec(Parcel in) {
        tag = in.readString();
        fmtType = in.readInt();
        // The bundle is read with this class's class loader, so that Parcelable values inside the
        // arguments can be rebuilt.
        args = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeInt(fmtType);
        dest.writeBundle(args);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<ShareFmtSpec> CREATOR = new Creator<ShareFmtSpec>() {
        @Override public ShareFmtSpec createFromParcel(Parcel in) { return new ShareFmtSpec(in); }
        @Override public ShareFmtSpec[] newArray(int size) { return new ShareFmtSpec[size]; }
    };
}
