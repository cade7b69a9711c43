package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdView;

/** Stand-in of the Google Mobile Ads SDK (its newer API that the older version calls): nothing loads or shows; each load reports no fill. */
public final class AdManagerAdView extends AdView {
    public AdManagerAdView(Context context) { super(context); }
}
