// Stand-in for MSAL, the Microsoft sign-in library (see PublicClientApplication.java): a token request for a
// saved account. The stand-in grants every scope and has one authority, so only the account is kept.
package com.microsoft.identity.client;

import java.util.List;

public class AcquireTokenSilentParameters {
    private final IAccount mAccount;

    private AcquireTokenSilentParameters(IAccount account) {
        mAccount = account;
    }

    public IAccount getAccount() {
        return mAccount;
    }

    public static class Builder {
        private IAccount mAccount;

        public Builder withScopes(List<String> scopes) {
            return this;
        }

        public Builder forAccount(IAccount account) {
            mAccount = account;
            return this;
        }

        public Builder fromAuthority(String authority) {
            return this;
        }

        public AcquireTokenSilentParameters build() {
            return new AcquireTokenSilentParameters(mAccount);
        }
    }
}
