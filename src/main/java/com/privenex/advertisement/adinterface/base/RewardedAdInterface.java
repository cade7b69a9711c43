package com.privenex.advertisement.adinterface.base;

/**
 * Stand-in for a rewarded ad of the app's ad layer (see POAdvertisementInterface).
 */
public abstract class RewardedAdInterface extends POAdvertisementInterface {
}
