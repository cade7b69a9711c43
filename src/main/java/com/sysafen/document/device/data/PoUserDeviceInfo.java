/*
 * Holds a user level and the total, mobile and PC device limits; the disconnect-list manager reads
 * the three limits to decide how many devices to pre-check.
 */
package com.sysafen.document.device.data;

public class PoUserDeviceInfo {
    public int userLevel;
    public int totalLimit;
    public int mobileLimit;
    public int pcLimit;

    public PoUserDeviceInfo(int level, int totalLimit, int mobileLimit, int pcLimit) {
        this.userLevel = level;
        this.totalLimit = totalLimit;
        this.mobileLimit = mobileLimit;
        this.pcLimit = pcLimit;
    }
}
