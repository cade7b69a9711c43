package com.privenex.common.polink;

/**
 * What each service level allows, as the account server lists it.
 */
public class PoLinkBMInfoData {
    public static class BMInfo {
        public long maxUsageSize;
        public int pcDeviceLimit;
        public int mobileDeviceLimit;
    }
}
