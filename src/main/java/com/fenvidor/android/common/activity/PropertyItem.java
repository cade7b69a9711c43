package com.fenvidor.android.common.activity;

/** One row of the properties screen: its title (text or a string resource) and its value. */
public class PropertyItem {
    public String title;
    public int titleId;
    public Object summary;

    public PropertyItem(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }

    public PropertyItem(int titleId, String summary) {
        this.titleId = titleId;
        this.summary = summary;
    }
}
