// Stand-in for MSAL, the Microsoft sign-in library (see PublicClientApplication.java): a token and its account.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    String getAccessToken();

    IAccount getAccount();
}
