package com.privenex.advertisement.adinterface.base;

/**
 * Stand-in for an interstitial ad of the app's ad layer (see POAdvertisementInterface).
 */
public abstract class InterstitialAdInterface extends POAdvertisementInterface {
}
