package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

/** Stand-in of the IronSource mediation SDK: nothing loads or shows; each load reports a failure. */
public class IronSourceBannerLayout extends FrameLayout {
    private BannerListener mListener;
    public IronSourceBannerLayout(Activity activity, ISBannerSize size) { super(activity); }
    public BannerListener getBannerListener() { return mListener; }
    public void setBannerListener(BannerListener listener) { mListener = listener; }
}
