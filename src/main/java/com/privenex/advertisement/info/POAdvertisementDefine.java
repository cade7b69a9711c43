package com.privenex.advertisement.info;

/**
 * Advertisement values shared by the ad screens: why an ad failed to load.
 */
public class POAdvertisementDefine {
    public enum AdErrorResult { NETWORK_ERROR }
}
