/*
 * A service notice that can be passed between screens as a Parcelable. writeToParcel and the
 * Parcel constructor carry all eleven fields in one fixed order, so the two must change together.
 * There is a getter or setter for each field, but startTime and endTime have setters only.
 */
package com.sysafen.filemanager.polink.announce;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice from the service: its text, the period it is shown in, and the page that its button
 * leads to (landing page code and address). It travels between screens inside UIOuterAppData.
 */
public class UIAnnounceData implements Parcelable {
    private int type;
    private int id;
    /**
     * Dates and times stay as strings and are never parsed here.
     */
    private String startDate, startTime, endDate, endTime;
    private String announcement, title;
    private int landingPage;
    private String landingPageUrl;
    private boolean doNotShowAgain;

    public UIAnnounceData() {}

    /**
     * Fields must be read in the same order and with the same types that writeToParcel writes. If
     * one is out of step, every field after it gets the wrong value.
     */
    protected UIAnnounceData(Parcel in) {
        type = in.readInt();
        id = in.readInt();
        startDate = in.readString();
        startTime = in.readString();
        endDate = in.readString();
        endTime = in.readString();
        announcement = in.readString();
        title = in.readString();
        landingPage = in.readInt();
        landingPageUrl = in.readString();
        // The flag travels as an int: writeToParcel writes 1 or 0, and any non-zero value reads
        // back as true.
        doNotShowAgain = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(id);
        dest.writeString(startDate);
        dest.writeString(startTime);
        dest.writeString(endDate);
        dest.writeString(endTime);
        dest.writeString(announcement);
        dest.writeString(title);
        dest.writeInt(landingPage);
        dest.writeString(landingPageUrl);
        dest.writeInt(doNotShowAgain ? 1 : 0);
    }

    /**
     * 0, since no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Android uses CREATOR to rebuild the object, through the Parcel constructor, and to make
     * arrays of it.
     */
    public static final Creator<UIAnnounceData> CREATOR = new Creator<UIAnnounceData>() {
        @Override public UIAnnounceData createFromParcel(Parcel in) { return new UIAnnounceData(in); }
        @Override public UIAnnounceData[] newArray(int size) { return new UIAnnounceData[size]; }
    };

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public String getAnnouncement() { return announcement; }
    public void setAnnouncement(String announcement) { this.announcement = announcement; }
    public void setTitle(String title) { this.title = title; }
    public int getLandingPage() { return landingPage; }
    /**
     * Sets the landing page code that getLandingPage returns.
     */
    public void setLaddingPage(int landingPage) { this.landingPage = landingPage; }
    public String getLandingPageUrl() { return landingPageUrl; }
    public void setLandingPageUrl(String landingPageUrl) { this.landingPageUrl = landingPageUrl; }
    public boolean isDoNotShowAgain() { return doNotShowAgain; }
}
