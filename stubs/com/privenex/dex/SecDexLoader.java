package com.privenex.dex;

/**
 * Stand-in for the secondary code loader, which is not rebuilt: it loads nothing, so its listener
 * is never told.
 */
public class SecDexLoader {
    public interface OnSecDexLoadedListener {
        void OnSecDexLoaded();
    }
}
