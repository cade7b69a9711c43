/*
 * Wraps the Facebook SDK for login and link sharing behind SnsHelper. Each instance is built with
 * either a login callback or a share callback. Both flows report through one CallbackManager, so
 * the host activity must forward onActivityResult for any result to arrive. Login first logs out,
 * then requests the public_profile and email permissions. On success it fetches the user's profile
 * from the Graph "me" endpoint on a background thread and stores it in PoLinkLoginSetupData before
 * notifying the callback. share shows a link-share dialog built from ShareContentsInfo and maps
 * the outcome onto the share callback.
 */
package com.sysafen.document.sns;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.privenex.CommonContext;
import com.sysafen.document.data.PoLinkLoginSetupData;
import com.officedocument.word.docx.document.viewer.R;

import java.util.Arrays;

import org.json.JSONObject;

public class FacebookHelper implements SnsHelper {

    /**
     * One manager per helper receives the results of both the login flow and the share dialog.
     */
    private CallbackManager callbackManager;
    private Activity activity;
    /**
     * Set only by the login constructor. Helpers built with the share constructor must not call
     * login(), because loginResultCallback calls this field.
     */
    private ILoginResultCallback loginCallback;
    /**
     * Set only by the share constructor. It is used by shareResultCallback.
     */
    private IShareResultCallback shareCallback;

    public FacebookHelper(Activity activity, ILoginResultCallback loginCallback) {
        callbackManager = CallbackManager.Factory.create();
        this.activity = activity;
        this.loginCallback = loginCallback;
    }

    public FacebookHelper(Activity activity, IShareResultCallback shareCallback) {
        callbackManager = CallbackManager.Factory.create();
        this.activity = activity;
        this.shareCallback = shareCallback;
    }

    @Override
    public SnsHelper init() {
        // The SDK is initialized only once per process, using the application context.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(CommonContext.getApplicationContext());
        }
        return this;
    }

    @Override
    public void login() {
        LoginManager manager = LoginManager.getInstance();

        // The callback is registered again on every login call.
        manager.registerCallback(callbackManager, loginResultCallback);

        // Logging out first clears any current Facebook session, so the permission request below
        // starts a new login.
        performLogout(manager, false);
        performLogin(manager);
    }

    @Override
    public void connect() {
        // dummy
    }

    @Override
    public void disconnect() {
        // dummy
    }

    @Override
    public void logout() {
        performLogout(LoginManager.getInstance(), false);
    }

    private void performLogin(LoginManager manager) {
        // Email is requested because makeFacebookUserInfo rejects a profile without one.
        manager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    private void performLogout(LoginManager manager, boolean showDialog) {
        // When true, logout waits for the user to confirm in a dialog; when false, it happens at
        // once.
        if (showDialog) {
            showLogoutDlg();
        } else {
            manager.logOut();
        }
    }

    private void showLogoutDlg() {
        final String logout = activity.getString(R.string.com_facebook_loginview_log_out_action);
        final String cancel = activity.getString(R.string.com_facebook_loginview_cancel_action);
        Profile profile = Profile.getCurrentProfile();
        // Uses the "logged in as" message with the profile name when one is known; otherwise it
        // uses the generic message.
        String message = (profile != null && profile.getName() != null ?
                String.format(activity.getString(R.string.com_facebook_loginview_logged_in_as), profile.getName()) :
                activity.getString(R.string.com_facebook_loginview_logged_in_using_facebook));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message)
                .setCancelable(true)
                .setNegativeButton(cancel, null)
                .setPositiveButton(logout, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        LoginManager.getInstance().logOut();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void share(Object content) {
        // Any other content type is ignored, and no share callback fires.
        if (!(content instanceof ShareContentsInfo)) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, shareResultCallback);
        // If the dialog cannot show link content, nothing is posted and no callback fires.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareContentsInfo contentInfo = (ShareContentsInfo) content;
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                    .setContentTitle(contentInfo.mCaption)
                    .setContentDescription(contentInfo.mDescription)
                    .setContentUrl(Uri.parse(contentInfo.mLink));
            // The image is optional; null or empty skips it. mLink must be non-null, since
            // Uri.parse throws on null.
            if (!TextUtils.isEmpty(contentInfo.mImageUrl)) {
                builder.setImageUrl(Uri.parse(contentInfo.mImageUrl));
            }
            shareDialog.show(builder.build());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must call this from its own onActivityResult, or neither login nor
        // share results are delivered.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private FacebookCallback<LoginResult> loginResultCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // executeAndWait blocks, so the Graph call runs on the thread pool. As a result,
            // loginCallback is invoked on that background thread, not the UI thread.
            new AsyncTask<LoginResult, Void, Void>() {
                @Override
                protected Void doInBackground(LoginResult... loginResults) {
                    try {
                        GraphResponse response = getGraphRequest(loginResults[0]).executeAndWait();
                        // A Graph error maps to NATIVE. A missing profile or email maps to ETC.
                        // Any thrown exception also maps to NATIVE.
                        if (response.getError() != null) {
                            loginCallback.onError(ErrorType.NATIVE);
                            return null;
                        }

                        PoLinkLoginSetupData.FacebookUserInfo fbUserInfo = makeFacebookUserInfo(response, loginResults[0]);

                        if (fbUserInfo == null) {
                            loginCallback.onError(ErrorType.ETC);
                            return null;
                        }

                        PoLinkLoginSetupData.getInstance().setFacebookUserInfo(fbUserInfo);
                        loginCallback.onSuccess();
                    } catch (Exception e) {
                        loginCallback.onError(ErrorType.NATIVE);
                        e.printStackTrace();
                    }
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, loginResult);
        }

        @NonNull
        private GraphRequest getGraphRequest(LoginResult loginResult) {
            Bundle params = new Bundle();
            // Several fields are requested, but only id, name and email are read.
            params.putString("fields", "id,name,first_name,middle_name,last_name,link,email");
            params.putString("access_token", loginResult.getAccessToken().getToken());

            // The token travels as the access_token parameter, while the request's own AccessToken
            // argument is null.
            return new GraphRequest(null, "me", params, HttpMethod.GET, null);
        }

        private PoLinkLoginSetupData.FacebookUserInfo makeFacebookUserInfo(GraphResponse response, LoginResult loginResult) {
            final JSONObject json = response.getJSONObject();
            if (json != null) {
                final String email = json.optString("email");
                // Email is required. A missing id or name becomes an empty string through
                // optString.
                if (!TextUtils.isEmpty(email)) {
                    final String userId = json.optString("id");
                    final String userName = json.optString("name");
                    return new PoLinkLoginSetupData.FacebookUserInfo(loginResult.getAccessToken(), userId, userName, email);
                }
            }
            return null;
        }

        // On cancel, no login callback is invoked.
        @Override
        public void onCancel() {
            // dummy
        }

        @Override
        public void onError(FacebookException error) {
            error.printStackTrace();
            loginCallback.onError(ErrorType.NATIVE);
        }
    };

    private FacebookCallback<Sharer.Result> shareResultCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            // An empty or missing post id is reported as ETC, not as success.
            if (!TextUtils.isEmpty(result.getPostId())) {
                shareCallback.onSuccess(result.getPostId());
            } else {
                shareCallback.onError(ErrorType.ETC);
            }
        }

        @Override
        public void onCancel() {
            shareCallback.onCancel();
        }

        @Override
        public void onError(FacebookException e) {
            e.printStackTrace();
            shareCallback.onError(SnsHelper.ErrorType.NATIVE);
        }
    };

    /**
     * A plain holder for share content. share() reads the caption, description, link and optional
     * image URL from it.
     */
    public static class ShareContentsInfo {
        private String mAppId = null;
        private String mCaption = null;
        private String mImageUrl = null;
        private String mDescription = null;
        private String mLink = null;

        public ShareContentsInfo(String appId, String caption, String img, String description, String link) {
            mAppId = appId;
            mCaption = caption;
            mImageUrl = img;
            mDescription = description;
            mLink = link;
        }
    }
}
