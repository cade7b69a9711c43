// Stand-in for MSAL, the Microsoft sign-in library (see PublicClientApplication.java): a signed-in account.
package com.microsoft.identity.client;

import java.util.Map;

public interface IAccount {
    String getId();

    String getUsername();

    String getAuthority();

    String getIdToken();

    Map<String, ?> getClaims();
}
