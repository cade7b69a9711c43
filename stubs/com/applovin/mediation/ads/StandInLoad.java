package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/** Stand-in of AppLovin MAX (the older version's ad network): nothing loads or shows; each load reports no fill. */
final class StandInLoad {
    private StandInLoad() {}
    static final MaxError NO_FILL = new MaxError() {
        @Override public int getCode() { return MaxError.NO_FILL; }
        @Override public String getMessage() { return "No ads in this build"; }
    };
    static void fail(MaxAdListener listener, String adUnitId) {
        if (listener != null) listener.onAdLoadFailed(adUnitId, NO_FILL);
    }
}
