package com.sysafen.sub.document.object;

/**
 * A full-screen ad placement from the remote config: its param, the call on which it first shows
 * (first), how many calls lie between later shows (next), the ad unit, and how often it has been
 * asked for so far (count).
 */
public class AdObject {
    private String param;
    private String first;
    private String next;
    private InfoAds infoAds;
    private int count;

    public AdObject(String param, String first, String next, InfoAds infoAds, int count) {
        this.param = param;
        this.first = first;
        this.next = next;
        this.infoAds = infoAds;
        this.count = count;
    }

    public String getParam() {
        return param;
    }

    public String getFirst() {
        return first;
    }

    public String getNext() {
        return next;
    }

    public InfoAds getInfoAds() {
        return infoAds;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
