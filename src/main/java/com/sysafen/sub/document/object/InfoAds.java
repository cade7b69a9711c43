package com.sysafen.sub.document.object;

/**
 * One ad network's unit for a placement, as the remote config gives it: the network's type
 * ("admob", "fb") and the unit's id.
 */
public class InfoAds {
    private String type;
    private String id;

    public InfoAds(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
