package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in of the Flurry analytics and config SDK: events go to the log; the config holds no values. */
public class FlurryAgent {
    public static class Builder {
        public Builder withLogEnabled(boolean enabled) { return this; }

        public void build(Context context, String apiKey) {}
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.d("FlurryAgent", eventId + " " + parameters);
    }
}
