/*
 * Stand-in for Firebase Remote Config's settings (Google's Maven only): the minimum fetch interval.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private final long mMinimumFetchInterval;

    private FirebaseRemoteConfigSettings(long minimumFetchInterval) {
        mMinimumFetchInterval = minimumFetchInterval;
    }

    public static class Builder {
        private long mMinimumFetchInterval = 43200;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            mMinimumFetchInterval = seconds;
            return this;
        }

        private long mFetchTimeout = 60;

        public long getMinimumFetchIntervalInSeconds() {
            return mMinimumFetchInterval;
        }

        public long getFetchTimeoutInSeconds() {
            return mFetchTimeout;
        }

        public Builder setFetchTimeoutInSeconds(long seconds) {
            mFetchTimeout = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            // The fetch timeout set on the builder is dropped here, while real Firebase settings
            // keep it.
            return new FirebaseRemoteConfigSettings(mMinimumFetchInterval);
        }
    }
}
