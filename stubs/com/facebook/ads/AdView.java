/*
 * An Audience Network banner view that sends no request: loadAd reports NO_FILL to its listener at
 * once, where the real SDK fetches an ad from the network.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in of the Facebook Audience Network SDK: nothing loads or shows; each load reports no fill. */
public class AdView extends FrameLayout implements Ad {
    private final String mPlacementId;
    private AdListener mListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
    }

    @Override
    public String getPlacementId() { return mPlacementId; }

    @Override
    public void destroy() {}

    public interface AdViewLoadConfig {}

    public class AdViewLoadConfigBuilder {
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            mListener = listener;
            return this;
        }

        public AdViewLoadConfig build() { return new AdViewLoadConfig() {}; }
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() { return new AdViewLoadConfigBuilder(); }

    public void loadAd(AdViewLoadConfig config) {
        if (mListener != null) mListener.onError(this, AdError.NO_FILL);
    }
}
