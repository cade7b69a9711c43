package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/** Stand-in of AppLovin MAX (the older version's ad network): nothing loads or shows; each load reports no fill. */
public class MaxAdView extends FrameLayout {
    private final String mAdUnitId;
    private MaxAdViewAdListener mListener;
    public MaxAdView(String adUnitId, Context context) { this(adUnitId, MaxAdFormat.BANNER, context); }
    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        mAdUnitId = adUnitId;
    }
    public void setListener(MaxAdViewAdListener listener) { mListener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) {}
    public void setGravity(int gravity) {}
    public int getGravity() { return 0; }
    /**
     * Unlike AppLovin's SDK, which fetches an ad over the network, this stub reports a no-fill
     * failure at once.
     */
    public void loadAd() { StandInLoad.fail(mListener, mAdUnitId); }
    public void startAutoRefresh() {}
    public void stopAutoRefresh() {}
    public void destroy() {}
}
