// Stand-in for MSAL, the Microsoft sign-in library (see PublicClientApplication.java): an app of several accounts.
package com.microsoft.identity.client;

import com.microsoft.identity.client.exception.MsalException;

import java.util.List;

public interface IMultipleAccountPublicClientApplication extends IPublicClientApplication {
    /** Blocking: the signed-in accounts. */
    List<IAccount> getAccounts();

    /** Blocking: a token for a saved account, or MsalException when it is not signed in. */
    IAuthenticationResult acquireTokenSilent(String[] scopes, IAccount account, String authority) throws MsalException;

    void removeAccount(IAccount account, RemoveAccountCallback callback);

    interface RemoveAccountCallback {
        void onRemoved();

        void onError(MsalException exception);
    }
}
