// Stand-in for MSAL, the Microsoft sign-in library (see PublicClientApplication.java): the app's sign-in calls.
package com.microsoft.identity.client;

import android.app.Activity;

import com.microsoft.identity.client.exception.MsalException;

public interface IPublicClientApplication {
    /** Interactive sign-in; the callback hears the signed-in account and its token. */
    void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback);

    void acquireToken(AcquireTokenParameters parameters);

    /** Blocking: a token for a saved account, or MsalException when it is not signed in. */
    IAuthenticationResult acquireTokenSilent(AcquireTokenSilentParameters parameters) throws MsalException;

    interface IMultipleAccountApplicationCreatedListener {
        void onCreated(IMultipleAccountPublicClientApplication application);

        void onError(MsalException exception);
    }
}
