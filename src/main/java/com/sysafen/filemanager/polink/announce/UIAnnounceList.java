package com.sysafen.filemanager.polink.announce;

import java.util.ArrayList;

/** The service's announcements to show, in the order that they came. */
public class UIAnnounceList {
    private final ArrayList<UIAnnounceData> mList = new ArrayList<>();

    public void addAnnounce(UIAnnounceData data) {
        mList.add(data);
    }

    public ArrayList<UIAnnounceData> getList() {
        return mList;
    }
}
