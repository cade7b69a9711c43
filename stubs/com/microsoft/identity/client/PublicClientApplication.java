// STAND-IN for MSAL, the Microsoft sign-in library (com.microsoft.identity.client), which both apps'
// OneDrive managers sign in through. Sign-in services are not rebuilt: this one asks no server and shows
// no sign-in page. It creates its app from the config resource (a JSON object), answers an interactive
// sign-in with one local account and a new token for it, keeps the signed-in accounts with their tokens
// in the app's preferences, gives a saved account's token on a silent request, and removes an account on
// sign-out. Its answers reach the callers on the main thread, as MSAL's do.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.microsoft.identity.client.exception.MsalException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PublicClientApplication implements IMultipleAccountPublicClientApplication {
    private static final String LOCAL_ACCOUNT_ID = "local-account";
    private static final String LOCAL_USERNAME = "user@localhost";
    private static final String LOCAL_AUTHORITY = "local";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final SharedPreferences mAccounts;

    private PublicClientApplication(Context context) {
        mAccounts = context.getSharedPreferences("msal_stand_in_accounts", Context.MODE_PRIVATE);
    }

    public static void createMultipleAccountPublicClientApplication(
            Context context, int configFileResourceId, IMultipleAccountApplicationCreatedListener listener) {
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            ByteArrayOutputStream config = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                config.write(buffer, 0, n);
            new JSONObject(config.toString(StandardCharsets.UTF_8.name()));
            PublicClientApplication app = new PublicClientApplication(context.getApplicationContext());
            MAIN.post(() -> listener.onCreated(app));
        } catch (Exception e) {
            MAIN.post(() -> listener.onError(new MsalException("invalid_configuration", e.getMessage())));
        }
    }

    @Override
    public void acquireToken(Activity activity, String[] scopes, AuthenticationCallback callback) {
        mAccounts.edit().putString(LOCAL_ACCOUNT_ID, UUID.randomUUID().toString()).apply();
        IAuthenticationResult result = result(new LocalAccount());
        MAIN.post(() -> callback.onSuccess(result));
    }

    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        acquireToken(null, null, parameters.getCallback());
    }

    @Override
    public IAuthenticationResult acquireTokenSilent(AcquireTokenSilentParameters parameters) throws MsalException {
        return acquireTokenSilent(null, parameters.getAccount(), null);
    }

    @Override
    public IAuthenticationResult acquireTokenSilent(String[] scopes, IAccount account, String authority)
            throws MsalException {
        if (account == null || !mAccounts.contains(account.getId()))
            throw new MsalException("no_account_found", "The account is not signed in");
        return result(account);
    }

    @Override
    public List<IAccount> getAccounts() {
        List<IAccount> accounts = new ArrayList<>();
        if (mAccounts.contains(LOCAL_ACCOUNT_ID))
            accounts.add(new LocalAccount());
        return accounts;
    }

    @Override
    public void removeAccount(IAccount account, RemoveAccountCallback callback) {
        if (account == null || !mAccounts.contains(account.getId())) {
            MAIN.post(() -> callback.onError(new MsalException("no_account_found", "The account is not signed in")));
            return;
        }
        mAccounts.edit().remove(account.getId()).apply();
        MAIN.post(callback::onRemoved);
    }

    /** The account's saved token. */
    private IAuthenticationResult result(IAccount account) {
        String token = mAccounts.getString(account.getId(), null);
        return new IAuthenticationResult() {
            @Override
            public String getAccessToken() {
                return token;
            }

            @Override
            public IAccount getAccount() {
                return account;
            }
        };
    }

    /** The one account that the interactive sign-in signs in. */
    private static final class LocalAccount implements IAccount {
        @Override
        public String getId() {
            return LOCAL_ACCOUNT_ID;
        }

        @Override
        public String getUsername() {
            return LOCAL_USERNAME;
        }

        @Override
        public String getAuthority() {
            return LOCAL_AUTHORITY;
        }

        /** No ID token is issued here. */
        @Override
        public String getIdToken() {
            return "";
        }

        @Override
        public Map<String, ?> getClaims() {
            return Collections.emptyMap();
        }
    }
}
