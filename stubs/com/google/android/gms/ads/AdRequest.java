package com.google.android.gms.ads;

/** Stand-in of the Google Mobile Ads SDK (its old API that the second app calls): nothing loads or shows. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
