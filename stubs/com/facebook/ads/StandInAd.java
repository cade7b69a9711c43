package com.facebook.ads;

/** Stand-in of the Facebook Audience Network SDK: nothing loads or shows; each load reports no fill. */
public abstract class StandInAd implements Ad {
    private final String mPlacementId;
    AdListener mListener;

    StandInAd(String placementId) { mPlacementId = placementId; }

    @Override
    public String getPlacementId() { return mPlacementId; }

    @Override
    public void destroy() {}

    void load() {
        if (mListener != null) mListener.onError(this, AdError.NO_FILL);
    }

    public boolean isAdLoaded() { return false; }

    /** The load configuration: the listener that hears the (failed) load. */
    public class LoadConfigBuilder {
        public LoadConfigBuilder withAdListener(AdListener listener) {
            mListener = listener;
            return this;
        }

        public LoadConfig build() { return new LoadConfig(); }
    }

    public class LoadConfig {}

    public LoadConfigBuilder buildLoadAdConfig() { return new LoadConfigBuilder(); }

    public void loadAd() { load(); }

    public void loadAd(LoadConfig config) { load(); }
}
