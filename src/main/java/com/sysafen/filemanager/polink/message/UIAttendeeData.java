/*
 * Carries one group attendee's account id, name and mail address, and can be written to an Android
 * Parcel and rebuilt from one through writeToParcel and CREATOR.
 */
package com.sysafen.filemanager.polink.message;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message group's attendee as the scenes show it: the account id (0 while an invited person
 * has not joined), the name and the mail address.
 */
public class UIAttendeeData implements Parcelable {
    private long mId;
    private String mAttendeeName;
    private String mEmail;

    public UIAttendeeData() {
    }

    /**
     * Reads the id as a long, then the name, then the mail address, in the same order that
     * writeToParcel writes them; changing only one side would put values into the wrong fields.
     */
    protected UIAttendeeData(Parcel in) {
        mId = in.readLong();
        mAttendeeName = in.readString();
        mEmail = in.readString();
    }

    public long getId() { return mId; }
    public void setId(long id) { mId = id; }
    public String getAttendeeName() { return mAttendeeName; }
    public void setAttendeeName(String name) { mAttendeeName = name; }
    public String getEmail() { return mEmail; }
    public void setEmail(String email) { mEmail = email; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mAttendeeName);
        dest.writeString(mEmail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild attendees from a Parcel; newArray only makes an empty array of
     * the requested size.
     */
    public static final Creator<UIAttendeeData> CREATOR = new Creator<UIAttendeeData>() {
        @Override
        public UIAttendeeData createFromParcel(Parcel in) {
            return new UIAttendeeData(in);
        }

        @Override
        public UIAttendeeData[] newArray(int size) {
            return new UIAttendeeData[size];
        }
    };
}
