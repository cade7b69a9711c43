// Stand-in for the Facebook SDK's sign-in (com.facebook.login): Facebook sign-in is a sign-in service
// and is not rebuilt. Neither the Facebook app nor its sign-in page is here, so a sign-in is refused:
// the registered callback hears the error.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static LoginManager sInstance;
    private FacebookCallback<LoginResult> mCallback;

    public static synchronized LoginManager getInstance() {
        if (sInstance == null)
            sInstance = new LoginManager();
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    /** No one is signed in with Facebook, so there is nothing to sign out. */
    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (mCallback != null)
            mCallback.onError(new FacebookException("Facebook sign-in is not available on this device"));
    }
}
