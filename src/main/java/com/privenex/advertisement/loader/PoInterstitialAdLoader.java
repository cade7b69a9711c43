/*
 * Stand-in for the editors' full-screen ad loader (ad services are not rebuilt): a request loads
 * no ad.
 */
package com.privenex.advertisement.loader;

public class PoInterstitialAdLoader {

    public void requestAd() {
    }
}
