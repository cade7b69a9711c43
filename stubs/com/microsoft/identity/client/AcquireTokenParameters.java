// Stand-in for MSAL, the Microsoft sign-in library (see PublicClientApplication.java): an interactive sign-in
// request. The stand-in grants every scope, so only the callback is kept.
package com.microsoft.identity.client;

import java.util.List;

public class AcquireTokenParameters {
    private final AuthenticationCallback mCallback;

    private AcquireTokenParameters(AuthenticationCallback callback) {
        mCallback = callback;
    }

    public AuthenticationCallback getCallback() {
        return mCallback;
    }

    public static class Builder {
        private AuthenticationCallback mCallback;

        public Builder withScopes(List<String> scopes) {
            return this;
        }

        public Builder withCallback(AuthenticationCallback callback) {
            mCallback = callback;
            return this;
        }

        public AcquireTokenParameters build() {
            return new AcquireTokenParameters(mCallback);
        }
    }
}
