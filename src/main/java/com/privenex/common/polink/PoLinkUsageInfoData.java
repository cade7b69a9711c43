package com.privenex.common.polink;

/**
 * The account's content usage for the current period and when that period ends.
 */
public class PoLinkUsageInfoData {
    public long nextResetTime;
}
